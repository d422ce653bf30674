/*
 * Named front end that turns each call into an event of the matching level and queues it on the
 * shared central logger, whose own thread writes it later. Every event carries this logger's
 * output stream and is encoded with this logger's encoder.
 */
package snitch.utils.logging;

import java.io.OutputStream;

public class Logger {

    private final String name;
    private final SnitchLogger centralLogger;
    private final LoggerEventEncoder encoder;
    private final OutputStream os;

    public Logger(String name, SnitchLogger centralLogger, LoggerEventEncoder encoder, OutputStream os) {
        // The name gets a prefix, so the name "db" prints as "Logger-db".
        this.name = "Logger-" + name;
        this.centralLogger = centralLogger;
        this.encoder = encoder;
        this.os = os;
    }

    public String getName() {
        return this.name;
    }

    public LoggerEventEncoder getEncoder() {
        return this.encoder;
    }

    public void info(String message) {
        // Returns at once, and the event is dropped when the central logger is not running.
        this.centralLogger.addEvent(new LogInfoEvent(this, os, message));
    }

    public void warning(String message) {
        this.centralLogger.addEvent(new LogWarningEvent(this, os, message));
    }

    public void error(String message) {
        this.centralLogger.addEvent(new LogErrorEvent(this, os, message));
    }

    public void verbose(String message) {
        this.centralLogger.addEvent(new LogVerboseEvent(this, os, message));
    }

    public void throwable(Throwable t) {
        this.centralLogger.addEvent(new LogThrowableEvent(this, os, t));
    }

    public void throwable(String message, Throwable t) {
        this.centralLogger.addEvent(new LogThrowableEvent(this, os, message, t));
    }

}
