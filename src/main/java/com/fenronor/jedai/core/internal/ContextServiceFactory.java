/*
 * Supplies the StatusCounterStore to the injection graph by passing the current Context,
 * PrefsOpener and Clock from their providers to LocationModule.provideCoreService and rejecting a
 * null result. The null-check message comes from decode, which slices a static char table and then
 * applies an optional delta step, a rotation, an optional reversal and a shift, in that order. The
 * static counter and sequence fields are stepped modulo 128 by get, create and decode.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.UnsupportedEncodingException;

import javax.inject.Provider;

/**
 * Factory class for {@link StatusCounterStore}.
 */
public final class ContextServiceFactory
    implements Factory<StatusCounterStore> {
  private final LocationModule locationModule;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsOpener> sourceProvider;

  private final Provider<Clock> helperProvider;

  private ContextServiceFactory(LocationModule locationModule,
      Provider<Context> contextProvider,
      Provider<PrefsOpener> sourceProvider,
      Provider<Clock> helperProvider) {
    this.locationModule = locationModule;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public StatusCounterStore get() {
    int i = counter + 59;
    sequence = i % 128;
    // The three providers are queried in argument order on each call. A null service makes
    // checkNotNull throw NullPointerException with the decoded message.
    StatusCounterStore service = Preconditions.checkNotNull(locationModule.provideCoreService(contextProvider.get(), sourceProvider.get(), helperProvider.get()), decode(false, "", new int[]{}).intern());
    int i2 = sequence + 3;
    counter = i2 % 128;
    return service;
  }

  public static ContextServiceFactory create(LocationModule locationModule,
      Provider<Context> contextProvider,
      Provider<PrefsOpener> sourceProvider,
      Provider<Clock> helperProvider) {
    ContextServiceFactory factory = new ContextServiceFactory(locationModule, contextProvider, sourceProvider, helperProvider);
    int i = sequence + 33;
    counter = i % 128;
    return factory;
  }

  // Obfuscation state counters
  private static int counter;
  private static int sequence = 1;

  // Decodes a string from the table; layout holds offset, length, shift and rotation
  private static String decode(boolean reverse, String mask, int[] layout) {
    try {
      byte[] bytes = null;
      int i = sequence + 25;
      counter = i % 128;
      if (i % 2 != 0) {
        int trap = 34 / 0;
      }
      if (mask != null) {
        bytes = mask.getBytes("ISO-8859-1");
      }
      // layout must hold at least four ints, and offset + length must fit inside table, or the
      // array accesses throw.
      int offset = layout[0];
      int length = layout[1];
      int shift = layout[2];
      int rotation = layout[3];
      char[] chars = new char[length];
      System.arraycopy(table, offset, chars, 0, length);

      char[] decoded;
      // With a mask, each char is doubled, plus one where its mask byte is 1, minus the previous
      // decoded char. For chars {3, 4} and mask bytes {1, 0}, this gives 6 + 1 - 0 = 7, then 8 - 7
      // = 1. The mask needs at least length bytes.
      if (bytes != null) {
        decoded = new char[length];
        char previous = '\0';
        for (int j = 0; j < length; j++) {
          int k = sequence + 93;
          counter = k % 128;
          if (bytes[j] == 1) {
            decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
          } else {
            decoded[j] = (char) ((chars[j] << 1) - previous);
          }
          previous = decoded[j];
        }
      } else {
        decoded = chars;
      }

      // Rotates left by rotation places: for "abcde" and rotation 2, the first two chars move to
      // the end, giving "cdeab". rotation must not exceed length.
      if (rotation > 0) {
        char[] copy = new char[length];
        System.arraycopy(decoded, 0, copy, 0, length);
        int split = length - rotation;
        System.arraycopy(copy, 0, decoded, split, rotation);
        System.arraycopy(copy, rotation, decoded, 0, split);
      }

      char[] result;
      if (!reverse) {
        result = decoded;
      } else {
        result = new char[length];
        for (int j = 0; j < length; j++) {
          int k = sequence + 83;
          counter = k % 128;
          result[j] = decoded[length - j - 1];
        }
      }

      // The shift is subtracted from every char after any reversal and wraps within the char
      // range.
      if (shift > 0) {
        for (int j = 0; j < length; j++) {
          result[j] -= shift;
        }
      }
      return new String(result);
    } catch (UnsupportedEncodingException e) {
      throw rethrow(e);
    }
  }

  /**
   * Throws the given exception as an unchecked type through generic inference, so decode need not
   * declare UnsupportedEncodingException. The RuntimeException return type lets callers write
   * throw in front of the call.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // String table
  private static char[] table = new char[]{};
}
