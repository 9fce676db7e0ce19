/*
 * Built through the static create factory from four providers, this injector keeps the providers
 * rather than their values and resolves each one only when injectMembers runs on a fragment. The
 * three base fields go through ElretoFragmentBase_MembersInjector's static helpers, which the
 * other fragment injectors here share, while elretoService is written straight into the fragment's
 * field. The static injectElretoService helper offers that last step on its own, for callers that
 * inject the base fields separately.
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
 * Injects context, bus and tracker through the base-class injector, then the fragment's own
 * elretoService.
 */
public final class CustomerRequirementFragment_MembersInjector
    implements MembersInjector<CustomerRequirementFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  private final Provider<ElretoService> elretoServiceProvider;

  public CustomerRequirementFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    // Null checks here are Java asserts, active only with assertions enabled; with them off, a
    // null provider is stored and the failure moves to injection time.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
  }

  public static MembersInjector<CustomerRequirementFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    return new CustomerRequirementFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider, elretoServiceProvider);
  }

  @Override
  public void injectMembers(CustomerRequirementFragment instance) {
    // Checked before any provider is queried, so no service is created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields come first, then the subclass field, so elretoService is set after the base
    // fields.
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
    // Writing the field directly requires it to be visible from this package, so it cannot be
    // private in the fragment.
    instance.elretoService = elretoServiceProvider.get();
  }

  /**
   * Sets elretoService alone and takes a value from the provider on every call.
   */
  public static void injectElretoService(
      CustomerRequirementFragment instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }
}
