/*
 * Keeps string attributes of the session in one process-wide instance backed by a
 * ConcurrentHashMap, so several threads can read and write them at once. It also reports what kind
 * of network is active.
 */
package in.dortarix.godel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** State of the current payment session. */
public class SessionInfo {

    private static final SessionInfo INSTANCE = new SessionInfo();
    private final Map<String, String> attributes = new ConcurrentHashMap<String, String>();

    public static SessionInfo getInstance() {
        return INSTANCE;
    }

    public String getSessionAttribute(String key) {
        return attributes.get(key);
    }

    public void setSessionAttribute(String key, String value) {
        // ConcurrentHashMap rejects null values, so a null value removes the key instead, and
        // reading that key afterwards gives null.
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    /** "wifi" on Wi-Fi, "none" without a connection, else "mobile". */
    public String networkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. That case and a
        // network that is still connecting both count as "none". Any type other than Wi-Fi,
        // ethernet included, is reported as "mobile".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
