/*
 * Log event at ERROR level that passes itself to the encoder's error-specific method and uses the
 * level name as its type label.
 */
package snitch.utils.logging;

import java.io.OutputStream;

public class LogErrorEvent extends LoggerEvent{

    public LogErrorEvent(Logger logger, OutputStream os, String message) {
        super(logger, LogLevel.ERROR, os, message);
    }

    @Override
    protected byte[] encode(LoggerEventEncoder encoder) {
        return encoder.encodeErrorEvent(this);
    }

    @Override
    protected String getEventType() {
        return LogLevel.ERROR.name();
    }
}
