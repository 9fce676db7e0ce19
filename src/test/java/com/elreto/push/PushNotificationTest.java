/*
 * Simulates push delivery by starting NotificationListenerService with an intent whose extras are
 * the push's keys. Posted notifications are then read through Robolectric's shadow notification
 * manager. tap() fires a notification's content intent and collects the activities it starts, and
 * names() reduces them to short class names. The tests cover a customer's chat tap opening main,
 * vendor list and vendor detail, that detail screen refreshing on later pushes, a vendor's tap
 * opening customer detail, other actions opening main, suppressed pushes, per-notification intents
 * and the swipe-away broadcast.
 */
package com.elreto.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elreto.ElretoTestBase;
import com.elreto.R;
import com.elreto.receiver.NotificationCancelReceiver;
import com.elreto.service.impl.NotificationListenerService;
import com.elreto.ui.activity.CustomerDetailActivity;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.ui.pojo.NotificationData;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;
import com.elreto.util.LocalConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: push messages become notifications whose tap opens the screen for the action and role. */
public class PushNotificationTest extends ElretoTestBase {

    /** Delivers a push as the GCM receiver does. */
    static void push(String... keysAndValues) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListenerService.class);
        // Arguments are read as key/value pairs, so ("nid","n1") becomes the extra nid=n1. An odd
        // count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(NotificationListenerService.class, intent).create().startCommand(0, 1);
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Taps the notification; returns the activities it starts, bottom of the stack first. */
    static List<Intent> tap(String notificationId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drains earlier starts so that only the activities launched by this tap are collected.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The service posts each notification with a null tag and the hash of its id, so the same
        // key finds it.
        notifications().getNotification(null, notificationId.hashCode()).contentIntent.send();
        List<Intent> started = new ArrayList<>();
        // Each intent is inserted at the front, reversing the order they are taken out in, so the
        // list reads from the bottom of the stack.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
        return started;
    }

    static String names(List<Intent> intents) {
        StringBuilder s = new StringBuilder();
        // The short name is relative to the app package, for example ".ui.activity.MainActivity".
        for (Intent i : intents) s.append(i.getComponent().getShortClassName()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void customerTapsAChatPushAndTheOpenChatRefreshes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAsCustomer("Tester 9000000021", "9000000021");
        String customerId = LocalConfig.getStringValue(app, "user_id");
        String requirementId = callBackend("POST", "requirements", LocalConfig.getStringValue(app, "user_token"),
                "{\"reqType\":\"Furniture\",\"description\":\"Sofa\"}").get("id").asText();
        String[] vendor = signInOverHttp("+91-9000000022", "Other");
        String vendorId = vendor[0];
        String vendorToken = vendor[1];
        String chat = "chat?requirementId=" + requirementId + "&customerId=" + customerId + "&vendorId=" + vendorId;
        callBackend("POST", chat, vendorToken,
                "{\"messageType\":\"Text\",\"message\":\"Hello\",\"userType\":\"Vendor\"}");

        push("nid", "n1", "nt", "New message", "nm", "Hello", "na", "chat", "sid", vendorId, "rid", customerId,
                "rqid", requirementId, "ndate", "2024-05-01");
        // The assertions below show that the value under "nt" becomes the title and the value
        // under "nm" becomes the text.
        Notification shown = notifications().getNotification(null, "n1".hashCode());
        assertEquals("New message", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        List<Intent> stack = tap("n1");
        assertEquals(".ui.activity.MainActivity .ui.activity.VendorListActivity .ui.activity.VendorDetailActivity",
                names(stack));
        // The vendor list is built from the stack's second intent. The wait allows for the
        // requirement being put into that intent after launch.
        VendorListActivity list = Robolectric.buildActivity(VendorListActivity.class, stack.get(1)).setup().get();
        waitFor(() -> list.getIntent().getParcelableExtra("requirement") != null);
        assertEquals("Sofa", ((Requirement) list.getIntent().getParcelableExtra("requirement")).getDescription());

        VendorDetailActivity detail = Robolectric.buildActivity(VendorDetailActivity.class, stack.get(2)).setup().get();
        RecyclerView messages = (RecyclerView) detail.findViewById(R.id.chat_recycler_view);
        TextView offer = (TextView) detail.findViewById(R.id.offerTxt);
        // The detail screen first shows the single "Hello" message and no offer.
        waitFor(() -> messages.getAdapter().getItemCount() == 1 && "No offer yet".contentEquals(offer.getText()));

        callBackend("POST", chat, vendorToken,
                "{\"messageType\":\"Text\",\"message\":\"Still there?\",\"userType\":\"Vendor\"}");
        // A second chat push while the chat is open makes it reload, so the count reaches 2.
        push("nid", "n2", "nt", "New message", "nm", "Still there?", "na", "chat", "sid", vendorId, "rid", customerId,
                "rqid", requirementId);
        waitFor(() -> messages.getAdapter().getItemCount() == 2);

        callBackend("POST", "negotiation", null, "{\"requirementId\":\"" + requirementId + "\",\"customerId\":\""
                + customerId + "\",\"vendorId\":\"" + vendorId
                + "\",\"offeredAmount\":500,\"offeredDiscount\":20,\"grandTotal\":480}");
        // A push with action "negotiation" reloads the offer, giving 500 minus a 20 discount, a
        // total of 480.
        push("nid", "n3", "nt", "New offer", "nm", "Offer made", "na", "negotiation", "sid", vendorId, "rid", customerId,
                "rqid", requirementId);
        waitFor(() -> offer.getText().toString().equals("Amount: 500, Discount: 20, Total: 480"));
    }

    @Test
    public void vendorTapOpensTheCustomerDetailOverMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] customer = signInOverHttp("+91-9000000023", "Other");
        String requirementId = callBackend("POST", "requirements", customer[1],
                "{\"reqType\":\"Furniture\"}").get("id").asText();
        String[] vendor = signInOverHttp("+91-9000000024", "Other");
        // Storing the vendor's id, token and role makes this app act as the vendor, so the tap
        // builds the vendor's stack.
        LocalConfig.putStringValue(app, "user_id", vendor[0]);
        LocalConfig.putStringValue(app, "user_token", vendor[1]);
        LocalConfig.putStringValue(app, "vendor_or_customer", "Vendor");

        push("nid", "n4", "nt", "New message", "nm", "Hi", "na", "chat", "sid", customer[0],
                "rid", vendor[0], "rqid", requirementId);
        List<Intent> stack = tap("n4");
        assertEquals(".ui.activity.MainActivity .ui.activity.CustomerDetailActivity", names(stack));
        // The customer detail intent carries the requirement with its customer and this vendor as
        // a user.
        Requirement requirement = stack.get(1).getParcelableExtra("requirement");
        assertEquals(requirementId, requirement.getId());
        assertEquals(customer[0], requirement.getCustomer().getUserId());
        assertEquals(vendor[0], ((User) stack.get(1).getParcelableExtra("vendor")).getUserId());
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, stack.get(1)).setup().get();
        TextView offer = (TextView) detail.findViewById(R.id.offerTxt);
        waitFor(() -> "No offer yet".contentEquals(offer.getText()));
    }

    @Test
    public void otherActionsOpenMain() throws Exception {
        push("nid", "n5", "nt", "New lead", "nm", "A customer needs a sofa", "na", "lead");
        // An action with no screen of its own, here "lead", opens only the main screen.
        assertEquals(".ui.activity.MainActivity", names(tap("n5")));
    }

    @Test
    public void pushWithoutTextOrHiddenPostsNothing() {
        // A blank message and a push with "show_notification" set to "false" both post nothing.
        push("nid", "n6", "nt", "Empty", "nm", " ", "na", "lead");
        push("nid", "n7", "nt", "Hidden", "nm", "Hidden text", "na", "lead", "show_notification", "false");
        assertEquals(0, notifications().size());
    }

    @Test
    public void eachPendingNotificationOpensItsOwnChat() throws Exception {
        LocalConfig.putStringValue(RuntimeEnvironment.getApplication(), "vendor_or_customer", "Customer");
        push("nid", "n8", "nt", "Vendor one", "nm", "One", "na", "chat", "sid", "vendor-1", "rid", "c", "rqid", "r1");
        push("nid", "n9", "nt", "Vendor two", "nm", "Two", "na", "chat", "sid", "vendor-2", "rid", "c", "rqid", "r2");
        // With two chat notifications pending, tapping the second must carry its own vendor and
        // requirement, not those of the first.
        List<Intent> stack = tap("n9");
        assertEquals("vendor-2", ((User) stack.get(2).getParcelableExtra("vendor")).getUserId());
        assertEquals("r2", stack.get(1).getStringExtra("requirementId"));
    }

    @Test
    public void swipingAwayHandsTheDataToTheCancelReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push("nid", "n10", "nt", "New lead", "nm", "A customer needs a desk", "na", "lead", "rqid", "r3");
        // Swiping away fires the delete intent, which broadcasts the push's data to the cancel
        // receiver.
        notifications().getNotification(null, "n10".hashCode()).deleteIntent.send();

        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(NotificationCancelReceiver.class.getName(), sent.getComponent().getClassName());
        NotificationData data = sent.getParcelableExtra("notification");
        assertEquals("n10", data.notificationId);
        assertEquals("A customer needs a desk", data.message);
        assertEquals("r3", data.requirementId);
        // Only keys present in the push fill NotificationData; no sender was sent, so senderId is
        // null.
        assertNull(data.senderId);
        // The data must equal itself under a consistent hash, and an empty instance must not equal
        // it.
        assertTrue(new HashSet<>(Collections.singletonList(data)).contains(data));
        assertFalse(new NotificationData().equals(data));
    }
}
