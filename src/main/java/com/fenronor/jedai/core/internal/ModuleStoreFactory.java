/*
 * Obtains a ContextSingleton by calling the StorageModule's provideStore with the Context taken
 * from the injected provider. create() is the only way to build one, and each get() delegates to
 * the module rather than caching anything itself. The null-check message comes from the private
 * character decoder, which shares the static sequence and counter fields with create() and get().
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleStoreFactory implements Factory {
  private static int sequence;

  private static long seed;

  private static int counter;

  private static char charTable[];

  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private ModuleStoreFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ModuleStoreFactory create(StorageModule module, Provider<Context> contextProvider) {
    ModuleStoreFactory factory = new ModuleStoreFactory(module, contextProvider);
    int step = counter + 91;
    sequence = step % 128;
    if ((step % 2 != 0 ? 66 : 89) != 89) {
      try {
        ((ModuleStoreFactory) null).superHashCode();
        return factory;
      } catch (Throwable e) {
        throw e;
      }
    }
    return factory;
  }

  @Override
  public final Object get() {
    int step = sequence + 41;
    counter = step % 128;
    int parity = step % 2;
    // The message string is built on every call, even when the store is non-null, and a null store
    // makes checkNotNull throw NullPointerException instead of returning.
    ContextSingleton store = Preconditions.checkNotNull(
        module.provideStore(contextProvider.get()),
        decodeString(
        56,
        '\0',
        0
        ).intern()
        );
    int nextStep = sequence + 1;
    counter = nextStep % 128;
    int nextParity = nextStep % 2;
    return store;
  }

  // Decodes an obfuscated string from the character table.
  private static String decodeString(int length, char key, int offset) {
    char[] chars = new char[length];
    for (int index = 0; index < length; index++) {
      int step = counter + 95;
      sequence = step % 128;
      int parity = step % 2;
      // Each output char is the table entry XOR index*seed XOR key, with the long result cut to
      // its low 16 bits by the char cast; entries offset through offset+length-1 are read.
      chars[index] = (char) (int) (charTable[offset + index] ^ index * seed ^ key);
      int nextStep = sequence + 21;
      counter = nextStep % 128;
      if (nextStep % 2 == 0) {}
    }

    return new String(chars);
  }

  private int superHashCode() {
    return super.hashCode();
  }

  static {
    seed = 8604604879796748664L;
    counter = 1;
    charTable = new char[]{};
  }
}
