/*
 * Supplies a NegotiationView with its Context and ElretoService by taking one value from each
 * provider. injectMembers rejects a null instance, and the two static helpers each set a single
 * field.
 */
package com.elreto.ui.view;

import android.content.Context;

import com.elreto.service.impl.ElretoService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets context and elretoService from their providers on every injection.
 */
public final class NegotiationView_MembersInjector implements MembersInjector<NegotiationView> {
  private final Provider<Context> contextProvider;

  private final Provider<ElretoService> elretoServiceProvider;

  /**
   * Both providers must be non-null; the asserts check this only when assertions are enabled.
   */
  public NegotiationView_MembersInjector(
      Provider<Context> contextProvider, Provider<ElretoService> elretoServiceProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert elretoServiceProvider != null;
    this.elretoServiceProvider = elretoServiceProvider;
  }

  public static MembersInjector<NegotiationView> create(
      Provider<Context> contextProvider, Provider<ElretoService> elretoServiceProvider) {
    return new NegotiationView_MembersInjector(contextProvider, elretoServiceProvider);
  }

  /**
   * Calls get() on each provider at every injection, so the provider's own scoping decides whether
   * instances are shared between dialogs.
   */
  @Override
  public void injectMembers(NegotiationView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.elretoService = elretoServiceProvider.get();
  }

  public static void injectContext(NegotiationView instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectElretoService(
      NegotiationView instance, Provider<ElretoService> elretoServiceProvider) {
    instance.elretoService = elretoServiceProvider.get();
  }
}
