package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordWrapperFactory implements Factory {
    private static char[] alphabet = {};
    private static char gridSize = '\u0005';
    private final JedAIModule module;

    private RecordWrapperFactory(JedAIModule module) {
        this.module = module;
    }

    public static RecordWrapperFactory create(JedAIModule module) {
        return new RecordWrapperFactory(module);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.module.provideStore(), decrypt((byte) 50, 56, "").intern());
    }

    // Deciphers char pairs through a square grid of the alphabet
    private static String decrypt(byte shift, int length, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] table = alphabet;
        char size = gridSize;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int j = 0; j < length; j += 2) {
                char first = input[j];
                char second = input[j + 1];
                if (first == second) {
                    output[j] = (char) (first - shift);
                    output[j + 1] = (char) (second - shift);
                } else {
                    int firstDiv = IntMath.divide(first, size);
                    int firstRem = IntMath.remainder(first, size);
                    int secondDiv = IntMath.divide(second, size);
                    int secondRem = IntMath.remainder(second, size);
                    if (firstRem == secondRem) {
                        int firstWrapped = IntMath.wrapIndex(firstDiv, size);
                        int secondWrapped = IntMath.wrapIndex(secondDiv, size);
                        int firstIndex = IntMath.multiplyAdd(firstWrapped, firstRem, size);
                        int secondIndex = IntMath.multiplyAdd(secondWrapped, secondRem, size);
                        output[j] = table[firstIndex];
                        output[j + 1] = table[secondIndex];
                    } else if (firstDiv == secondDiv) {
                        int firstWrapped = IntMath.wrapIndex(firstRem, size);
                        int secondWrapped = IntMath.wrapIndex(secondRem, size);
                        int firstIndex = IntMath.multiplyAdd(firstDiv, firstWrapped, size);
                        int secondIndex = IntMath.multiplyAdd(secondDiv, secondWrapped, size);
                        output[j] = table[firstIndex];
                        output[j + 1] = table[secondIndex];
                    } else {
                        int firstIndex = IntMath.multiplyAdd(firstDiv, secondRem, size);
                        int secondIndex = IntMath.multiplyAdd(secondDiv, firstRem, size);
                        output[j] = table[firstIndex];
                        output[j + 1] = table[secondIndex];
                    }
                }
            }
        }
        return new String(output);
    }
}
