/*
 * Checks that the points screen lists credits newest first, and that an encash request is stored
 * as a debit. It also checks that an empty encash is refused and that the guide, opened from the
 * menu, pages through three screens. Credits are posted straight to the backend with the signed-in
 * user's token and id, read from LocalConfig, before the points screen opens.
 */
package com.elreto.customer;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.R;
import com.elreto.ui.activity.GuideActivity;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.UserPointsActivity;
import com.elreto.util.LocalConfig;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15/J16: points history, latest first, and an encash request; the guide pages. */
public class CustomerPointsTest extends CustomerTestBase {

    static void credit(MainActivity main, int points, String title) throws InterruptedException {
        callBackend("POST", "points", LocalConfig.getStringValue(main, "user_token"), JSON.createObjectNode()
                .put("userId", LocalConfig.getStringValue(main, "user_id")).put("pointsType", "Paid")
                .put("transactionType", "Credit").put("points", points).put("requirementTitle", title));
        // The short pause keeps consecutive credits at least 5 ms apart, which the newest-first
        // check relies on.
        Thread.sleep(5);
    }

    static String rowTitle(RecyclerView list, int position) {
        // A row's type view shows the credit's requirementTitle, as the asserts below confirm.
        return ((TextView) row(list, position).findViewById(R.id.type)).getText().toString();
    }

    @Test
    public void historyLatestFirstAndEncashRequestIsRecorded() throws Exception {
        ActivityController<MainActivity> main = signIn("Asha", freshNumber());
        credit(main.get(), 100, "Welcome bonus");
        credit(main.get(), 40, "Tap repair");
        shadowOf(main.get()).clickMenuItem(R.id.action_points);
        UserPointsActivity points = next(UserPointsActivity.class);
        RecyclerView list = (RecyclerView) points.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // "Tap repair" was credited last, so it is expected at row 0.
        assertEquals("Tap repair", rowTitle(list, 0));
        assertEquals("Welcome bonus", rowTitle(list, 1));

        shadowOf(points).clickMenuItem(R.id.action_encash);
        // Idling the looper lets the encash dialog fragment attach before it is looked up by its
        // tag.
        waitFor(() -> true);
        View dialog = ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("encash")).getView();
        ((EditText) dialog.findViewById(R.id.encash_points)).setText("60");
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> "Encash request sent.".equals(ShadowToast.getTextOfLatestToast()));
        JsonNode history = callBackend("GET", "points?userId=" + LocalConfig.getStringValue(points, "user_id"),
                LocalConfig.getStringValue(points, "user_token"), null);
        // In the backend's history, the encash request is the third entry: a debit of the 60
        // points typed.
        assertEquals("Debit", history.get(2).get("transactionType").asText());
        assertEquals(60, history.get(2).get("points").asInt());
    }

    @Test
    public void encashOfNoPointsIsRefused() {
        ActivityController<MainActivity> main = signIn("Ravi", freshNumber());
        shadowOf(main.get()).clickMenuItem(R.id.action_points);
        UserPointsActivity points = next(UserPointsActivity.class);
        shadowOf(points).clickMenuItem(R.id.action_encash);
        waitFor(() -> true);
        DialogFragment encash = (DialogFragment) points.getSupportFragmentManager().findFragmentByTag("encash");
        // The points field is left empty. The refusal is confirmed by the toast text and by the
        // dialog still showing.
        encash.getView().findViewById(R.id.submit).performClick();
        assertEquals("Enter the number of points to encash", ShadowToast.getTextOfLatestToast());
        assertTrue(encash.getDialog().isShowing());
    }

    @Test
    public void guidePagesFromTheMenu() {
        ActivityController<MainActivity> main = signIn("Asha", freshNumber());
        shadowOf(main.get()).clickMenuItem(R.id.action_guide);
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.welcome_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shows(guide, "Post what you need"));
        // Index 2 is the last of the three pages. Its text only shows once the pager has moved
        // there.
        pager.setCurrentItem(2);
        waitFor(() -> shows(guide, "Chat, pay and earn"));
        // done finishes the guide activity itself rather than starting another screen.
        click(guide, R.id.done);
        assertTrue(guide.isFinishing());
    }
}
