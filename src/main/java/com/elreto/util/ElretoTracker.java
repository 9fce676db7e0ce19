/*
 * Sends Google Analytics screen views, events and timing hits through one process-wide tracker,
 * and tags each hit with the device id and instance id as custom dimensions. Building the single
 * instance also installs an uncaught-exception reporter in front of the previous default handler.
 * This class serves as that reporter's parser, so crash reports carry the thread name and the full
 * stack trace. getInstance creates the instance lazily on first use.
 */
package com.elreto.util;

import android.content.Context;

import com.elreto.R;
import com.elreto.service.impl.RegistrationService;
import com.elreto.ui.framework.ElretoApplication;
import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ElretoTracker implements ExceptionParser {

    private final Context context;
    private final Tracker tracker;
    private final static int USER_ID_DIMENSION_INDEX = 10;
    private final static int INSTANCE_ID_DIMENSION_INDEX = 11;
    private final String deviceId;
    private final String instanceId;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * tracker.
     */
    private volatile static ElretoTracker elretoTracker = null;


    /**
     * Needs ElretoApplication to exist already. Every construction installs another crash reporter
     * around the current default handler, so go through getInstance.
     */
    public ElretoTracker() {
        context = ElretoApplication.getInstance().getApplicationContext();
        // Passes this as the exception parser before deviceId and instanceId are assigned;
        // getDescription reads neither field.
        tracker = getGoogleTracker(context, this);
        deviceId = LocalConfig.getDeviceId(context);
        instanceId = RegistrationService.getInstanceId(context);
    }

    /**
     * Returns the tracker for common use across all analytics calls
     *
     * @return tracker instance
     */
    private static Tracker getGoogleTracker(Context context, ExceptionParser exceptionParser) {
        GoogleAnalytics gaInstance = GoogleAnalytics.getInstance(context);
        // With dry run off, hits are really sent to Analytics instead of being dropped locally.
        gaInstance.setDryRun(false);

        // Tracker settings come from the app_tracker XML resource.
        Tracker tracker = gaInstance.newTracker(R.xml.app_tracker);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);

        // Set the exception parser to use.
        ExceptionReporter myHandler = new ExceptionReporter(tracker, // tracker
                Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler
                context);
        myHandler.setExceptionParser(exceptionParser);
        // Once this is the default, it wraps the earlier handler and passes each uncaught
        // exception on to it after reporting.
        Thread.setDefaultUncaughtExceptionHandler(myHandler);

        return tracker;
    }


    public static ElretoTracker getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads from both constructing it.
        if (elretoTracker == null) {
            synchronized (ElretoTracker.class) {
                if (elretoTracker == null) {
                    elretoTracker = new ElretoTracker();
                }
            }
        }
        return elretoTracker;
    }

    public void logHit(String screen, String eventCategory, String eventAction, String eventLabel) {
        // The screen name stays set on the shared tracker, so later hits that set none inherit it.
        tracker.setScreenName(screen);
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        // Indices 10 and 11 carry the device id and instance id read once at construction; they
        // are not refreshed afterwards.
        eventBuilder.setCustomDimension(USER_ID_DIMENSION_INDEX, deviceId)
                .setCustomDimension(INSTANCE_ID_DIMENSION_INDEX, instanceId)
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel);
        tracker.send(eventBuilder.build());
    }

    public void logHit(String screen, String eventCategory, String eventAction, long eventValue,
            String eventLabel) {
        tracker.setScreenName(screen);
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        // Same as the overload above, plus a numeric event value.
        eventBuilder.setCustomDimension(USER_ID_DIMENSION_INDEX, deviceId)
                .setCustomDimension(INSTANCE_ID_DIMENSION_INDEX, instanceId).setCategory(eventCategory)
                .setAction(eventAction).setValue(eventValue).setLabel(eventLabel);
        tracker.send(eventBuilder.build());
    }

    public void logTiming(String screen, String eventCategory, String eventName, long eventValue,
            String eventLabel) {
        tracker.setScreenName(screen);
        HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder();
        // eventName becomes the timing variable and eventValue the measured time.
        timingBuilder.setCustomDimension(USER_ID_DIMENSION_INDEX, deviceId)
                .setCustomDimension(INSTANCE_ID_DIMENSION_INDEX, instanceId).setCategory(eventCategory)
                .setVariable(eventName).setValue(eventValue).setLabel(eventLabel);
        tracker.send(timingBuilder.build());
    }

    public void logScreenName(String screenName) {
        tracker.setScreenName(screenName);
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        screenViewBuilder.setCustomDimension(USER_ID_DIMENSION_INDEX, deviceId);
        screenViewBuilder.setCustomDimension(INSTANCE_ID_DIMENSION_INDEX, instanceId);
        tracker.send(screenViewBuilder.build());
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return "Thread: " + threadName + ", Exception: " + sw.toString();
    }

}
