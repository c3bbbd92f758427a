package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for creating RemoteConfigFetcher instances with three dependencies. */
public final class ThreeInputFactory implements Factory{
  private final Provider<SignatureVerifier> firstProvider;
  private final Provider<RecordWrapper> secondProvider;
  private final Provider<LocationReportFactory> thirdProvider;

  /**
   * Private constructor.
   *
   * @param provider1 provider for SignatureVerifier
   * @param provider2 provider for RecordWrapper
   * @param provider3 provider for LocationReportFactory
   */
  private ThreeInputFactory(Provider<SignatureVerifier> provider1, Provider<RecordWrapper> provider2, Provider<LocationReportFactory> provider3) {
    firstProvider = provider1;
    secondProvider = provider2;
    thirdProvider = provider3;
  }

  /**
   * Creates a new ThreeInputFactory instance.
   *
   * @param provider1 provider for SignatureVerifier
   * @param provider2 provider for RecordWrapper
   * @param provider3 provider for LocationReportFactory
   * @return a new ThreeInputFactory instance
   */
  public static ThreeInputFactory create(Provider<SignatureVerifier> provider1, Provider<RecordWrapper> provider2, Provider<LocationReportFactory> provider3) {
    return new ThreeInputFactory(provider1, provider2, provider3);
  }

  @Override
  public final Object get() {
    return new RemoteConfigFetcher(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
