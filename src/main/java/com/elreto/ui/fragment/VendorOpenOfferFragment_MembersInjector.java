/*
 * Fills a VendorOpenOfferFragment from four providers captured at construction: three for the
 * fields every ElretoFragmentBase inherits and one for the fragment's own service field. Unlike
 * the plain fragment injectors beside it, this one writes a field directly, so elretoService must
 * stay non-private and visible from this package.
 */
package com.elreto.ui.fragment;

import android.content.Context;

import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoFragmentBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base-fragment fields first, then the fragment's own elretoService field.
 */
public final class VendorOpenOfferFragment_MembersInjector
    implements MembersInjector<VendorOpenOfferFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  private final Provider<ElretoService> elretoServiceProvider;

  public VendorOpenOfferFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    // As with the other asserts, these checks act only when assertions are enabled; otherwise null
    // providers are stored without error.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
  }

  public static MembersInjector<VendorOpenOfferFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    return new VendorOpenOfferFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider, elretoServiceProvider);
  }

  /* (non-Javadoc)
   * @see dagger.MembersInjector#injectMembers(java.lang.Object)
   */
  @Override
  public void injectMembers(VendorOpenOfferFragment instance) {
    // Rejecting null first means no provider is touched for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
    // The service comes from get() on each injection, so two fragments share one instance only if
    // the provider returns the same object.
    instance.elretoService = elretoServiceProvider.get();
  }

  /**
   * Sets only the service field and leaves the base fields alone. It has no null check, so a null
   * instance fails with NullPointerException at the assignment.
   */
  public static void injectElretoService(
      VendorOpenOfferFragment instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }
}
