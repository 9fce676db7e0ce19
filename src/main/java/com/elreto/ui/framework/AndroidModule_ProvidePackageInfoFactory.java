/*
 * Delivers the app's PackageInfo through AndroidModule on each get(), so a failed package lookup
 * surfaces here as the module's RuntimeException.
 */
package com.elreto.ui.framework;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvidePackageInfoFactory
    implements Factory<PackageInfo> {
  private final AndroidModule module;

  public AndroidModule_ProvidePackageInfoFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PackageInfo get() {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePackageInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageInfo> create(AndroidModule module) {
    return new AndroidModule_ProvidePackageInfoFactory(module);
  }
}
