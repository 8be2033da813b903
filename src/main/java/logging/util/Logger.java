// The app's one static logger: each level is a single-String call forwarded to Timber.
package logging.util;

import timber.log.Timber;

/**
 * A class with a private constructor, so it is never instantiated; debug and log both write at
 * Timber's debug level, and with no tree planted Timber drops every message.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void warn(String message) {
        Timber.w(message);
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
