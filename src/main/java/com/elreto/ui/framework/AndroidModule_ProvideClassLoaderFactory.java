/*
 * Supplies a ClassLoader by passing the Context from its provider to
 * AndroidModule.provideClassLoader on every get(), holding no instance of its own.
 */
package com.elreto.ui.framework;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideClassLoaderFactory
    implements Factory<ClassLoader> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideClassLoaderFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassLoader get() {
    // checkNotNull lets a non-null result through and raises NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideClassLoader(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassLoader> create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideClassLoaderFactory(module, contextProvider);
  }
}
