/*
 * Supplies a Ticker by passing an ActivityTripProcessor to the module's bindReportSource and
 * checking that the result is not null. get() takes the processor from an injected provider, while
 * the static provide takes one the caller already holds. Both paths advance the shared counters
 * flowCounter and flowMirror, each kept in 0..127. They use the parity of each step to choose the
 * length, shift, rotation and reverse flag that decodeString turns into the check's failure
 * message.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntityProviderFactory implements Factory {
  // Opaque control-flow state shared by the methods below.
  private static int flowMirror;

  // Offset subtracted from every decoded character.
  private static int charShift = 59;

  private static int flowCounter = 1;

  private final CoreBindingsModule module;

  private final Provider<ActivityTripProcessor> dispatcherProvider;

  public EntityProviderFactory(CoreBindingsModule module, Provider<ActivityTripProcessor> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Static path for callers that already hold the processor; it reads no instance field.
   */
  public static Ticker provide(CoreBindingsModule module, ActivityTripProcessor dispatcher) {
    int step = flowCounter + 9;
    flowMirror = step % 128;
    Ticker provideSource;
    String message;
    // An even step uses the same parameters as get()'s odd branch (56, 153, 32, reversed), while
    // an odd step asks for a longer, unreversed message.
    if (step % 2 == 0) {
      provideSource = module.bindReportSource(dispatcher);
      message = decodeString("", 56, true, 153, 32);
    } else {
      provideSource = module.bindReportSource(dispatcher);
      message = decodeString("", 107, false, 20628, 96);
    }
    Ticker ticker = Preconditions.checkNotNull(provideSource, message.intern());
    int nextStep = flowMirror + 107;
    flowCounter = nextStep % 128;
    if (nextStep % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return ticker;
  }

  @Override
  public final Object get() {
    int step = flowMirror + 93;
    flowCounter = step % 128;
    Ticker bindReportSource;
    int length;
    int shift;
    int rotation;
    // Parity only selects the message parameters; both branches take a processor from
    // dispatcherProvider and bind it the same way.
    if (step % 2 != 0) {
      bindReportSource = module.bindReportSource(dispatcherProvider.get());
      length = 56;
      shift = 153;
      rotation = 32;
    } else {
      bindReportSource = module.bindReportSource(dispatcherProvider.get());
      length = 72;
      shift = 20827;
      rotation = 76;
    }
    Ticker ticker = Preconditions.checkNotNull(bindReportSource, decodeString("", length, true, shift, rotation).intern());
    int nextStep = flowMirror + 123;
    flowCounter = nextStep % 128;
    int parity = nextStep % 2;
    return ticker;
  }

  // Decodes an obfuscated message: shifts each character, rotates the result and optionally reverses it.
  private static String decodeString(String str, int length, boolean reverse, int shift, int rotation) {
    char[] chars = null;
    if (str != null) {
      int step = flowCounter + 17;
      flowMirror = step % 128;
      if (step % 2 != 0) {
        chars = str.toCharArray();
        ((EntityProviderFactory) null).superHashCode();
      } else {
        chars = str.toCharArray();
      }
    }
    // Output character at index is chars[index] plus shift minus charShift, cut to 16 bits: an
    // input char of 100 with shift 153 gives 100 + 153 - 59 = 194.
    char[] decoded = new char[length];
    int index = 0;
    while (index < length) {
      decoded[index] = (char) (chars[index] + shift);
      decoded[index] -= charShift;
      index++;
      int step = flowMirror + 103;
      flowCounter = step % 128;
      int parity = step % 2;
    }
    if (rotation > 0) {
      int step = flowCounter + 91;
      flowMirror = step % 128;
      int parity = step % 2;
      char[] copy = new char[length];
      System.arraycopy(decoded, 0, copy, 0, length);
      // Left rotation: the first rotation characters move to the tail and the rest shift to the
      // front; a rotation above length makes split negative and arraycopy throws.
      int split = length - rotation;
      System.arraycopy(copy, 0, decoded, split, rotation);
      System.arraycopy(copy, rotation, decoded, 0, split);
    }
    char[] result;
    if (reverse) {
      result = new char[length];
      int step = flowCounter + 71;
      flowMirror = step % 128;
      int parity = step % 2;
      // Plain back-to-front copy, so the reversal is applied after the rotation.
      for (int position = 0; position < length; position++) {
        result[position] = decoded[length - position - 1];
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
