/*
 * Fills the injected fields of a VendorDetailActivity, which are only the three declared on the
 * activity base: context, event bus and tracker. Construction or create stores the providers. Each
 * injectMembers call then pulls one value from each provider through the base's static helpers.
 */
package com.elreto.ui.activity;

import android.content.Context;

import com.elreto.ui.framework.ElretoActivityBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VendorDetailActivity_MembersInjector implements MembersInjector<VendorDetailActivity> {
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ElretoTracker> trackerProvider;

  public VendorDetailActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    // Checked only when assertions are enabled; without them a null provider is stored unchanged.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<VendorDetailActivity> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    return new VendorDetailActivity_MembersInjector(contextProvider, busProvider, trackerProvider);
  }

  @Override
  public void injectMembers(VendorDetailActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoActivityBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoActivityBase_MembersInjector.injectBus(instance, busProvider);
    ElretoActivityBase_MembersInjector.injectTracker(instance, trackerProvider);
  }
}
