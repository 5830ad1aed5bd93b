package logging;

import android.util.Log;

/** The app's log: every line goes to logcat under {@link #prefix} + tag when its level is at least {@link #level}. */
public final class Logger {
    public static String prefix = "";
    public static Printer printer;
    public static long dayStartMillis;
    public static boolean debug;
    /**
     * Priorities rise from VERBOSE (2) to ERROR (6). For example, a level of WARN (5) drops DEBUG
     * (3) lines. The default prints everything.
     */
    public static int level = Log.VERBOSE;
    public static String appTag = "";

    /** Where lines are printed; the default prints to logcat. */
    public static class Printer {
        public Printer() {
        }
    }

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        println(null, Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(null, Log.INFO, tag, msg);
    }

    public static void log(String tag, String msg) {
        println(null, Log.VERBOSE, tag, msg);
    }

    public static void error(String tag, String msg) {
        println(null, Log.ERROR, tag, msg);
    }

    public static void error(String tag, Throwable t) {
        // The message is the throwable's toString; the stack trace follows it.
        println(t, Log.ERROR, tag, String.valueOf(t));
    }

    public static void log(Throwable t, int priority, String tag, String msg) {
        println(t, priority, tag, msg);
    }

    public static void println(Throwable t, int priority, String tag, String msg) {
        if (priority < level) {
            return;
        }
        // Without a throwable, a null msg prints as "null". With one, the message is followed by a
        // newline and the stack trace.
        Log.println(priority, prefix + tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
    }
}
