/*
 * Fills the injected fields of a VendorListActivity from four providers. The base helpers set
 * context, event bus and tracker, and the activity's own ElretoService is assigned last. No state
 * is kept beyond the four providers, and each injectMembers call asks every provider for a value
 * once.
 */
package com.elreto.ui.activity;

import android.content.Context;

import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoActivityBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a VendorListActivity: the three declared on the activity base, plus
 * its own ElretoService.
 */
public final class VendorListActivity_MembersInjector implements MembersInjector<VendorListActivity> {
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ElretoTracker> trackerProvider;
  private final Provider<ElretoService> elretoServiceProvider;

  public VendorListActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    // The asserts take effect only when assertions are enabled at runtime; otherwise null
    // providers are accepted without a check.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
  }

  /**
   * Gives the same result as the public constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<VendorListActivity> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    return new VendorListActivity_MembersInjector(
        contextProvider, busProvider, trackerProvider, elretoServiceProvider);
  }

  @Override
  public void injectMembers(VendorListActivity instance) {
    // Throws before any provider is consulted, so a null activity causes no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoActivityBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoActivityBase_MembersInjector.injectBus(instance, busProvider);
    ElretoActivityBase_MembersInjector.injectTracker(instance, trackerProvider);
    // Set after the base fields; unlike injectElretoService, this path also refills the three base
    // fields.
    instance.elretoService = elretoServiceProvider.get();
  }

  /**
   * Sets only elretoService and leaves the base fields untouched.
   */
  public static void injectElretoService(
      VendorListActivity instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }
}
