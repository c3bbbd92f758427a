package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class PrefsOpenerModule implements Factory<PrefsOpener> {
  private static final PrefsOpenerModule INSTANCE = new PrefsOpenerModule();

  public static PrefsOpenerModule create() {
    return INSTANCE;
  }

  @Override
  public PrefsOpener get() {
    return new PrefsOpener();
  }
}
