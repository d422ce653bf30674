/*
 * Log event at WARNING level that passes itself to the encoder's warning-specific method and uses
 * the level name as its type label.
 */
package snitch.utils.logging;

import java.io.OutputStream;

public class LogWarningEvent extends LoggerEvent{

    public LogWarningEvent(Logger logger, OutputStream os, String message) {
        super(logger, LogLevel.WARNING, os, message);
    }

    @Override
    protected byte[] encode(LoggerEventEncoder encoder) {
        return encoder.encodeWarningEvent(this);
    }

    @Override
    protected String getEventType() {
        return LogLevel.WARNING.name();
    }
}
