/*
 * Fills the dependency fields of a VendorListFragment from three providers kept for the injector's
 * lifetime. A caller builds one injector through create or the constructor and may then call
 * injectMembers on many fragments. Each call passes the same providers to
 * ElretoFragmentBase_MembersInjector, so the fragment gets only the context, bus and tracker
 * fields it inherits.
 */
package com.elreto.ui.fragment;

import android.content.Context;

import com.elreto.ui.framework.ElretoFragmentBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VendorListFragment_MembersInjector
    implements MembersInjector<VendorListFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  public VendorListFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    // These checks run only when assertions are enabled, so in a normal run a null provider is
    // stored without error.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<VendorListFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    return new VendorListFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider);
  }

  /* (non-Javadoc)
   * @see dagger.MembersInjector#injectMembers(java.lang.Object)
   */
  @Override
  public void injectMembers(VendorListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
  }
}
