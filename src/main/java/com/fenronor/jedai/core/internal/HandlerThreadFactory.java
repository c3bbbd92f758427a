/*
 * Dagger factory that returns the location HandlerThread supplied by a LocationFetcherModule,
 * refusing a null result. Each get call goes back to the module, and the null-check message comes
 * from the private string routine.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory implements Factory {
  private final LocationFetcherModule threadSource;

  private HandlerThreadFactory(LocationFetcherModule threadSource) {
    this.threadSource = threadSource;
  }

  @Override public final Object get() {
    // checkNotNull throws NullPointerException carrying the given message if the module returns
    // null.
    HandlerThread instance =
        Preconditions.checkNotNull(threadSource.provideLocationThread(), decodeString("", 56, false, 291, 5).intern());
    return instance;
  }

  public static HandlerThreadFactory create(LocationFetcherModule threadSource) {
    return new HandlerThreadFactory(threadSource);
  }

  /**
   * Subtracted from every shifted char, together with the per-call offset.
   */
  private static int seedA = 197;

  // Shifts each char by offset minus seedA, rotates left by rotation and optionally reverses
  private static String decodeString(String encoded, int length, boolean reverse, int offset, int rotation)
  {
    char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
    char[] shifted = new char[length];
    for (int i = 0; i < length; i++)
    {
      // Char arithmetic wraps modulo 65536, so adding offset and then subtracting seedA never
      // fails on overflow.
      shifted[i] = (char) (encodedChars[i] + offset);
      shifted[i] -= seedA;
    }

    if (rotation > 0)
    {
      char[] copy = new char[length];
      System.arraycopy(shifted, 0, copy, 0, length);
      // Example with length 5 and rotation 2: copy[0..1] move to positions 3..4 and copy[2..4]
      // move to 0..2, a left rotation by two.
      int split = length - rotation;
      System.arraycopy(copy, 0, shifted, split, rotation);
      System.arraycopy(copy, rotation, shifted, 0, split);
    }

    char[] result;
    if (!reverse)
    {
      result = shifted;
    }
    else
    {
      result = new char[length];
      for (int i = 0; i < length; i++)
      {
        result[i] = shifted[length - i - 1];
      }
    }
    return new String(result);
  }
}
