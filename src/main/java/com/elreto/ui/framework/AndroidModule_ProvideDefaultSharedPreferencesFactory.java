/*
 * Returns the app's default SharedPreferences on each get() by asking the stored AndroidModule,
 * which needs no other input.
 */
package com.elreto.ui.framework;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideDefaultSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AndroidModule module;

  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Null is refused here with a NullPointerException rather than passed to whoever asked for the
    // preferences.
    return Preconditions.checkNotNull(
        module.provideDefaultSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AndroidModule module) {
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module);
  }
}
