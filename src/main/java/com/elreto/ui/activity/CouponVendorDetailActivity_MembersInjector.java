/*
 * Wires a CouponVendorDetailActivity from context, bus and tracker providers. injectMembers checks
 * the target for null. It then passes each provider to the matching static method of
 * ElretoActivityBase_MembersInjector, in the order context, bus, tracker.
 */
package com.elreto.ui.activity;

import android.content.Context;

import com.elreto.ui.framework.ElretoActivityBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CouponVendorDetailActivity has no injected fields of its own, so only the three
 * ElretoActivityBase fields are set.
 */
public final class CouponVendorDetailActivity_MembersInjector implements MembersInjector<CouponVendorDetailActivity> {
  /**
   * These providers are kept only to pass on to the base injector; get() is never called on them
   * in this class.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ElretoTracker> trackerProvider;

  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  public CouponVendorDetailActivity_MembersInjector(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<CouponVendorDetailActivity> create(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider) {
    return new CouponVendorDetailActivity_MembersInjector(contextProvider, busProvider, trackerProvider);
  }

  @Override
  public void injectMembers(CouponVendorDetailActivity instance) {
    // A null target is refused before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoActivityBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoActivityBase_MembersInjector.injectBus(instance, busProvider);
    ElretoActivityBase_MembersInjector.injectTracker(instance, trackerProvider);
  }
}
