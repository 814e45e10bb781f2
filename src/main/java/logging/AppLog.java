package logging;

/**
 * Debug log lines of the app (the same log as Logger).
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String message) {
        Logger.log(message);
    }
}
