/*
 * Log event at VERBOSE level that passes itself to the encoder's verbose-specific method and uses
 * the level name as its type label.
 */
package snitch.utils.logging;

import java.io.OutputStream;

public class LogVerboseEvent extends LoggerEvent {

    public LogVerboseEvent(Logger logger, OutputStream os, String message) {
        super(logger, LogLevel.VERBOSE, os, message);
    }

    @Override
    protected byte[] encode(LoggerEventEncoder encoder) {
        return encoder.encodeVerboseEvent(this);
    }

    @Override
    protected String getEventType() {
        return LogLevel.VERBOSE.name();
    }

}
