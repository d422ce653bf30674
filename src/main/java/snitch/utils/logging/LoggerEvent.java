/*
 * Base log record holding the source logger, level, destination stream, UTC creation time and
 * message, where subclasses choose the encoder method and the type label.
 */
package snitch.utils.logging;

import java.io.OutputStream;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public abstract class LoggerEvent {

    private final Logger logger;
    private final OutputStream to;
    private final LogLevel level;
    private final ZonedDateTime stamp;
    private final String message;

    protected LoggerEvent(Logger logger, LogLevel level, OutputStream to, String message) {
        this.logger = logger;
        this.to = to;
        this.level = level;
        this.stamp = ZonedDateTime.now(ZoneOffset.UTC);
        // The newline is added here, so encoders write the message as it is and each event ends
        // its own line.
        this.message = message + "\n";
    }

    protected abstract String getEventType();

    public Logger getLogger() {
        return this.logger;
    }
    public ZonedDateTime getTimestamp() {
        return this.stamp;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // Always renders with the string encoder, whatever the logger's own encoder is, and
        // decodes with the platform charset.
        return new String(LoggerEncoder.STRING_ENCODER.encode(this));
    }

    /**
     * Generic format that the subclasses override to reach their kind-specific encoder method.
     */
    protected byte[] encode(LoggerEventEncoder encoder) {
        return encoder.encodeEvent(this);
    }

    public OutputStream getDestination() {
        return this.to;
    }

    public LogLevel getLevel() {
        return this.level;
    }

}
