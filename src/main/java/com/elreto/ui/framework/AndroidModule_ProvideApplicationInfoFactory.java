/*
 * Builds ApplicationInfo on demand: each get() fetches a Context from the stored provider and asks
 * the module for that context's application info. The result therefore follows whatever Context
 * the provider returns.
 */
package com.elreto.ui.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideApplicationInfoFactory
    implements Factory<ApplicationInfo> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideApplicationInfoFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    // These asserts fire only with assertions enabled; otherwise a null argument surfaces later as
    // a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {
    return Preconditions.checkNotNull(
        module.provideApplicationInfo(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationInfo> create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideApplicationInfoFactory(module, contextProvider);
  }
}
