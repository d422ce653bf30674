/*
 * Process-wide singleton that queues events from every logger and writes them one per oneRun on
 * its own worker thread. addEvent appends an event and wakes the worker, while perish writes what
 * is still queued when the logger ends. The level is checked when an event is written, not when it
 * is queued.
 */
package snitch.utils.logging;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Queue;

import snitch.utils.concurrency.Entity;

public class SnitchLogger extends Entity{

    private static final String SNITCH_LOGGING_LEVEL = "snitch.logging.level";
    private static final SnitchLogger instance = new SnitchLogger();

    private final Queue<LoggerEvent> events;
    /**
     * VERBOSE (2) is the highest number, so by default every event is written.
     */
    private LogLevel currentLevel = LogLevel.VERBOSE;

    public static void setLoggingLevel(LogLevel level) {
        instance.currentLevel = level;
    }

    public static Logger getLogger(String name) {
        return getLogger(name, LoggerEncoder.STRING_ENCODER.getEncoder(), System.out);
    }

    public static Logger getLogger(String name, LoggerEventEncoder encoder, OutputStream os) {
        return new Logger(name, instance, encoder, os);
    }

    private SnitchLogger() {
        super(true);
        this.events = new LinkedList<>();
        // When the property is "OFF", the worker is not started and no shutdown hook is
        // registered.
        if (!"OFF".equals(System.getProperty(SNITCH_LOGGING_LEVEL))) {
            super.start();
            // Ends the logger at exit, so perish() writes the events still queued.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    terminate(true);
                } catch (InterruptedException ignored) {
                }
            }));
        }
    }

    void addEvent(LoggerEvent event) {
        if (!isRunning()) return;
        synchronized (events) {
            events.add(event);
            // Wakes the worker blocked in waitWhile on this same queue.
            events.notifyAll();
        }
    }

    @Override
    protected void oneRun() {
        LoggerEvent event;
        synchronized (events) {
            // The emptiness check covers waitWhile returning while the queue is still empty.
            waitWhile(events, events::isEmpty);
            if (events.isEmpty()) return;
            event = events.remove();
        }
        logEvent(event);
    }

    @Override
    protected void perish() {
        for (LoggerEvent le : events) {
            logEvent(le);
        }
    }

    private void logEvent(LoggerEvent le) {
        try {
            // For example, with the level WARNING (1), a VERBOSE (2) event is skipped, while INFO
            // (0) is written.
            if (le.getLevel().asInt() > this.currentLevel.asInt()) return;
            le.getDestination().write(le.encode(le.getLogger().getEncoder()));
            le.getDestination().flush();
        } catch (IOException e) {
            // Write failures come out as unchecked exceptions on the writing thread.
            throw new RuntimeException(e);
        }


    }
}
