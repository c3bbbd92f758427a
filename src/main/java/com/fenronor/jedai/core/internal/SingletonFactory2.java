package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SingletonFactory2 implements Factory<SignatureVerifier> {
  private static final SingletonFactory2 INSTANCE = new SingletonFactory2();

  public static SingletonFactory2 create() {
    return INSTANCE;
  }

  @Override
  public SignatureVerifier get() {
    return new SignatureVerifier();
  }
}
