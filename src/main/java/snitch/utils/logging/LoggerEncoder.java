/*
 * Enum of built-in encoders, where encode lets the event choose the encoder method that matches
 * its own type.
 */
package snitch.utils.logging;

public enum LoggerEncoder {

    STRING_ENCODER(new StringEncoder());

    private final LoggerEventEncoder encoder;

    LoggerEncoder(LoggerEventEncoder encoder) {
        this.encoder = encoder;
    }

    public byte[] encode(LoggerEvent event) {
        return event.encode(encoder);
    }

    public LoggerEventEncoder getEncoder() {
        return this.encoder;
    }

}
