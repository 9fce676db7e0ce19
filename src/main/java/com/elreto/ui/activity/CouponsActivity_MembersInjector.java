/*
 * Wires a CouponsActivity from four providers: context, bus, tracker and elretoService. The
 * constructor or create keeps the providers. injectMembers passes three of them to the base
 * injector's static methods before it reads elretoService, so the base fields are filled first.
 * injectElretoService lets a caller set that one field on its own.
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
 * Injects CouponsActivity: first the three ElretoActivityBase fields through the base injector,
 * then its own elretoService.
 */
public final class CouponsActivity_MembersInjector implements MembersInjector<CouponsActivity> {
  /**
   * These three providers go unchanged to ElretoActivityBase_MembersInjector; this class never
   * calls get() on them itself.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ElretoTracker> trackerProvider;
  private final Provider<ElretoService> elretoServiceProvider;

  /**
   * Each assert checks one provider, and only when assertions are enabled.
   */
  public CouponsActivity_MembersInjector(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider, Provider<ElretoService> elretoServiceProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
  }

  public static MembersInjector<CouponsActivity> create(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider, Provider<ElretoService> elretoServiceProvider) {
    return new CouponsActivity_MembersInjector(contextProvider, busProvider, trackerProvider, elretoServiceProvider);
  }

  @Override
  public void injectMembers(CouponsActivity instance) {
    // A null target fails here, before the base injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ElretoActivityBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoActivityBase_MembersInjector.injectBus(instance, busProvider);
    ElretoActivityBase_MembersInjector.injectTracker(instance, trackerProvider);
    // There is one get() per injectMembers call; whether the activity gets a shared or a new
    // ElretoService depends on the provider.
    instance.elretoService = elretoServiceProvider.get();
  }

  /**
   * Sets only elretoService. The base-class fields are left to the caller.
   */
  public static void injectElretoService(CouponsActivity instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }
}
