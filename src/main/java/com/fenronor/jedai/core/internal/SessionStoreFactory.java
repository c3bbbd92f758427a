/*
 * Dagger factory that produces the SessionStore by passing the ConfigStore from its provider to
 * SessionStoreModule.provideLocationStore, and rejects a null result through
 * Preconditions.checkNotNull with a message built by decode. Static counters are stepped on each
 * create, get and decode call and never feed into the returned store. Both branches in get make
 * the same provider call and differ only in the shift passed to decode. decode walks its input
 * backwards and maps each element through charTable, subtracting charOffset.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private static int counterA;
  private static int counterB = 1;
  private static boolean useCharInput = true;
  private static int charOffset = 201;
  private static char[] charTable = {};
  private static boolean useByteInput = true;

  private final SessionStoreModule module;

  private final Provider<ConfigStore> provider;

  private SessionStoreFactory(SessionStoreModule module, Provider<ConfigStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SessionStoreFactory create(SessionStoreModule module, Provider<ConfigStore> provider) {
    SessionStoreFactory factory = new SessionStoreFactory(module, provider);
    int counter = counterA + 81;
    counterB = counter % 128;
    int parity = counter % 2;
    return factory;
  }

  @Override
  public SessionStore get() {
    int counter = counterB + 83;
    counterA = counter % 128;
    SessionStore store;
    int shift;
    if ((counter % 2 != 0 ? 56 : 60) != 56) {
      store = module.provideLocationStore(provider.get());
      shift = 127;
    } else {
      store = module.provideLocationStore(provider.get());
      shift = 47;
    }
    // The message is built and interned on every call, even when store is non-null, because it is
    // an argument evaluated before checkNotNull runs.
    return Preconditions.checkNotNull(store,
        decode(null, null, shift,
        "")
        .intern());
  }

  // Decodes an obfuscated message from bytes, chars or codes through the character table.
  private static String decode(String chars, int[] codes, int shift, String bytes) {
    try {
      Object input = chars;
      // ISO-8859-1 gives one byte per char; Java bytes are signed, so a char above 127 becomes a
      // negative value before shift is added to it.
      byte[] byteInput = (byte[]) (bytes != null ? bytes.getBytes("ISO-8859-1") : bytes);
      int index = 0;
      if ((chars != null ? 1 : 0) != 0) {
        int counter = counterA + 113;
        counterB = counter % 128;
        int parity = counter % 2;
        input = chars.toCharArray();
        int nextCounter = counterA + 69;
        counterB = nextCounter % 128;
        int nextParity = nextCounter % 2;
      }
      char[] charInput = (char[]) input;
      char[] table = charTable;
      int offset = charOffset;
      // While useByteInput is set, the byte path at the end runs; the char and code paths run only
      // once it is cleared.
      if ((useByteInput ? 76 : 90) != 76) {
        if (useCharInput) {
          int length = charInput.length;
          char[] result = new char[length];
          for (int pos = 0; (pos < length ? 1 : 0) == 1; pos++) {
            // Output is reversed: position pos reads element length-1-pos, e.g. for length 3, pos
            // 0 reads element 2 and pos 2 reads element 0.
            result[pos] = (char) (table[charInput[length - 1 - pos] - shift] - offset);
          }
          return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        while (index < length) {
          int counter = counterA + 49;
          counterB = counter % 128;
          if (counter % 2 == 0) {
            result[index] = (char) (table[codes[length * 1 << index] % shift] >> offset);
            index += 119;
            continue;
          }
          result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
          index++;
        }
        return new String(result);
      }
      int length = byteInput.length;
      char[] result = new char[length];
      int counter = counterA + 75;
      counterB = counter % 128;
      int parity = counter % 2;
      // Runs while pos < length; the ternary only restates that test.
      for (int pos = 0; (pos < length ? 0 : 1) != 1; pos++) {
        // Table index is the signed byte plus shift, and the char is the table entry minus offset,
        // truncated to 16 bits.
        result[pos] = (char) (table[byteInput[length - 1 - pos] + shift] - offset);
      }
      return new String(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
