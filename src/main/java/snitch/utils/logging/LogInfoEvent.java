/*
 * Log event at INFO level that passes itself to the encoder's info-specific method and uses the
 * level name as its type label.
 */
package snitch.utils.logging;

import java.io.OutputStream;

public class LogInfoEvent extends LoggerEvent{

    public LogInfoEvent(Logger logger, OutputStream os, String message) {
        super(logger, LogLevel.INFO, os, message);
    }

    @Override
    protected byte[] encode(LoggerEventEncoder encoder) {
        return encoder.encodeInfoEvent(this);
    }

    @Override
    protected String getEventType() {
        return LogLevel.INFO.name();
    }

}
