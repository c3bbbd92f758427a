package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for constructing {@link LoggedSingletonA} objects through
 * {@link SystemServiceModule#provideLoggedSingletonA(SensorListener)}.
 */
public final class ServiceFactory6
    implements
      Factory<LoggedSingletonA> {

  private final SystemServiceModule moduleHolder;

  private final Provider<SensorListener> sourceProvider;

  private ServiceFactory6(SystemServiceModule moduleHolder,
      Provider<SensorListener> sourceProvider) {
    this.moduleHolder = moduleHolder;
    this.sourceProvider = sourceProvider;
  }

  private static int counterA;

  private static int counterB = 1;

  private static long seed = -835472191034447623L;

  private static char[] keyChars = {};

  public static ServiceFactory6 create(SystemServiceModule moduleHolder,
      Provider<SensorListener> sourceProvider) {
    ServiceFactory6 serviceFactory6 =  new ServiceFactory6(moduleHolder, sourceProvider);
    int step = counterA + 75;
    counterB = step % 128;
    if (step % 2 == 0)
    {
      int length = ((Object[])null).length;
    }
    return serviceFactory6;
  }

  @Override
  public final LoggedSingletonA get() {
    int step = counterB + 37;
    counterA = step % 128;
    LoggedSingletonA loggedSingletonA;
    String decString;
    if (step % 2 != 0) {
      loggedSingletonA = moduleHolder.provideLoggedSingletonA(sourceProvider.get());
      decString = decryptString(0, '\0', 0);
    }
    else
    {
      loggedSingletonA = moduleHolder.provideLoggedSingletonA(sourceProvider.get());
      decString = decryptString(56, '\0', 0);
    }
    return Preconditions.checkNotNull(loggedSingletonA, decString.intern());
  }

  private static String decryptString(int size, char initVect,
      int offset) {
    int step = counterB + 87;
    counterA = step % 128;
    char[] decString = new char[size];
    for (int i = 0; i < size; i++) {
      decString[i] = ((char) ((seed * i) ^ keyChars[offset + i] ^ initVect));
    }
    String rc = new String(decString);
    int next = counterB + 81;
    counterA = next % 128;
    if (next % 2 != 0)
    {
      int quotient = 41 / 0;
    }
    return rc;
  }

}
