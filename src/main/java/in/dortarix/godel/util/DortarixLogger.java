/*
 * Thin static wrappers over android.util.Log. Only trackAndLogException goes further: it builds an
 * ExceptionTracker from the message and throwable and hands it to the GodelTracker singleton.
 */
package in.dortarix.godel.util;

import android.util.Log;

import in.dortarix.godel.analytics.ExceptionTracker;
import in.dortarix.godel.analytics.GodelTracker;

public class DortarixLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Script errors are logged at error level with a "JS error: " prefix, which sets them apart
     * from other errors.
     */
    public static void jsError(String tag, String error) {
        Log.e(tag, "JS error: " + error);
    }

    /** Logs the exception and reports it to the tracker. */
    public static void trackAndLogException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
        GodelTracker.getInstance().trackException(new ExceptionTracker().setDescription(msg).setThrowable(t));
    }
}
