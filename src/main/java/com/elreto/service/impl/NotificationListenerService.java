/*
 * Receives GCM push messages, turns the short-keyed data bundle into a NotificationData, and shows
 * a system notification through NotificationUtils. Messages whose text is missing or blank are
 * dropped first. For chat and negotiation actions it also posts a NotificationAction on the
 * injected Otto bus, so subscribers elsewhere can react. Injection and bus registration happen in
 * onCreate, before any message is handled.
 */
package com.elreto.service.impl;

import android.content.Context;
import android.os.Bundle;

import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.NotificationData;
import com.elreto.util.NotificationUtils;
import com.google.android.gms.gcm.GcmListenerService;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class NotificationListenerService extends GcmListenerService {

    @Inject protected Bus bus;

    private static final String SCREEN_NAME = "GcmIntentService";
    @Inject protected Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        Injector.getComponent().inject(this);
        bus.register(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {

        if (data != null && !data.isEmpty()) {

            NotificationData newNotification = new NotificationData();

            newNotification.notificationId = data.getString("nid");
            newNotification.title = data.getString("nt");
            newNotification.message = data.getString("nm");
            newNotification.action = data.getString("na");
            newNotification.senderId = data.getString("sid");
            newNotification.receiverId = data.getString("rid");
            newNotification.requirementId = data.getString("rqid");
            newNotification.date = data.getString("ndate");
            // Boolean.valueOf returns true only for "true" in any case. A missing key defaults to
            // "true", so any other explicit value, such as "false" or "0", hides the notification.
            newNotification.showNotification =
                    Boolean.valueOf(data.getString("show_notification", "true"));

            // Checked after all fields are read but before defaults are applied, so a blank-text
            // message causes neither a bus post nor a notification.
            if (newNotification.message == null || newNotification.message.trim().isEmpty()) {
                return;
            }

            if (newNotification.action == null) {
                newNotification.action = "notification";
            }
            // A missing id becomes the decimal text of a random double, so such notifications get
            // ids unlikely to repeat.
            if (newNotification.notificationId == null) {
                newNotification.notificationId = String.valueOf(Math.random());
            }

            // Bus posts happen only when the notification is also shown. With show_notification
            // false, subscribers get nothing.
            if (newNotification.showNotification) {

                NotificationAction notificationAction = new NotificationAction();

                // Matching ignores case, so "Chat" and "CHAT" both post, and the posted value is
                // always the lowercase form.
                if (newNotification.action.equalsIgnoreCase("chat")) {

                    notificationAction.notificationAction = "chat";
                    bus.post(notificationAction);
                } else if (newNotification.action.equalsIgnoreCase("negotiation")) {

                    notificationAction.notificationAction = "negotiation";
                    bus.post(notificationAction);
                } else if (newNotification.action.equalsIgnoreCase("lead")) {

                }

                NotificationUtils.sendNotification(context, newNotification);
            }
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onSendError(String msgId, String error) {
        super.onSendError(msgId, error);

    }

    /**
     * Event posted on the bus. Its one field holds "chat" or "negotiation".
     */
    public static class NotificationAction {
        public String notificationAction;
    }

}
