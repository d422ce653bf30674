/*
 * Log event at THROWABLE level that keeps the throwable and hands itself to the encoder's
 * throwable method, which reads the throwable through the package-private getter.
 */
package snitch.utils.logging;

import java.io.OutputStream;

public class LogThrowableEvent extends LoggerEvent{

    private final Throwable t;

    public LogThrowableEvent(Logger logger, OutputStream os, Throwable t) {
        // Uses the throwable's own message, and a null message becomes the text "null" plus a
        // newline.
        this(logger, os, t.getMessage(), t);
    }

    public LogThrowableEvent(Logger logger, OutputStream os, String message, Throwable t) {
        super(logger, LogLevel.THROWABLE, os, message);
        this.t = t;
    }

    Throwable getThrowable() {
        return t;
    }

    @Override
    protected byte[] encode(LoggerEventEncoder encoder) {
        return encoder.encodeThrowableEvent(this);
    }

    @Override
    protected String getEventType() {
        return LogLevel.THROWABLE.name();
    }
}
