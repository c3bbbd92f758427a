package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModuleFactory implements Factory<PreferencesFactory> {
  private final PreferencesModule module;

  private PreferencesModuleFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public PreferencesFactory get() {
    return Preconditions.checkNotNullFromProvides(module.providePreferencesFactory());
  }

  public static PreferencesModuleFactory create(PreferencesModule module) {
    return new PreferencesModuleFactory(module);
  }
}
