/*
 * Dagger Factory for ElretoPaymentService. Each get first pulls a Retrofit.Builder from
 * builderProvider, then passes it to ElretoModule.provideElretoPaymentService, which builds a
 * Retrofit and wraps it. A null result throws with the given message.
 */
package com.elreto.ui.framework;

import com.elreto.service.impl.ElretoPaymentService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElretoModule_ProvideElretoPaymentServiceFactory implements Factory<ElretoPaymentService> {
  private final ElretoModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ElretoModule_ProvideElretoPaymentServiceFactory(ElretoModule module, Provider<Retrofit.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public ElretoPaymentService get() {
    // The builder is fetched anew on every get, so each service this returns sits on its own
    // Retrofit instance.
    return Preconditions.checkNotNull(
        module.provideElretoPaymentService(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ElretoPaymentService> create(ElretoModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ElretoModule_ProvideElretoPaymentServiceFactory(module, builderProvider);
  }
}
