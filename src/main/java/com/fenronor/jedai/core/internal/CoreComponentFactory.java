/*
 * Supplies a LocationSource through the dependency-injection Factory contract. get() takes a
 * TripRepository from the provider, passes it to the module's bindTimer and returns the result
 * after a non-null check. The static counters flowCounter and flowMirror are shared by create, get
 * and decodeString. Each step adds a constant to one counter, stores the result modulo 128 in the
 * other and uses its parity to pick a branch. decodeString builds the check's failure message from
 * a length, shift and rotation chosen by that parity.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreComponentFactory implements Factory {
  // Opaque control-flow state shared by the methods below.
  private static int flowCounter = 1;

  private static int flowMirror;

  // Offset subtracted from every decoded character.
  private static int charShift = 41;

  private final CoreBindingsModule module;

  private final Provider<TripRepository> provider;

  private CoreComponentFactory(CoreBindingsModule module, Provider<TripRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CoreComponentFactory create(CoreBindingsModule module,
      Provider<TripRepository> provider) {
    CoreComponentFactory coreComponentFactory = new CoreComponentFactory(module, provider);
    int step = flowMirror + 81;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      return coreComponentFactory;
    }
    ((CoreComponentFactory) null).superHashCode();
    return coreComponentFactory;
  }

  @Override
  public final Object get() {
    int step = flowMirror + 73;
    flowCounter = step % 128;
    LocationSource locationSource;
    int length;
    int shift;
    int rotation;
    // Both branches make the same bindTimer call and differ only in the message parameters, so the
    // returned object does not depend on parity.
    if (step % 2 == 0) {
      locationSource = module.bindTimer(provider.get());
      length = 64;
      shift = 5167;
      rotation = 47;
    } else {
      locationSource = module.bindTimer(provider.get());
      length = 56;
      shift = 135;
      rotation = 38;
    }
    // The message is built before the check runs, so decodeString is called even when
    // locationSource is non-null.
    return Preconditions.checkNotNull(locationSource,
        decodeString("", length, true, shift, rotation).intern());
  }

  // Decodes an obfuscated message: shifts each character, rotates the result and optionally reverses it.
  private static String decodeString(String str, int length, boolean reverse, int shift, int rotation) {
    char[] chars = null;
    if (str != null) {
      int step = flowCounter + 9;
      flowMirror = step % 128;
      if (step % 2 != 0) {
        chars = str.toCharArray();
        int quotient = 4 / 0;
      } else {
        chars = str.toCharArray();
      }
    }
    // Each character is cut to 16 bits by the char cast, and chars must hold at least length
    // characters for the loop to read.
    char[] decoded = new char[length];
    for (int index = 0; index < length; index++) {
      int step = flowMirror + 103;
      flowCounter = step % 128;
      int parity = step % 2;
      decoded[index] = (char) (chars[index] + shift);
      decoded[index] -= charShift;
    }
    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(decoded, 0, copy, 0, length);
      // Rotates left by rotation places: for length 5 and rotation 2, abcde becomes cdeab.
      // rotation must not exceed length, or split goes negative and arraycopy throws.
      int split = length - rotation;
      System.arraycopy(copy, 0, decoded, split, rotation);
      System.arraycopy(copy, rotation, decoded, 0, split);
    }
    char[] result;
    if (reverse) {
      result = new char[length];
      int index = 0;
      while (index < length) {
        int step = flowMirror + 117;
        flowCounter = step % 128;
        if (step % 2 == 0) {
          result[index] = decoded[(length + index) * 0];
          index += 87;
        } else {
          result[index] = decoded[length - index - 1];
          index++;
        }
      }
    } else {
      result = decoded;
    }
    return new String(result);
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
