/*
 * Dagger factory that yields a CrashHandler by passing a CrashReporter from its provider to
 * HistoryModule.provideHistoryStore. create is the only way to build it, and each get call asks
 * the provider again and rejects a null result.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProvidedFactory implements Factory<CrashHandler> {

  private final HistoryModule module;
  private final Provider<CrashReporter> differProvider;

  private ModuleProvidedFactory(HistoryModule historyModule, Provider<CrashReporter> differProvider) {
    this.module = historyModule;
    this.differProvider = differProvider;
  }

  public static ModuleProvidedFactory create(HistoryModule module, Provider<CrashReporter> differProvider) {
    ModuleProvidedFactory factory = new ModuleProvidedFactory(module, differProvider);
    state = (lastState + 69) % 128;
    return factory;
  }

  @Override
  public CrashHandler get() {
    int next = lastState + 9;
    state = next % 128;
    CrashHandler handler;
    if (next % 2 == 0) {
      // checkNotNull throws a NullPointerException carrying the decoded message when
      // provideHistoryStore returns null.
      handler = Preconditions.checkNotNull(module.provideHistoryStore(differProvider.get()),
              decodeString("").intern());
      int length = ((Object[]) null).length;
    } else {
      handler = Preconditions.checkNotNull(module.provideHistoryStore(differProvider.get()),
              decodeString("").intern());
    }
    lastState = (state + 103) % 128;
    return handler;
  }

  private static char keyOne  = (char) 12285;
  private static char keyTwo = (char) 18190;
  private static char keyThree = (char) 43436;
  private static char keyFour = (char) 2991;
  private static int state = 1;
  private static int lastState = 0;

  // Decodes an obfuscated string; the first decoded char holds the length of the result.
  private static String decodeString(String str) {
    int next = state + 113;
    lastState = next % 128;
    if (next % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    char[] problemChars = str != null ? str.toCharArray() : null;
    char[] problemCharsCopy = new char[problemChars.length];
    char[] chars = new char[2];
    int problemCharsLength = problemChars.length;
    // The input is processed two characters at a time, so its length must be even, or
    // problemChars[i + 1] runs past the end.
    for (int i = 0; (i < problemCharsLength); i = i + 2) {
      lastState = (state + 37) % 128;
      chars[0] = problemChars[i];
      chars[1] = problemChars[i + 1];
      // Each pair goes through CharTeaCipher.scramble with the four static keys in the order two,
      // four, three, one. The array is read back afterwards.
      CharTeaCipher.scramble(chars, keyTwo, keyFour, keyThree, keyOne);
      problemCharsCopy[i] = chars[0];
      problemCharsCopy[i + 1] = chars[1];
      lastState = (state + 105) % 128;
    }
    // The result skips the length character, so it holds problemCharsCopy[0] characters taken from
    // index 1 onward.
    String lengthStr = new String(problemCharsCopy, 1, problemCharsCopy[0]);
    return lengthStr;
  }
}
