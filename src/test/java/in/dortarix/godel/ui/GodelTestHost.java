package in.dortarix.godel.ui;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import in.dortarix.godel.core.PaymentDetails;

import static org.robolectric.Shadows.shadowOf;

/** Test host: an activity holding a DortarixBrowserFragment. */
public class GodelTestHost {

    public static DortarixBrowserFragment start(String bank, String cardBrand) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DortarixBrowserFragment browser = DortarixBrowserFragment.newInstance(new PaymentDetails(bank, cardBrand));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();
        return browser;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the tracker logged a hit containing the given text. */
    public static boolean tracked(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GodelTracker")) {
            if (item.type == Log.INFO && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
