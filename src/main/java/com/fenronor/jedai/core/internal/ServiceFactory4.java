package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory4 implements Factory {
    private static char[] alphabet = {};
    private static char gridSize = '\u0005';
    private final JedAIModule module;

    private ServiceFactory4(JedAIModule module) {
        this.module = module;
    }

    public static ServiceFactory4 create(JedAIModule module) {
        return new ServiceFactory4(module);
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
                    int firstDiv = GridMath.divide(first, size);
                    int firstRem = GridMath.remainder(first, size);
                    int secondDiv = GridMath.divide(second, size);
                    int secondRem = GridMath.remainder(second, size);
                    if (firstRem == secondRem) {
                        int firstWrapped = GridMath.wrapIndex(firstDiv, size);
                        int secondWrapped = GridMath.wrapIndex(secondDiv, size);
                        int firstIndex = GridMath.multiplyAdd(firstWrapped, firstRem, size);
                        int secondIndex = GridMath.multiplyAdd(secondWrapped, secondRem, size);
                        output[j] = table[firstIndex];
                        output[j + 1] = table[secondIndex];
                    } else if (firstDiv == secondDiv) {
                        int firstWrapped = GridMath.wrapIndex(firstRem, size);
                        int secondWrapped = GridMath.wrapIndex(secondRem, size);
                        int firstIndex = GridMath.multiplyAdd(firstDiv, firstWrapped, size);
                        int secondIndex = GridMath.multiplyAdd(secondDiv, secondWrapped, size);
                        output[j] = table[firstIndex];
                        output[j + 1] = table[secondIndex];
                    } else {
                        int firstIndex = GridMath.multiplyAdd(firstDiv, secondRem, size);
                        int secondIndex = GridMath.multiplyAdd(secondDiv, firstRem, size);
                        output[j] = table[firstIndex];
                        output[j + 1] = table[secondIndex];
                    }
                }
            }
        }
        return new String(output);
    }
}
