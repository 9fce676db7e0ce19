/*
 * Dagger Factory for Retrofit.Builder. get takes an ObjectMapper from objectMapperProvider and
 * passes it to provideRetrofitBuilder, which sets the base URL and a Jackson converter on that
 * mapper. A null result throws with the given message.
 */
package com.elreto.ui.framework;

import retrofit2.Retrofit;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElretoModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ElretoModule module;

  private final Provider<ObjectMapper> objectMapperProvider;

  public ElretoModule_ProvideRetrofitBuilderFactory(ElretoModule module, Provider<ObjectMapper> objectMapperProvider) {
    assert module != null;
    this.module = module;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The base URL property is read inside this call, so builders made after elreto.server.url
    // changes use the new value.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(ElretoModule module, Provider<ObjectMapper> objectMapperProvider) {
    return new ElretoModule_ProvideRetrofitBuilderFactory(module, objectMapperProvider);
  }
}
