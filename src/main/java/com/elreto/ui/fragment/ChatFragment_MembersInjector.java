/*
 * Dagger members injector for ChatFragment: the static create factory wraps five providers, and
 * injectMembers takes one value from each provider in turn and writes it into the fragment. The
 * static inject helpers let another injector set the two ChatFragment fields without building this
 * object. Providers are held rather than values, so each injection asks every provider again.
 */
package com.elreto.ui.fragment;

import android.content.Context;

import com.elreto.service.impl.ElretoPaymentService;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoFragmentBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ChatFragment's injected fields: first the three base-class fields through
 * ElretoFragmentBase_MembersInjector, then the two services that ChatFragment declares itself.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ElretoTracker> trackerProvider;

  private final Provider<ElretoService> elretoServiceProvider;

  private final Provider<ElretoPaymentService> elretoPaymentServiceProvider;

  public ChatFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider,
      Provider<ElretoPaymentService> elretoPaymentServiceProvider) {
    // These checks are Java asserts and run only when assertions are enabled; with them off, a
    // null provider is stored and the failure moves to the moment it is used.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
    assert elretoPaymentServiceProvider != null;
    this.elretoPaymentServiceProvider = elretoPaymentServiceProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<ElretoTracker> trackerProvider,
      Provider<ElretoService> elretoServiceProvider,
      Provider<ElretoPaymentService> elretoPaymentServiceProvider) {
    return new ChatFragment_MembersInjector(
        contextProvider, busProvider, trackerProvider, elretoServiceProvider,
        elretoPaymentServiceProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // A null target is rejected before any provider is queried, so no service is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, in the order context, bus, tracker, through the shared
    // static helpers of the base injector.
    ElretoFragmentBase_MembersInjector.injectContext(instance, contextProvider);
    ElretoFragmentBase_MembersInjector.injectBus(instance, busProvider);
    ElretoFragmentBase_MembersInjector.injectTracker(instance, trackerProvider);
    // Each get() may return a new or a shared instance, depending on the provider's scope.
    instance.elretoService = elretoServiceProvider.get();
    instance.elretoPaymentService = elretoPaymentServiceProvider.get();
  }

  /**
   * Sets only elretoService; the field must be visible from this package, since it is written
   * directly rather than through a setter.
   */
  public static void injectElretoService(
      ChatFragment instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }

  public static void injectElretoPaymentService(
      ChatFragment instance, Provider<ElretoPaymentService> elretoPaymentServiceProvider) {
    instance.elretoPaymentService = elretoPaymentServiceProvider.get();
  }
}
