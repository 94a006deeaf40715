/*
 * Binds an AppLogger to one level and two fixed flags, so callers can log with just a message and
 * up to three arguments. Every method forwards to logLevel and fills the unused argument slots
 * with null.
 */
package app.measurement.data;

public final class LevelLogger {
    public final boolean exceptionEnabled;
    public final boolean stackTraceEnabled;
    public final AppLogger logger;
    public final int level;


    public LevelLogger(AppLogger appLogger, int i, boolean enableStacktrace, boolean enableExceptions) {
        this.logger = appLogger;
        this.level = i;
        this.stackTraceEnabled = enableStacktrace;
        this.exceptionEnabled = enableExceptions;
    }


    public final void log(String str) {
        this.logger.logLevel(this.level, this.stackTraceEnabled, this.exceptionEnabled, str, null, null, null);
    }

    /**
     * Unlike the other overloads, the object comes before the message here. It is still passed to
     * logLevel in the first argument slot.
     */
    public final void logWithObject(Object o, String str) {
        this.logger.logLevel(this.level, this.stackTraceEnabled, this.exceptionEnabled, str, o, null, null);
    }

    public final void logWithTwoObjects(String str, Object o, Object o2) {
        this.logger.logLevel(this.level, this.stackTraceEnabled, this.exceptionEnabled, str, o, o2, null);
    }

    public final void logWithThreeObjects(String str, Object o, Object o2, Object o3) {
        this.logger.logLevel(this.level, this.stackTraceEnabled, this.exceptionEnabled, str, o, o2, o3);
    }


}
