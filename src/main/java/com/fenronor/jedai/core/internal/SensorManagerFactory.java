/*
 * Dagger factory that supplies a SensorManager from SystemServiceModule, using a Context taken
 * from its provider. get() passes the module's result through Preconditions.checkNotNull, with a
 * message built by decodeString. decodeString copies a slice of the static char table and can
 * rebuild it from a byte string, rotate it, reverse it and shift each char down. The static index
 * and counter are stepped modulo 128 and choose between branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorManagerFactory implements Factory<SensorManager> {
  private static int index = 1;

  private static int counter = 0;

  /**
   * The module does the actual lookup; get() asks it again on every call.
   */
  private final SystemServiceModule module;

  private static char[] table = new char[]{};

  /**
   * Read on each get() call, so whatever Context the provider returns at that moment is the one
   * used.
   */
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private SensorManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    int step = counter + 1;
    index = (step % 128);
    SensorManager manager;
    String message;
    if (!((step % 2) != 0)) {
      manager = module.getSensorManager(contextProvider.get());
      message = decodeString(true, "", new int[]{});
    } else {
      manager = module.getSensorManager(contextProvider.get());
      message = decodeString(true, "", new int[]{});
    }
    // Throws NullPointerException with the decoded message if the module returned null.
    SensorManager checked = Preconditions.checkNotNull(manager, message.intern());
    int next = counter + 73;
    index = (next % 128);
    if ((next % 2 == 0 ? 84 : 87) != 84) {
      return checked;
    }
    try {
      int trap = 97 / 0;
      return checked;
    } catch (Throwable e) {
      throw e;
    }
  }

  public static SensorManagerFactory create(SystemServiceModule module,
      Provider<Context> contextProvider) {
    SensorManagerFactory factory = new SensorManagerFactory(module, contextProvider);
    int next = counter + 81;
    index = (next % 128);
    if ((next % 2 == 0 ? 46 : 71) != 46) {
      return factory;
    }
    try {
      Object nothing = null;
      nothing.hashCode();
      return factory;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * The unchecked cast to T is erased, so any Throwable, checked or not, escapes without being
   * declared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw((T) thrown);
  }

  /**
   * Decodes an obfuscated string from the character table.
   */
  private static String decodeString(boolean condition, String str, int[] params) {
    try {
      int step = index + 21;
      counter = ((step) % 128);
      int parity = step % 2;
      byte decodeBuffer[] = (byte[]) (str != null?str.getBytes("") : str);
      int position = 0;
      // params holds, in order, the start offset into table, the slice length, the amount
      // subtracted from each char and the rotation count.
      int offset = params[0];
      int length = params[1];
      int distance = params[2];
      int rotation = params[3];
      char buffer[] = table;
      char src[] = new char[length];
      System.arraycopy(buffer, offset, src, 0, length);
      char result[] = null;
      // Each output char is the source char doubled, plus 1 when the matching byte equals 1, minus
      // the previous output char. For source 50 with byte 1 this gives 101. The next source 60
      // with byte 0 then gives 120 - 101 = 19.
      if (decodeBuffer != null) {
        result = new char[length];
        char previous = 0;
        for(int i = 0;i < length;i++) {
          if (decodeBuffer[i] != 1) {
            result[i] = ((char) ((src[i] << 1) - previous));
          } else {
            result[i] = ((char) ((src[i] << 1) + 1 - previous));
          }
          previous = result[i];
        }
      } else {
        result = src;
      }
      // Rotates left by rotation places. For length 5 and rotation 2, [a,b,c,d,e] becomes
      // [c,d,e,a,b].
      if (!(rotation <= 0)) {
        int rotateStep = counter + 63;
        index = (rotateStep % 128);
        int rotateParity = rotateStep % 2;
        char temp[] = new char[length];
        System.arraycopy(result, 0, temp, 0, length);
        int split = length - rotation;
        System.arraycopy(temp, 0, result, split, rotation);
        System.arraycopy(temp, rotation, result, 0, split);
      }
      char output[];
      // When condition is true, the chars are written out in reverse order.
      if (condition) {
        output = new char[length];
        int reverseStep = counter + 93;
        index = (reverseStep % 128);
        int reverseParity = reverseStep % 2;
        int i = 0;
        while (i < length) {
          int loopStep = counter + 61;
          index = (loopStep % 128);
          if (loopStep % 2 != 0) {
            output[i] = result[length - i - 1];
            i++;
            continue;
          }
          output[i] = result[(length + i) >>> 0];
          i += 35;
        }
      } else {
        output = result;
      }
      // Subtracts params[2], the same value as distance, from every char.
      if (distance > 0) {
        int firstStep = index + 61;
        counter = (firstStep % 128);
        int firstParity = firstStep % 2;
        int secondStep = index + 19;
        counter = (secondStep % 128);
        int secondParity = secondStep % 2;
        for(;position < length;position++) {
          output[position] -= params[2];
        }
      }
      return new String(output);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
}
