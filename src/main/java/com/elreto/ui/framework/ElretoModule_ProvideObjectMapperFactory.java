/*
 * Dagger Factory for the Jackson ObjectMapper. Each get calls provideObjectMapper, which makes a
 * new mapper that ignores unknown properties, and throws if the module returns null.
 */
package com.elreto.ui.framework;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElretoModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final ElretoModule module;

  public ElretoModule_ProvideObjectMapperFactory(ElretoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // This factory keeps nothing between calls.
    return Preconditions.checkNotNull(
        module.provideObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(ElretoModule module) {
    return new ElretoModule_ProvideObjectMapperFactory(module);
  }
}
