package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripDataStoreFactory implements Factory
{
  private static long mixFactor;

  private static int mixBits;

  private static char mixChar = '\u6462';

  // Counters that steer which branch is taken.
  private static int branchSeed;

  private static int branchState = 1;

  private final CoreBindingsModule module;
  private final Provider<SqliteActivityTripStore> provider;

  private TripDataStoreFactory(CoreBindingsModule module
    , Provider<SqliteActivityTripStore> provider)
  {
    this.module = module;
    this.provider = provider;
  }

  @Override public final Object get()
  {
    branchState = (branchSeed + 87) % 128;
    TripDataStore result = Preconditions.checkNotNull(module.bindReportTarget(provider.get())
      , decodeString("", '\u7908', "\u0000\u0000\u0000\u0000", "", 0).intern());
    int step = branchState + 11;
    branchSeed = step % 128;
    if (step % 2 != 0)
    {
      throw new NullPointerException();
    }
    return result;
  }

  public static TripDataStoreFactory create(CoreBindingsModule module
    , Provider<SqliteActivityTripStore> provider)
  {
    TripDataStoreFactory factory = new TripDataStoreFactory(module, provider);
    branchSeed = (branchState + 9) % 128;
    return factory;
  }

  // Decodes the encoded characters with a mixed key.
  private static String decodeString(String encoded, char keyChar, String stateText,
    String keyText, int adjust) {
    int step = branchSeed + 59;
    branchState = step % 128;
    if (step % 2 == 0) {
      throw new NullPointerException();
    }
    char[] keyChars = null;
    if (keyText != null) {
      int check = branchState + 13;
      branchSeed = check % 128;
      keyChars = keyText.toCharArray();
      if (check % 2 != 0) {
        throw new ArithmeticException("/ by zero");
      }
    }
    char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : null);
    char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : null);
    char[] mixedKey = (char[]) keyChars.clone();
    char[] mixedState = (char[]) stateChars.clone();
    mixedKey[0] = (char) (keyChar ^ mixedKey[0]);
    mixedState[2] += (char) adjust;
    int length = encodedChars.length;
    char[] result = new char[length];
    int index = 0;
    while (index < length) {
      int loopStep = branchState + 39;
      branchSeed = loopStep % 128;
      if (loopStep % 2 != 0) {
        CharMixer.mixStep(mixedKey, mixedState, index);
        result[index] = (char) (int) ((encodedChars[index] & mixedKey[(index >>> 3) * 3]) * mixFactor | mixBits | mixChar);
        index += 61;
      } else {
        CharMixer.mixStep(mixedKey, mixedState, index);
        result[index] = (char) (int) (encodedChars[index] ^ mixedKey[(index + 3) % 4] ^ mixFactor ^ mixBits ^ mixChar);
        index++;
      }
    }
    return new String(result);
  }
}
