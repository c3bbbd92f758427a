/*
 * Supplies a HandlerThread to the injection graph from SystemServiceModule.provideRecorderThread,
 * rejecting a null result with Preconditions.checkNotNull. The check's message comes from decode,
 * which runs pairs of ints through BlowfishBlockCipher.encryptBlock keyed by a static int table.
 * The static sequence and counter fields are stepped modulo 128 by get, create and decode.
 */
package com.fenronor.jedai.core.internal;

import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for {@link HandlerThread}.
 */
public final class WorkerThreadFactory
    implements Factory<HandlerThread> {
  private final SystemServiceModule systemServiceModule;

  private WorkerThreadFactory(SystemServiceModule systemServiceModule) {
    this.systemServiceModule = systemServiceModule;
  }

  @Override
  public HandlerThread get() {
    int i = counter + 21;
    sequence = i % 128;
    HandlerThread thread = Preconditions.checkNotNull(systemServiceModule.provideRecorderThread(), decode(new int[]{}, 56).intern());
    int i2 = sequence + 5;
    counter = i2 % 128;
    return thread;
  }

  public static WorkerThreadFactory create(SystemServiceModule systemServiceModule) {
    WorkerThreadFactory x=new WorkerThreadFactory(systemServiceModule);
    int i = counter + 69;
    sequence = i % 128;
    return x;
  }

  // Decodes pairs of ints into blocks of four chars with the table as key
  private static String decode(int[] enc, int k0) {
		int i0 = counter + 45;
		sequence = i0 % 128;
		char[] out = new char[enc.length << 1];
		// Each call hands the cipher its own copy of the table rather than the shared static
		// array.
		int[] key = (int[]) table.clone();
		// enc must have an even length, since each step reads enc[i + 1]. With four ints, two
		// blocks fill eight chars.
		for (int i = 0; i < enc.length; i += 2) {
			int k = sequence + 87;
			counter = k % 128;
			char[] data = new char[0x4];
			// Each int splits into its high and low 16 bits, so 0x00410042 gives the chars 0x0041
			// and then 0x0042.
			data[0x0] = (char) (enc[i] >> 0x10);
			data[0x1] = (char) enc[i];
			data[0x2] = (char) (enc[i + 0x1] >> 0x10);
			data[0x3] = (char) (enc[i + 0x1]);
			BlowfishBlockCipher.encryptBlock(data, key, false);
			out[(i << 1) + 0x0] = data[0x0];
			out[(i << 1) + 0x1] = data[0x1];
			out[(i << 1) + 0x2] = data[0x2];
			out[(i << 1) + 0x3] = data[0x3];
		}
		// k0 must be at most twice enc.length. Chars past k0 are dropped.
		return new String(out, 0, k0);
	}
	// Obfuscation state counters
	private static int sequence=1;
	private static int counter;
	// String table
	private static int[] table=new int[]{};
}
