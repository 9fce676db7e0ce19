/*
 * Dagger Factory for CleverTapService. Each get calls ElretoModule.cleverTapService, which builds
 * a new instance, and throws with the given message on null. The factory caches nothing.
 */
package com.elreto.ui.framework;

import com.elreto.service.impl.CleverTapService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElretoModule_CleverTapServiceFactory implements Factory<CleverTapService> {
  private final ElretoModule module;

  public ElretoModule_CleverTapServiceFactory(ElretoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CleverTapService get() {
    return Preconditions.checkNotNull(
        module.cleverTapService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CleverTapService> create(ElretoModule module) {
    return new ElretoModule_CleverTapServiceFactory(module);
  }
}
