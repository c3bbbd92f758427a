/*
 * Stateless Dagger factory: create always returns the one shared factory instance, while each get
 * builds a new SignatureVerifier.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SignatureVerifierFactory implements Factory<SignatureVerifier> {
  private static final SignatureVerifierFactory INSTANCE = new SignatureVerifierFactory();

  public static SignatureVerifierFactory create() {
    return INSTANCE;
  }

  @Override
  public SignatureVerifier get() {
    return new SignatureVerifier();
  }
}
