/*
 * Yields an AlarmManager on each get() by taking a Context from its provider and passing it to
 * AndroidModule.provideAlarmManager. Nothing is cached, so each call repeats both steps.
 */
package com.elreto.ui.framework;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAlarmManagerFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // A null from the module is turned into a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideAlarmManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAlarmManagerFactory(module, contextProvider);
  }
}
