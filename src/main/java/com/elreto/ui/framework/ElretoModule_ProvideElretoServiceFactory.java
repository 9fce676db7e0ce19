/*
 * Dagger Factory for ElretoService. get pulls a Retrofit.Builder from builderProvider and hands it
 * to ElretoModule.provideElretoService, which builds the Retrofit and wraps it in the service. It
 * throws with the given message if the module returns null.
 */
package com.elreto.ui.framework;

import com.elreto.service.impl.ElretoService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElretoModule_ProvideElretoServiceFactory implements Factory<ElretoService> {
  private final ElretoModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ElretoModule_ProvideElretoServiceFactory(ElretoModule module, Provider<Retrofit.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ElretoService get() {
    // The builder provider is consulted on every call, so each ElretoService made here has its own
    // Retrofit.
    return Preconditions.checkNotNull(
        module.provideElretoService(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ElretoService> create(ElretoModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ElretoModule_ProvideElretoServiceFactory(module, builderProvider);
  }
}
