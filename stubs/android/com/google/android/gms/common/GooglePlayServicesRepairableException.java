// Stand-in for the Play services exception thrown when Play services need repair (never thrown here).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
