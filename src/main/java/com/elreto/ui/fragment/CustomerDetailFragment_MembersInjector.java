/*
 * Dagger members injector for CustomerDetailFragment that holds providers for context, bus and
 * tracker and, in injectMembers, hands each one to the base class's static injector in that order.
 * CustomerDetailFragment declares no injected fields besides the inherited ones, so these three
 * are all this injector sets; create is the factory that builds it from the providers.
 */
package com.elreto.ui.fragment;

import android.content.Context;

import com.elreto.ui.framework.ElretoFragmentBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerDetailFragment_MembersInjector implements MembersInjector<CustomerDetailFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  public CustomerDetailFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    // These asserts check the providers only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<CustomerDetailFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    return new CustomerDetailFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider);
  }

  @Override
  public void injectMembers(CustomerDetailFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
  }
}
