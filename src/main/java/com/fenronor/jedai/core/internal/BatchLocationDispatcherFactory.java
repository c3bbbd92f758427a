/*
 * Dagger factory that obtains a BatchLocationDispatcher from
 * SystemServiceModule.provideBatchLocationDispatcher using the current SensorListener. create, get
 * and decryptString each advance the static counters counterA and counterB modulo 128. get uses
 * the parity of its step to choose which message string accompanies the null check. Both branches
 * of get obtain the dispatcher the same way; only the message differs.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for constructing {@link BatchLocationDispatcher} objects through
 * {@link SystemServiceModule#provideBatchLocationDispatcher(SensorListener)}.
 */
public final class BatchLocationDispatcherFactory
    implements
      Factory<BatchLocationDispatcher> {

  private final SystemServiceModule moduleHolder;

  private final Provider<SensorListener> sourceProvider;

  private BatchLocationDispatcherFactory(SystemServiceModule moduleHolder,
      Provider<SensorListener> sourceProvider) {
    this.moduleHolder = moduleHolder;
    this.sourceProvider = sourceProvider;
  }

  private static int counterA;

  private static int counterB = 1;

  private static long seed = -835472191034447623L;

  private static char[] keyChars = {};

  public static BatchLocationDispatcherFactory create(SystemServiceModule moduleHolder,
      Provider<SensorListener> sourceProvider) {
    BatchLocationDispatcherFactory factory =  new BatchLocationDispatcherFactory(moduleHolder, sourceProvider);
    int step = counterA + 75;
    counterB = step % 128;
    if (step % 2 == 0)
    {
      int length = ((Object[])null).length;
    }
    return factory;
  }

  @Override
  public final BatchLocationDispatcher get() {
    // Example: with counterB at its initial 1, step is 38, which is even, so the else branch runs
    // and counterA becomes 38.
    int step = counterB + 37;
    counterA = step % 128;
    BatchLocationDispatcher dispatcher;
    String decString;
    if (step % 2 != 0) {
      dispatcher = moduleHolder.provideBatchLocationDispatcher(sourceProvider.get());
      decString = decryptString(0, '\0', 0);
    }
    else
    {
      dispatcher = moduleHolder.provideBatchLocationDispatcher(sourceProvider.get());
      decString = decryptString(56, '\0', 0);
    }
    // Throws a NullPointerException carrying the chosen message if the module returned null.
    return Preconditions.checkNotNull(dispatcher, decString.intern());
  }

  private static String decryptString(int size, char initVect,
      int offset) {
    int step = counterB + 87;
    counterA = step % 128;
    char[] decString = new char[size];
    for (int i = 0; i < size; i++) {
      // Each char XORs the low 16 bits of seed * i with keyChars[offset + i] and initVect, so
      // offset + size must stay within keyChars.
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
