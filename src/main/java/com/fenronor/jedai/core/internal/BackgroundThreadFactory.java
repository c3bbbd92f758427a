/*
 * Supplies a HandlerThread to the injection graph by asking
 * SystemServiceModule.provideManagerThread for it and rejecting a null result with
 * Preconditions.checkNotNull. The message for that check is built by decode from character arrays,
 * a CharMixer step and static XOR values. The static counter and sequence fields are shared by
 * get, create and decode, which each set one from the other plus a constant, modulo 128, so both
 * stay within 0 to 127.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for {@link HandlerThread}.
 */
public final class BackgroundThreadFactory
    implements Factory<HandlerThread> {
  private final SystemServiceModule systemServiceModule;

  private BackgroundThreadFactory(SystemServiceModule systemServiceModule) {
    this.systemServiceModule = systemServiceModule;
  }

  @Override
  public HandlerThread get() {
    int i = counter + 109;
    sequence = i % 128;
    // checkNotNull returns the thread unchanged when it is non-null and otherwise throws
    // NullPointerException carrying the decoded message. The message is an argument, so it is
    // built on every call, before the check runs.
    HandlerThread thread = Preconditions.checkNotNull(systemServiceModule.provideManagerThread(), decode("", '\u095b', "", "", 0).intern());
    int i2 = counter + 83;
    sequence = i2 % 128;
    if (i2 % 2 == 0) {
      int trap = 12 / 0;
    }
    return thread;
  }

  public static BackgroundThreadFactory create(SystemServiceModule systemServiceModule) {
    BackgroundThreadFactory factory = new BackgroundThreadFactory(systemServiceModule);
    int i = counter + 53;
    sequence = i % 128;
    if (i % 2 == 0) {
      ((BackgroundThreadFactory) null).hashCode();
    }
    return factory;
  }

  private static long seed = 7824007106585197251L;

  // Obfuscation state counters
  private static int counter;
  private static int sequence = 1;

  // Decodes the data chars with a state block mixed by the key on each step
  private static String decode(String data, char mask, String key, String state, int keyOffset) {
    // key and state must be non-null, with state at least four chars and key at least three,
    // because both are cloned and indexed below.
    char[] stateChars = state != null ? state.toCharArray() : null;
    char[] keyChars = null;
    if (key != null) {
      int i = sequence + 69;
      counter = i % 128;
      keyChars = key.toCharArray();
      if (i % 2 != 0) {
        ((BackgroundThreadFactory) null).hashCode();
      }
    }
    char[] dataChars = null;
    if (data != null) {
      int i = sequence + 85;
      counter = i % 128;
      dataChars = data.toCharArray();
    }
    char[] a = stateChars.clone();
    char[] a5 = keyChars.clone();
    a[0] = (char) (mask ^ a[0]);
    a5[2] += (char) keyOffset;
    int length = dataChars.length;
    char[] l1 = new char[length];
    for (int i = 0; i < length; i++) {
      int i3 = counter + 15;
      sequence = i3 % 128;
      CharMixer.mixStep(a, a5, i);
      // Each output char mixes the data char with state slot (i + 3) % 4, so position 0 uses slot
      // 3 and position 1 uses slot 0. The long seed makes the expression a long, and the char cast
      // keeps only its low 16 bits.
      l1[i] = (char) (dataChars[i] ^ a[(i + 0x3) % 0x4] ^ seed ^ offset ^ marker);
    }
    String s = new String(l1);
    int i2 = sequence + 119;
    counter = i2 % 128;
    if (i2 % 2 != 0) {
      int trap = ((Object[]) null).length;
    }
    return s;
  }

  // XOR offset
  private static int offset;
  // XOR marker
  private static char marker;
}
