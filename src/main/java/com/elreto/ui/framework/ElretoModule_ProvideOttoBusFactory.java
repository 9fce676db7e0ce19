/*
 * Dagger Factory for the event Bus. get calls provideOttoBus, which makes a new Bus accepting
 * posts from any thread, and throws on null. Without caching, each get yields a distinct Bus.
 */
package com.elreto.ui.framework;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElretoModule_ProvideOttoBusFactory implements Factory<Bus> {
  private final ElretoModule module;

  public ElretoModule_ProvideOttoBusFactory(ElretoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(
        module.provideOttoBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(ElretoModule module) {
    return new ElretoModule_ProvideOttoBusFactory(module);
  }
}
