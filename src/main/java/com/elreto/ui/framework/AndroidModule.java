/*
 * Turns one ElretoApplication into a context, default preferences, package and application info, a
 * class loader and several system services. Each provide method is called by its matching
 * AndroidModule factory. Methods with no parameter read the stored application, and the rest work
 * on a Context passed in. Nothing is cached, so every call queries the platform again.
 */
package com.elreto.ui.framework;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Module wrapper for Android resource injection such as  {@link Context global context} and {@link
 * SharedPreferences}.
 */
@SuppressWarnings("unused")
public class AndroidModule {

  private ElretoApplication application;

  public AndroidModule(ElretoApplication application) {
    this.application = application;
  }

  Context provideAppContext() {
    return application.getApplicationContext();
  }

  SharedPreferences provideDefaultSharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  PackageInfo providePackageInfo() {
    try {
      PackageManager manager = application.getPackageManager();
      // Flags of 0 ask for the basic package record without optional sections such as activities
      // or permissions.
      return manager.getPackageInfo(application.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // NameNotFoundException is checked, so it is rethrown unchecked with the lookup failure as
      // its cause.
      throw new RuntimeException(e);
    }
  }

  InputMethodManager provideInputMethodManager() {
    // getSystemService returns Object, so each service is cast to the type its key names.
    return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  ApplicationInfo provideApplicationInfo(Context context) {
    return context.getApplicationInfo();
  }

  AccountManager provideAccountManager(Context context) {
    return AccountManager.get(context);
  }

  ClassLoader provideClassLoader(Context context) {
    return context.getClassLoader();
  }

  NotificationManager provideNotificationManager(Context context) {
      return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  AlarmManager provideAlarmManager(Context context) {
    return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }
}
