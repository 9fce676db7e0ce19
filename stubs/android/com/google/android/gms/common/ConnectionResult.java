// Stand-in for the Play services ConnectionResult: the status code for "available".
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
