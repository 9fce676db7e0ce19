/*
 * Shows a system notification for incoming notification data and decides where a tap leads. Chat
 * and negotiation notifications open a detail screen for the other party, chosen by the stored
 * vendor or customer role, over a synthetic back stack that starts at MainActivity. Other actions
 * open MainActivity alone. Dismissing the notification broadcasts it to
 * NotificationCancelReceiver.
 */
package com.elreto.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.elreto.R;
import com.elreto.receiver.NotificationCancelReceiver;
import com.elreto.ui.activity.CustomerDetailActivity;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.ui.pojo.NotificationData;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;

public class NotificationUtils {

    private static final String SCREEN_NAME = "Notification";

    public static void sendNotification(Context context, NotificationData notification) {


        NotificationManager mNotificationManager;

        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle mBundle = new Bundle();
        mBundle.putString("id", notification.notificationId);
        mBundle.putString("title", notification.title);
        mBundle.putString("message", notification.message);
        mBundle.putString("action", notification.action);
        mBundle.putString("senderId", notification.senderId);
        mBundle.putString("receiverId", notification.receiverId);
        mBundle.putString("requirementId", notification.requirementId);
        mBundle.putString("date", notification.date);

        // The id's hash keys the notification, its tap intent and its delete intent, so a repeated
        // id replaces the shown notification. A null notificationId throws here.
        int notification_id = notification.notificationId.hashCode();

        Intent dismissIntent = new Intent(context, NotificationCancelReceiver.class);
        dismissIntent.putExtra("notification", notification);
        // The request code is the id hash, so each notification gets its own delete intent.
        PendingIntent onDismissedPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notification_id,
                dismissIntent, 0);

        // Auto-cancel removes the notification once it is tapped; DEFAULT_ALL asks for the default
        // sound, vibration and lights.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setContentTitle(notification.title)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notification.message))
                        .setSmallIcon(R.drawable.icon_elreto_logo)
                        .setContentText(notification.message)
                        .setColor(context.getResources().getColor(R.color.colorPrimary))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setDeleteIntent(onDismissedPendingIntent)
                        .setAutoCancel(true);

        // These are filled below only for chat and negotiation, and only then passed as extras;
        // vendor and requirement enter the bundle before their ids are set.
        Requirement requirement = new Requirement();
        User vendor = new User();
        User customer = new User();

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent i;

        Bundle bundle = new Bundle();
        bundle.putParcelable("vendor", vendor);
        bundle.putParcelable("requirement", requirement);

        // A null action throws here; matching ignores case, so 'Chat' also counts.
        if (notification.action.equalsIgnoreCase("chat") || notification.action.equalsIgnoreCase("negotiation")) {

            String customerOrVendor = LocalConfig.getStringValue(context, "vendor_or_customer");
            // The stored role decides which side is the vendor: for 'Customer', the sender is the
            // vendor and the receiver the customer, and the reverse holds for any other value.
            if (customerOrVendor.equalsIgnoreCase("Customer")) {
                vendor.setUserId(notification.senderId);
                customer.setUserId(notification.receiverId);
                requirement.setId(notification.requirementId);
                requirement.setCustomer(customer);
                i = new Intent(context, VendorDetailActivity.class);
                Intent main = new Intent(context, MainActivity.class);
                Intent vendorListIntent = new Intent(context, VendorListActivity.class);
                Bundle venListBundle = new Bundle();
                venListBundle.putString("requirementId", notification.requirementId);
                vendorListIntent.putExtras(venListBundle);
                // The customer's back stack is MainActivity, then VendorListActivity for the
                // requirement, then the vendor detail added after the branch, so Back walks up
                // through the list.
                stackBuilder.addNextIntent(main);
                stackBuilder.addNextIntent(vendorListIntent);

            } else {
                vendor.setUserId(notification.receiverId);
                customer.setUserId(notification.senderId);
                requirement.setId(notification.requirementId);
                requirement.setCustomer(customer);
                i = new Intent(context, CustomerDetailActivity.class);
                Intent main = new Intent(context, MainActivity.class);
                // The vendor side gets a shorter stack: MainActivity under CustomerDetailActivity.
                stackBuilder.addNextIntent(main);
            }
            // The customer reaches the screen only through the requirement that holds it.
            i.putExtras(bundle);

        } else {
            i = new Intent(context, MainActivity.class);
        }

        // SINGLE_TOP reuses the target activity if it is already on top instead of starting a
        // second copy.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        stackBuilder.addNextIntent(i);

        // The tap intent is one-shot, so it works only once; its request code again comes from the
        // id hash.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(notification_id, PendingIntent.FLAG_ONE_SHOT);

        mBuilder.setContentIntent(contentIntent);

        mNotificationManager.notify(notification_id, mBuilder.build());
    }

}
