/*
 * Log severities, each carrying the verbosity number used to filter events.
 */
package snitch.utils.logging;

public enum LogLevel {
    /**
     * INFO, ERROR and THROWABLE share 0, so every threshold lets them through.
     */
    INFO(0), ERROR(0), THROWABLE(0), WARNING(1), VERBOSE(2);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int asInt() {
        return level;
    }
}
