/*
 * Dagger factory that supplies the manager Handler by passing the HandlerThread from its provider
 * to SystemServiceModule.provideManagerHandler and null-checking the result. Both branches of get
 * make the same provider call. They differ only in the length passed to decrypt, which is chosen
 * by the parity of a static counter. decrypt unpacks int pairs into four-char blocks and runs each
 * block through BlowfishBlockCipher with a copy of the static key particle. It then trims the
 * joined chars to the requested length.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory implements Factory {
    // Rolling counters updated on each call
    private static int main = 1;
    private static int secondary = 0;
    private static int[] particle = new int[0];
    private final SystemServiceModule installationsSharer;
    private final Provider<HandlerThread> persistElegibilityManager;

    private HandlerFactory(SystemServiceModule serviceModule, Provider<HandlerThread> managerThread) {
        this.installationsSharer = serviceModule;
        this.persistElegibilityManager = managerThread;
    }

    @Override
    public final Object get() {
        Handler provideManagerHandler;
        String decrypt;
        int counter = secondary + 65;
        main = counter % 128;
        // Example: with secondary = 0, counter is 65 and main becomes 65, so the odd branch asks
        // decrypt for 56 chars.
        if (counter % 2 != 0) {
            provideManagerHandler = this.installationsSharer.provideManagerHandler(this.persistElegibilityManager.get());
            decrypt = decrypt(new int[0], 56);
        } else {
            provideManagerHandler = this.installationsSharer.provideManagerHandler(this.persistElegibilityManager.get());
            decrypt = decrypt(new int[0], 98);
        }
        Handler handler = Preconditions.checkNotNull(provideManagerHandler, decrypt.intern());
        return handler;
    }

    public static HandlerFactory create(SystemServiceModule serviceModule, Provider<HandlerThread> managerThread) {
        HandlerFactory handlerFactory = new HandlerFactory(serviceModule, managerThread);
        main = (secondary + 83) % 128;
        return handlerFactory;
    }

    // Decodes an obfuscated string stored as packed int pairs
    private static String decrypt(int[] encoded, int length) {
        char[] block = new char[4];
        char[] output = new char[(encoded.length << 1)];
        // Cloning leaves the shared static key array untouched by whatever encryptBlock does with
        // its key argument.
        int[] key = (int[]) particle.clone();
        int index = 0;
        while (index < encoded.length) {
            secondary = (main + 35) % 128;
            // Each int holds two chars, high half first, so 0x00410042 splits into 0x0041 and
            // 0x0042. Because the loop reads index + 1, encoded must have an even length.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            BlowfishBlockCipher.encryptBlock(block, key, false);
            // The two ints at index fill output positions 2*index through 2*index+3, which keeps
            // the output in input order.
            output[index << 1] = block[0];
            output[(index << 1) + 1] = block[1];
            output[(index << 1) + 2] = block[2];
            output[(index << 1) + 3] = block[3];
            index += 2;
            secondary = (main + 89) % 128;
        }
        return new String(output, 0, length);
    }
}
