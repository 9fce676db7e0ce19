/*
 * The create factory and the constructor both take the three providers and keep them;
 * injectMembers then queries them for one fragment and passes each field to a static helper of
 * ElretoFragmentBase_MembersInjector in the order context, bus, tracker. Because providers are
 * stored rather than values, two injected fragments may each get fresh instances, depending on how
 * the providers are scoped.
 */
package com.elreto.ui.fragment;

import android.content.Context;

import com.elreto.ui.framework.ElretoFragmentBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the context, bus and tracker fields inherited from ElretoFragmentBase.
 * VendorDetailFragment adds none of its own.
 */
public final class VendorDetailFragment_MembersInjector implements MembersInjector<VendorDetailFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  public VendorDetailFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    // With assertions disabled these checks are skipped and a null provider is kept.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<VendorDetailFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    return new VendorDetailFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider);
  }

  @Override
  public void injectMembers(VendorDetailFragment instance) {
    // A null fragment fails here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
  }
}
