/*
 * Fills the context and bus fields of a NotificationListenerService from two providers. The
 * constructor or create stores the providers. injectMembers then takes one value from each and
 * sets both fields. The static injectContext and injectBus each set a single field, for callers
 * that wire the fields one at a time.
 */
package com.elreto.service.impl;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListenerService_MembersInjector implements MembersInjector<NotificationListenerService> {
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;

  /**
   * The asserts reject a null provider only when assertions are enabled at runtime; otherwise a
   * null provider only fails later, at get().
   */
  public NotificationListenerService_MembersInjector(Provider<Context> contextProvider, Provider<Bus> busProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<NotificationListenerService> create(Provider<Context> contextProvider, Provider<Bus> busProvider) {
    return new NotificationListenerService_MembersInjector(contextProvider, busProvider);
  }

  @Override
  public void injectMembers(NotificationListenerService instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.bus = busProvider.get();
  }

  public static void injectContext(NotificationListenerService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectBus(NotificationListenerService instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
