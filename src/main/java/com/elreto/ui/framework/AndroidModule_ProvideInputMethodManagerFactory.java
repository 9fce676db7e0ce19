/*
 * Gets the InputMethodManager from AndroidModule on every get(). The module is the only
 * dependency, since it reads the service from its stored application.
 */
package com.elreto.ui.framework;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideInputMethodManagerFactory
    implements Factory<InputMethodManager> {
  private final AndroidModule module;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    // If the service lookup yields null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideInputMethodManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(AndroidModule module) {
    return new AndroidModule_ProvideInputMethodManagerFactory(module);
  }
}
