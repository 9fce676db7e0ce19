/*
 * Stores five Dagger providers for SellerSignUpActivity and uses them to fill its fields. Each
 * injectMembers call fills the base-class fields first, through the shared base injector, then the
 * two service fields. The two static methods each set one subclass field on its own.
 */
package com.elreto.ui.activity;

import android.content.Context;

import com.elreto.service.impl.CleverTapService;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoActivityBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SellerSignUpActivity's injected fields: the base-class context, bus and tracker, then
 * elretoService and cleverTapService.
 */
public final class SellerSignUpActivity_MembersInjector
    implements MembersInjector<SellerSignUpActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  private final Provider<ElretoService> elretoServiceProvider;

  private final Provider<CleverTapService> cleverTapServiceProvider;

  public SellerSignUpActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider,
      Provider<CleverTapService> cleverTapServiceProvider) {
    // Assertions run only when enabled, so otherwise a null provider goes unnoticed until
    // injection calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
    assert cleverTapServiceProvider != null;
    this.cleverTapServiceProvider = cleverTapServiceProvider;
  }

  /**
   * Static factory that takes the same five providers, in the same order, as the constructor.
   */
  public static MembersInjector<SellerSignUpActivity> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider,
      Provider<CleverTapService> cleverTapServiceProvider) {
    return new SellerSignUpActivity_MembersInjector(
        contextProvider,
        busProvider,
        trackerProvider,
        elretoServiceProvider,
        cleverTapServiceProvider);
  }

  @Override
  public void injectMembers(SellerSignUpActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The context, bus and tracker are handed to ElretoActivityBase_MembersInjector, which sets
    // them on the base class before the services here are assigned.
    ElretoActivityBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoActivityBase_MembersInjector.injectBus(instance, busProvider);
    ElretoActivityBase_MembersInjector.injectTracker(instance, trackerProvider);
    instance.elretoService = elretoServiceProvider.get();
    // cleverTapService is set last, after elretoService, with a value from its own provider's get.
    instance.cleverTapService = cleverTapServiceProvider.get();
  }

  /**
   * Injects only elretoService and leaves every other field untouched.
   */
  public static void injectElretoService(
      SellerSignUpActivity instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }

  /**
   * Sets only cleverTapService and leaves every other field as it was.
   */
  public static void injectCleverTapService(
      SellerSignUpActivity instance, Provider<CleverTapService> cleverTapServiceProvider) {
    instance.cleverTapService = cleverTapServiceProvider.get();
  }
}
