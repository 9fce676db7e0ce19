/*
 * Checks what sign-in and ElretoTracker send to analytics. tracker() takes the newest Google
 * Analytics tracker, whose recorded hits are compared field by field. After sign-in, the test also
 * reads the profile values held by ElretoApplication.cleverTap and the Crashlytics user
 * identifier.
 */
package com.elreto.push;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.elreto.ElretoTestBase;
import com.elreto.service.impl.RegistrationService;
import com.elreto.ui.framework.ElretoApplication;
import com.elreto.util.ElretoTracker;
import com.elreto.util.LocalConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J21: analytics hits, the CleverTap profile and the crash-report user id reach their stand-ins. */
public class TrackingTest extends ElretoTestBase {

    static Tracker tracker() {
        List<Tracker> trackers = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTrackers();
        // The last tracker in the list is taken as the one ElretoTracker uses.
        return trackers.get(trackers.size() - 1);
    }

    @Test
    public void signInReachesAnalyticsCleverTapAndCrashlytics() {
        Application app = RuntimeEnvironment.getApplication();
        // Creating the tracker first lets the hit count taken next serve as a baseline.
        ElretoTracker.getInstance();
        int before = tracker().getHits().size();
        signInAsCustomer("Tester 9000000031", "9000000031");
        // The Crashlytics user id becoming the full phone number is the sign that sign-in has
        // finished.
        waitFor(() -> "+91-9000000031".equals(Crashlytics.getUserIdentifier()));

        List<Map<String, String>> hits = tracker().getHits();
        // Sign-in adds exactly two event hits: the OTP send, then the verification.
        assertEquals(before + 2, hits.size());
        String[][] expected = {{"Send", "Success"}, {"Verification", "Success"}};
        for (int i = 0; i < 2; i++) {
            Map<String, String> hit = hits.get(before + i);
            assertEquals("event", hit.get("hitType"));
            assertEquals("Mobile Verification", hit.get("screenName"));
            assertEquals("Otp", hit.get("category"));
            assertEquals(expected[i][0], hit.get("action"));
            assertEquals(expected[i][1], hit.get("label"));
            // dimension10 only has to be present; dimension11 must be the instance id.
            assertNotNull(hit.get("dimension10"));
            assertEquals(RegistrationService.getInstanceId(app), hit.get("dimension11"));
        }

        Map<String, Object> profile = ElretoApplication.cleverTap.profile.getValues();
        assertEquals(LocalConfig.getStringValue(app, "user_id"), profile.get("Identity"));
        assertEquals("Tester 9000000031", profile.get("Name"));
        // The phone is stored as a number made of the ten digits, without the "+91-" prefix.
        assertEquals(9000000031L, profile.get("Phone"));
        assertEquals("Customer", profile.get("UserRole"));
        assertEquals(true, profile.get("MSG-push"));
    }

    @Test
    public void timingAndScreenHitsCarryTheirValues() {
        // The arguments map in order to the screen name, category, variable, value (sent as text,
        // "1200") and label checked below.
        ElretoTracker.getInstance().logTiming("Chat", "Upload", "image", 1200, "S3");
        ElretoTracker.getInstance().logScreenName("Points");
        List<Map<String, String>> hits = tracker().getHits();

        Map<String, String> timing = hits.get(hits.size() - 2);
        assertEquals("timing", timing.get("hitType"));
        assertEquals("Chat", timing.get("screenName"));
        assertEquals("Upload", timing.get("category"));
        assertEquals("image", timing.get("variable"));
        assertEquals("1200", timing.get("value"));
        assertEquals("S3", timing.get("label"));

        Map<String, String> screen = hits.get(hits.size() - 1);
        assertEquals("screenview", screen.get("hitType"));
        assertEquals("Points", screen.get("screenName"));
        // Timing and screen hits carry the same dimension10 value.
        assertEquals(timing.get("dimension10"), screen.get("dimension10"));
        assertEquals(RegistrationService.getInstanceId(RuntimeEnvironment.getApplication()), screen.get("dimension11"));
    }
}
