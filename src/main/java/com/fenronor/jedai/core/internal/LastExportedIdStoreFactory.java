/*
 * Dagger factory for LastExportedIdStore. get() passes the context and the PreferencesFactory to
 * ServicesModule.provideStorage and rejects a null result, using a message built by decode(). The
 * static counters flowSeed and flowCounter are stepped by create(), get() and decode(), and
 * decode() reads flowSeed to choose its buffer layout. These counters are shared by every instance
 * of the class.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Raw Factory, so get() returns Object and callers must cast it to LastExportedIdStore.
 */
public final class LastExportedIdStoreFactory implements Factory {
  // Counters that select the branches taken in the methods below.
  private static int flowSeed = 1;
  private static int flowCounter;
  // Key passed to the block cipher by decode().
  private static int[] decodeKey = {};

  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesFactory> clientProvider;

  private LastExportedIdStoreFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesFactory> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    // Each step adds a constant modulo 128. For example, a flowCounter of 10 sets flowSeed to 107.
    flowSeed = (flowCounter + 97) % 128;
  	LastExportedIdStore reporterConfigSource = 
        Preconditions.checkNotNull(
            module.provideStorage(contextProvider.get(), clientProvider.get()), decode(new int[]{}, 56).intern());
    flowSeed = (flowCounter + 61) % 128;
  	return reporterConfigSource;
  }

  public static LastExportedIdStoreFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesFactory> clientProvider) {
    LastExportedIdStoreFactory factory = new LastExportedIdStoreFactory(module, contextProvider, clientProvider);
    // create() also moves flowCounter, so the number of factories created affects later branch
    // choices in decode().
    flowCounter = (flowSeed + 79) % 128;
    return factory;
  }

  /**
   * Unpacks each pair of ints into four characters, runs them through the block cipher and
   * returns the first {@code length} characters.
   */
  private static String decode(int[] encoded, int length) {
    int flow = flowSeed + 119;
    flowCounter = flow % 128;
    char[] block;
    char[] output;
    int[] key;
    // An even flowSeed + 119 picks the four-char block and an output of two chars per int. For
    // example, a flowSeed of 1 gives 120, which is even.
    if (flow % 2 == 0) {
      block = new char[4];
      output = new char[encoded.length << 1];
      // Cloned so that any change the cipher makes to the key array stays out of the shared static
      // decodeKey.
      key = decodeKey.clone();
    } else {
      block = new char[3];
      output = new char[encoded.length - 1];
      key = decodeKey.clone();
    }
    int index = 0;
    // Each step reads encoded[index] and encoded[index + 1], so encoded is expected to hold an
    // even number of ints.
    while (index < encoded.length) {
      // The high 16 bits of the first int become block[0] and its low 16 bits become block[1]. For
      // example, 0x00010002 gives 1 and 2.
      block[0] = (char) (encoded[index] >> 16);
      block[1] = (char) encoded[index];
      int next = index + 1;
      block[2] = (char) (encoded[next] >> 16);
      block[3] = (char) encoded[next];
      // The cipher's output is read back from block, so the call must write its result in place.
      BlowfishBlockCipher.encryptBlock(block, key, false);
      // The pair at int 2n writes chars 4n to 4n+3, so index 2 writes output[4] to output[7].
      int position = index << 1;
      output[position] = block[0];
      output[position + 1] = block[1];
      output[position + 2] = block[2];
      output[position + 3] = block[3];
      index += 2;
      flowCounter = (flowSeed + 109) % 128;
    }
    // Keeps only the first length chars, so length must not exceed the output size.
    return new String(output, 0, length);
  }
}
