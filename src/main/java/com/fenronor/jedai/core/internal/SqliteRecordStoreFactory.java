/*
 * Dagger factory that obtains the repository from JedAIModule.provideRepository with the
 * ContextSingleton from its provider, and rejects a null result through
 * Preconditions.checkNotNull. The check's message comes from decrypt, which copies two key arrays,
 * adjusts them with its char and int arguments, then for each output position calls
 * CharMixer.mixStep and XORs the input char with a key char and the three static XOR keys.
 * stateCounter and stateIndex are stepped as a side effect and never enter the output chars.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SqliteRecordStoreFactory implements Factory {
  private static int stateCounter = 0;
  private static int stateIndex = 1;
  private final JedAIModule module;

  private final Provider<ContextSingleton> provider;
  /**
   * The three XOR keys are applied to every output char; after the char cast only the low 16 bits
   * of xorLongKey matter.
   */
  private static long xorLongKey = 6615628418716381113L; private static char xorCharKey = 0; private static int xorIntKey = 0; private SqliteRecordStoreFactory(JedAIModule paramJedAIModule, Provider<ContextSingleton> paramProvider) {
    this.module = paramJedAIModule;
    this.provider = paramProvider;
  }

  public static SqliteRecordStoreFactory create(JedAIModule paramJedAIModule, Provider<ContextSingleton> paramProvider) {
    SqliteRecordStoreFactory serviceFactory = new SqliteRecordStoreFactory(paramJedAIModule, paramProvider);
    int i = stateCounter + 69;
    stateIndex = i % 128;
    int j = i % 2;
    return serviceFactory;
  }

  @Override
  public final Object get() {
    int i = stateCounter + 37;
    stateIndex = i % 128;
    if (i % 2 == 0) {}
    // The message is built and interned on every get, since it is evaluated before checkNotNull
    // runs.
    return Preconditions.checkNotNull(this.module.provideRepository(this.provider.get()), decrypt("", '\u363c', "", "", 0).intern());
  }

  // Decodes an obfuscated string literal.
  private static String decrypt(String paramString1, char paramChar, String paramString2, String paramString3, int paramInt) {
    Object str3 = paramString1;
    Object str2 = paramString2;
    Object str1 = paramString3;
    int i = stateCounter + 31;
    stateIndex = i % 128;
    int j = i % 2;
    if (j == 0) {
      // deliberately throws ArithmeticException when reached
      try {
        int quotient = 52 / 0;
      } catch (Throwable localThrowable) {
        throw localThrowable;
      }
      if (paramString3 != null) {
        str1 = paramString3.toCharArray();
      }
    } else if (paramString3 != null) {
      str1 = paramString3.toCharArray();
    }
    char[] arrayOfChar3 = (char[]) str1;
    if (paramString2 != null) {
      i = stateCounter + 103;
      stateIndex = i % 128;
      boolean isEven = i % 2 == 0;
      if (isEven ? false : true) {
        str2 = paramString2.toCharArray();
      } else {
        str2 = paramString2.toCharArray();
        // deliberately throws NullPointerException when reached
        try {
          ((SqliteRecordStoreFactory) null).superHashCode();
        } catch (Throwable localThrowable) {
          throw localThrowable;
        }
      }
    }
    char[] arrayOfChar2 = (char[]) str2;
    if (paramString1 != null) {
      str3 = paramString1.toCharArray();
      int m = stateCounter + 75;
      stateIndex = m % 128;
      int n = m % 2;
    }
    char[] arrayOfChar1 = (char[]) str3;
    // Working copies of the two key arrays, so the edits below change only these copies.
    char[] arrayOfChar4 = (char[]) arrayOfChar3.clone();
    char[] arrayOfChar5 = (char[]) arrayOfChar2.clone();
    int k = 0;
    // The first key's char 0 is XORed with paramChar and the second key's char 2 is raised by
    // paramInt, so the keys need at least 1 and 3 chars.
    arrayOfChar4[0] = ((char) (arrayOfChar4[0] ^ paramChar));
    arrayOfChar5[2] = ((char) (arrayOfChar5[2] + paramInt));
    // Output length equals paramString1's length; the keys only steer the per-char mask.
    int i2 = arrayOfChar1.length;
    char[] arrayOfChar6 = new char[i2];
    for (; ; ) {
      int i1 = k;
      if (i1 >= i2) {
        break;
      }
      i = stateCounter + 29;
      stateIndex = i % 128;
      int i3 = i % 2;
      CharMixer.mixStep(arrayOfChar4, arrayOfChar5, i1);
      // Position i reads first-key char (i+3)%4, cycling through indices 3, 0, 1, 2 for positions
      // 0 to 3; mixStep runs before this read, so even position 0 sees the key after a step.
      arrayOfChar6[i1] = ((char) (arrayOfChar1[i1] ^ arrayOfChar4[((i1 + 3) % 4)] ^ xorLongKey ^ xorIntKey ^ xorCharKey));
      k = i1 + 1;
    }
    return new String(arrayOfChar6);
  }

  /**
   * Returns Object's identity hash code for this instance.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
