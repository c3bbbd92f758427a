/*
 * Dagger factory that supplies a TripJsonExporter by calling TripDataModule.provideStore with a
 * Context from its provider. get() rejects a null result through Preconditions.checkNotNull, with
 * a message from decodeString. decodeString splits each packed int into two 16-bit chars and
 * passes each group of four chars through BlowfishBlockCipher.encryptBlock, using the static keys
 * schedule. The static offset and index are stepped modulo 128 and choose between branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<TripJsonExporter> {
  private static int index = (1 + 24) - 24;

  /**
   * Cloned for each decodeString call, so changes that encryptBlock makes to its schedule never
   * reach this array.
   */
  private static int[] keys = new int[]{};

  private static int offset;

  private final TripDataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private ServiceProviderFactory(TripDataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TripJsonExporter get() {
    int i = offset + 33;
    index = (i % 128);
    TripJsonExporter exporter;
    String message;
    if (!((i % 2) != 0)) {
      exporter = module.provideStore(contextProvider.get());
      message = decodeString(new int[]{}, 35);
    } else {
      exporter = module.provideStore(contextProvider.get());
      message = decodeString(new int[]{}, 56);
    }
    // Throws NullPointerException with the decoded message if the module returned null.
    TripJsonExporter checked = Preconditions.checkNotNull(exporter, message.intern());
    int next = offset + 85;
    index = (next % 128);
    if ((next % 2 == 0)) {
      try {
        int trap = 54 / 0;
        return checked;
      } catch (Throwable e) {
        throw e;
      }
    }
    return checked;
  }

  public static ServiceProviderFactory create(TripDataModule module,
      Provider<Context> contextProvider) {
    ServiceProviderFactory factory = new ServiceProviderFactory(module, contextProvider);
    int next = offset + 39;
    index = (next % 128);
    if ((next % 2 == 0 ? 12 : 72) != 12) {
      return factory;
    }
    try {
      Object[] nothing = null;
      int length = nothing.length;
      return factory;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Decodes an obfuscated string from its packed blocks.
   */
  private static String decodeString(int[] input, int length) {
    int step = offset + 5;
    index = (step % 128);
    char[] output;
    char[] block;
    int[] schedule = null;
    int position;
    if ((step % 2 == 0)) {
      position = 1;
      block = new char[3];
      output = new char[input.length - 0];
      schedule = ((int[]) (keys).clone());
    } else {
      position = 0;
      block = new char[4];
      output = new char[input.length << 1];
      schedule = ((int[]) (keys).clone());
    }
    // Each pass takes two ints, high half then low half of each, as four chars. It runs them
    // through the block routine with its flag false and writes them at output[position * 2]. For
    // position 2 that is output[4..7].
    while (!((position < input.length ? 0 : 1) == 1)) {
      block[0] = ((char) (input[position] >> 16));
      block[1] = ((char) (input[position]));
      block[2] = ((char) (input[position + 1] >> 16));
      block[3] = ((char) (input[position + 1]));
      BlowfishBlockCipher.encryptBlock(block, schedule, false);
      output[position << 1] = block[0];
      output[(position << 1) + 1] = block[1];
      output[(position << 1) + 2] = block[2];
      output[(position << 1) + 3] = block[3];
      position += 2;
      int loopStep = offset + 105;
      index = (loopStep % 128);
      int loopParity = loopStep % 2;
    }
    // Only the first length chars are kept, which drops any padding in the last block.
    String decoded = new String(output, 0, length);
    int last = index + 29;
    offset = (last % 128);
    if ((last % 2 != 0)) {
      try {
        Object nothing = null;
        nothing.hashCode();
        return decoded;
      } catch (Throwable e) {
        throw e;
      }
    }
    return decoded;
  }
}
