package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<MinPointCalculator> {
  private static final NoArgFactory INSTANCE = new NoArgFactory();

  public static NoArgFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public MinPointCalculator get() {
    return new MinPointCalculator();
  }
}
