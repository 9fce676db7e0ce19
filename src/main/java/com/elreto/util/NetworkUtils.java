/*
 * Answers connectivity questions from the system ConnectivityManager: whether any network is
 * active, whether cellular or Wi-Fi is connected, and a label for the available network type.
 */
package com.elreto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as connected; returns false when there is no
        // active network.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isCellularConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Requires a full connection, unlike isNetworkConnected; returns false when the device has
        // no such network type.
        return info != null && info.isConnected();
    }

    public static boolean isWiFiConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String networkType = "";
        //wifi
        NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //mobile
        NetworkInfo mobileData = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Checks availability, not connection, and prefers Wi-Fi: with both available it returns
        // 'Wifi', and with neither it returns an empty string.
        if (wifi != null && wifi.isAvailable()) {
            networkType = "Wifi";
        } else if (mobileData != null && mobileData.isAvailable()) {
            networkType = "Cellular";
        }

        return networkType;
    }
}
