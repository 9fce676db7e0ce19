/*
 * Sets ElretoService's context field from a Dagger Provider. injectMembers rejects a null instance
 * first, while the static injectContext writes the field directly.
 */
package com.elreto.service.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ElretoService; it sets only the context field.
 */
public final class ElretoService_MembersInjector implements MembersInjector<ElretoService> {
  private final Provider<Context> contextProvider;

  public ElretoService_MembersInjector(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ElretoService> create(
      Provider<Context> contextProvider) {  
      return new ElretoService_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ElretoService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  /**
   * Has no null check, so a null instance fails with a NullPointerException on the field write.
   */
  public static void injectContext(
      ElretoService instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }
}
