/*
 * Prepares a WelcomeScreenFragment by setting the three fields it inherits from
 * ElretoFragmentBase, using providers fixed when the injector is built. The fragment declares
 * nothing extra to fill, so injectMembers is only the null guard followed by three delegated
 * calls.
 */
package com.elreto.ui.fragment;

import android.content.Context;

import com.elreto.ui.framework.ElretoFragmentBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeScreenFragment_MembersInjector
    implements MembersInjector<WelcomeScreenFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  public WelcomeScreenFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    // These are assertion-only checks: without the -ea flag a null provider is accepted here.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<WelcomeScreenFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider) {
    return new WelcomeScreenFragment_MembersInjector(contextProvider, busProvider, trackerProvider);
  }

  /* (non-Javadoc)
   * @see dagger.MembersInjector#injectMembers(java.lang.Object)
   */
  @Override
  public void injectMembers(WelcomeScreenFragment instance) {
    // The guard comes first, so the failure carries this message and no provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each base setter is handed the provider itself rather than an already fetched value.
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
  }
}
