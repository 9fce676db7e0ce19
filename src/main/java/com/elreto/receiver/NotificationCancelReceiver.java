package com.elreto.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.elreto.ui.pojo.NotificationData;

/**
 * Receives a broadcast that carries a NotificationData parcel under the "notification" key.
 */
public class NotificationCancelReceiver extends WakefulBroadcastReceiver {
    public NotificationCancelReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationData notificationData = intent.getParcelableExtra("notification");
    }
}
