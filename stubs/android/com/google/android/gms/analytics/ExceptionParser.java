// Stand-in for the Google Analytics ExceptionParser: turns a crash into the text of an exception hit.
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
