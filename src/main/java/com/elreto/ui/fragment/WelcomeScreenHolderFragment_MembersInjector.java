/*
 * Sets up a WelcomeScreenHolderFragment with the context, bus and tracker that every
 * ElretoFragmentBase receives, through three providers stored once per injector. create is a
 * static shortcut for the constructor. After that, injectMembers can run for any number of holder
 * fragments with the same providers.
 */
package com.elreto.ui.fragment;

import android.content.Context;

import com.elreto.ui.framework.ElretoFragmentBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeScreenHolderFragment_MembersInjector
    implements MembersInjector<WelcomeScreenHolderFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  public WelcomeScreenHolderFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    // Null providers are caught here only when assertions are enabled at run time.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<WelcomeScreenHolderFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    return new WelcomeScreenHolderFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider);
  }

  /* (non-Javadoc)
   * @see dagger.MembersInjector#injectMembers(java.lang.Object)
   */
  @Override
  public void injectMembers(WelcomeScreenHolderFragment instance) {
    // A null fragment ends the call with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This fragment has no fields of its own to fill, so injection ends after the three inherited
    // ones.
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
  }
}
