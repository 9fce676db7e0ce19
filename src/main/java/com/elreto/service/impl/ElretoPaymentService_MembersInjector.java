package com.elreto.service.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets context from the provider on every injectMembers call. A null instance throws
 * NullPointerException.
 */
public final class ElretoPaymentService_MembersInjector implements MembersInjector<ElretoPaymentService> {
  private final Provider<Context> contextProvider;

  public ElretoPaymentService_MembersInjector(Provider<Context> contextProvider) {
    // assert runs only when assertions are enabled. Otherwise a null provider fails later, at
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ElretoPaymentService> create(Provider<Context> contextProvider) {
    return new ElretoPaymentService_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ElretoPaymentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(ElretoPaymentService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
