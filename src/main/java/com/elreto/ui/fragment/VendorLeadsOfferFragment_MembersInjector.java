/*
 * Built by create from four providers, it keeps them and resolves them only inside injectMembers,
 * so each injected fragment triggers a fresh get() on every provider. The base-class helpers it
 * calls are the same static ones used by the other fragment injectors in this package, so the
 * context, bus and tracker wiring is identical across them.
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
 * Injects the three base-class fields, then VendorLeadsOfferFragment's own elretoService.
 */
public final class VendorLeadsOfferFragment_MembersInjector
    implements MembersInjector<VendorLeadsOfferFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  private final Provider<ElretoService> elretoServiceProvider;

  public VendorLeadsOfferFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    // These are Java asserts, so they check for null only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
  }

  public static MembersInjector<VendorLeadsOfferFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    return new VendorLeadsOfferFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider, elretoServiceProvider);
  }

  @Override
  public void injectMembers(VendorLeadsOfferFragment instance) {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
    // Written directly, so elretoService must not be private in the fragment.
    instance.elretoService = elretoServiceProvider.get();
  }

  /**
   * Sets only elretoService, taking a new value from the provider each time it is called.
   */
  public static void injectElretoService(
      VendorLeadsOfferFragment instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }
}
