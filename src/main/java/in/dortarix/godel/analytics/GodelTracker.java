package in.dortarix.godel.analytics;

import android.util.Log;

import java.util.Date;

/**
 * Process-wide analytics sink: every hit goes to the log under the tag "GodelTracker". Safe to
 * call from any thread.
 */
public class GodelTracker {

    private static final String LOG_TAG = "GodelTracker";
    private static final GodelTracker INSTANCE = new GodelTracker();

    public static GodelTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Event event) {
        Log.i(LOG_TAG, "event: " + event);
    }

    public void trackJsError(Date at, String error) {
        Log.i(LOG_TAG, "js_error at " + at.getTime() + ": " + error);
    }

    public void trackInfo(String info) {
        Log.i(LOG_TAG, "info: " + info);
    }

    public void trackException(ExceptionTracker exception) {
        Log.i(LOG_TAG, "exception at " + exception.getTimeStamp().getTime() + ": "
                + exception.getDescription() + " (" + exception.getThrowable() + ")");
    }
}
