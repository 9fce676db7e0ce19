/*
 * Writes a Context, Bus and ElretoTracker from three providers into the protected fields of an
 * ElretoActivityBase. injectMembers takes one value from each provider on every call, in the order
 * context, bus, tracker. Each static inject helper sets just one field from a provider passed in.
 */
package com.elreto.ui.framework;

import android.content.Context;

import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three base activity fields. The static helpers are public because the injectors of the
 * subclasses, in other packages, call them.
 */
public final class ElretoActivityBase_MembersInjector implements MembersInjector<ElretoActivityBase> {
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ElretoTracker> trackerProvider;

  public ElretoActivityBase_MembersInjector(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider) {
    // These asserts run only with Java assertions enabled; with them off, a null provider goes
    // unnoticed until injectMembers calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ElretoActivityBase> create(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider) {
    return new ElretoActivityBase_MembersInjector(contextProvider, busProvider, trackerProvider);
  }

  @Override
  public void injectMembers(ElretoActivityBase instance) {
    // A null instance fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a new object or a shared one depends
    // on how the provider is scoped.
    instance.context = contextProvider.get();
    instance.bus = busProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Sets only context and leaves bus and tracker as they were.
   */
  public static void injectContext(ElretoActivityBase instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectBus(ElretoActivityBase instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectTracker(ElretoActivityBase instance, Provider<ElretoTracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }
}
