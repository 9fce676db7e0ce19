/*
 * Dagger Factory for ElretoTracker. get calls ElretoModule.getElretoTracker on every request and
 * throws if it returns null; since that method returns the tracker's singleton, repeated calls
 * hand back the same object.
 */
package com.elreto.ui.framework;

import com.elreto.util.ElretoTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElretoModule_GetElretoTrackerFactory implements Factory<ElretoTracker> {
  private final ElretoModule module;

  public ElretoModule_GetElretoTrackerFactory(ElretoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ElretoTracker get() {
    return Preconditions.checkNotNull(
        module.getElretoTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ElretoTracker> create(ElretoModule module) {
    return new ElretoModule_GetElretoTrackerFactory(module);
  }
}
