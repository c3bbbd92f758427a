/*
 * Input-free Dagger factory; create returns one shared instance and every get builds a new
 * EmptyConfigHolder.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ConfigSourceFactory implements Factory<EmptyConfigHolder> {
  private static final ConfigSourceFactory INSTANCE = new ConfigSourceFactory();

  public static ConfigSourceFactory create() {
    return INSTANCE;
  }

  @Override
  public EmptyConfigHolder get() {
    return new EmptyConfigHolder();
  }
}
