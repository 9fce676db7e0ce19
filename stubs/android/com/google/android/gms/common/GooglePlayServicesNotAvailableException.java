// Stand-in for the Play services exception thrown when Play services are missing (never thrown here).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
