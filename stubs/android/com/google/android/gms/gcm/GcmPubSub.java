// Stand-in for GCM topic subscription (Play services): records each subscription.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GcmPubSub {

    private static GcmPubSub instance;

    private final List<String> subscriptions = new ArrayList<>();

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        // Recorded offline and unchecked, whereas the real subscribe makes a network request that
        // can throw IOException.
        subscriptions.add(topic);
        Log.i("GcmPubSub", "subscribed " + registrationToken + " to " + topic);
    }

    /**
     * The topics subscribed so far, oldest first.
     */
    public synchronized List<String> getSubscriptions() {
        return new ArrayList<>(subscriptions);
    }
}
