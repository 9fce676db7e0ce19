/*
 * Supplies a PointEnCashView with its Context from a single provider, either through
 * injectMembers, which rejects a null instance, or through the static injectContext helper.
 */
package com.elreto.ui.view;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointEnCashView_MembersInjector implements MembersInjector<PointEnCashView> {
  private final Provider<Context> contextProvider;

  /**
   * The assert catches a null provider only when assertions are enabled; otherwise the null shows
   * up only when get() is first called.
   */
  public PointEnCashView_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PointEnCashView> create(Provider<Context> contextProvider) {
    return new PointEnCashView_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PointEnCashView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(PointEnCashView instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
