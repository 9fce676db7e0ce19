/*
 * Sets the context and deviceRegistrationService fields of a RegistrationService from two
 * providers. injectMembers fills both fields with one get() each. The static injectContext and
 * injectDeviceRegistrationService each set one field. RegistrationService's methods read both
 * fields, so these fields must be set before registerInBackground, success or failure run.
 */
package com.elreto.service.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationService_MembersInjector implements MembersInjector<RegistrationService> {
  private final Provider<Context> contextProvider;
  private final Provider<ElretoService> deviceRegistrationServiceProvider;

  /**
   * Null providers are caught here only when assertions are enabled.
   */
  public RegistrationService_MembersInjector(Provider<Context> contextProvider, Provider<ElretoService> deviceRegistrationServiceProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceRegistrationServiceProvider != null;
    this.deviceRegistrationServiceProvider = deviceRegistrationServiceProvider;
  }

  public static MembersInjector<RegistrationService> create(Provider<Context> contextProvider, Provider<ElretoService> deviceRegistrationServiceProvider) {
    return new RegistrationService_MembersInjector(contextProvider, deviceRegistrationServiceProvider);
  }

  @Override
  public void injectMembers(RegistrationService instance) {
    // A null target is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.deviceRegistrationService = deviceRegistrationServiceProvider.get();
  }

  public static void injectContext(RegistrationService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectDeviceRegistrationService(RegistrationService instance, Provider<ElretoService> deviceRegistrationServiceProvider) {
    instance.deviceRegistrationService = deviceRegistrationServiceProvider.get();
  }
}
