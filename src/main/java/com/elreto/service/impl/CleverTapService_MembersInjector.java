package com.elreto.service.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets context from the provider. A null instance passed to injectMembers throws
 * NullPointerException.
 */
public final class CleverTapService_MembersInjector implements MembersInjector<CleverTapService> {
  private final Provider<Context> contextProvider;

  public CleverTapService_MembersInjector(Provider<Context> contextProvider) {
    // assert runs only when assertions are enabled. Otherwise a null provider fails later, at
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CleverTapService> create(Provider<Context> contextProvider) {
    return new CleverTapService_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CleverTapService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  /**
   * This static form has no null check on instance.
   */
  public static void injectContext(CleverTapService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
