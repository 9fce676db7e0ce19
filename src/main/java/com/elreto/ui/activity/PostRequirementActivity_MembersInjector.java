/*
 * Holds one Dagger provider per injected field of PostRequirementActivity. The providers are
 * stored by create or the constructor, and injectMembers calls get on each of them every time it
 * runs.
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
 * Fills the activity's injected fields: the base-class context, bus and tracker, then
 * elretoService.
 */
public final class PostRequirementActivity_MembersInjector
    implements MembersInjector<PostRequirementActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  private final Provider<ElretoService> elretoServiceProvider;

  public PostRequirementActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    // Assertions run only when enabled, so otherwise a null provider shows up only when injection
    // calls get on it.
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
   * Static factory that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<PostRequirementActivity> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider) {
    return new PostRequirementActivity_MembersInjector(
        contextProvider, busProvider, trackerProvider, elretoServiceProvider);
  }

  @Override
  public void injectMembers(PostRequirementActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled through ElretoActivityBase's injector before the subclass
    // field is set.
    ElretoActivityBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoActivityBase_MembersInjector.injectBus(instance, busProvider);
    ElretoActivityBase_MembersInjector.injectTracker(instance, trackerProvider);
    instance.elretoService = elretoServiceProvider.get();
  }

  /**
   * Sets only elretoService and leaves the base-class fields untouched.
   */
  public static void injectElretoService(
      PostRequirementActivity instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }
}
