/*
 * Dagger factory that builds a ClusterAnalyzer by passing the NativeClusterer from clientProvider
 * to AppModule.provideAdapter, and rejects a null result through Preconditions.checkNotNull with a
 * message built by decodeString. The static counters sequence and step are shared by every
 * instance and rewritten modulo 128 on each call to create, get and decodeString; their parity
 * selects between branches. Instances come only from create, since the constructor is private.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory {
    /**
     * sequence and step stay within 0 to 127, since each update takes the remainder modulo 128 of
     * a small non-negative sum.
     */
    private static int sequence;
    /**
     * charOffset is subtracted from every character decodeString produces, after that call's shift
     * has been added.
     */
    private static int charOffset = 92;
    private static int step = 1;
    private final AppModule module;
    private final Provider<NativeClusterer> clientProvider;

    private ApiClientFactory(AppModule module, Provider<NativeClusterer> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ApiClientFactory create(AppModule module, Provider<NativeClusterer> clientProvider) {
        ApiClientFactory factory = new ApiClientFactory(module, clientProvider);
        int i = sequence + 85;
        step = i % 128;
        if (i % 2 == 0) {
            try {
                ((ApiClientFactory) null).superHashCode();
                return factory;
            } catch (Throwable e) {
                throw e;
            }
        }
        return factory;
    }

    @Override
    public final Object get() {
        int i = sequence + 123;
        step = i % 128;
        ClusterAnalyzer provideAdapter;
        int length;
        int shift;
        int rotation;
        // Both branches call provideAdapter the same way; only the length, shift and rotation
        // later passed to decodeString differ.
        if (i % 2 == 0) {
            provideAdapter = this.module.provideAdapter(this.clientProvider.get());
            length = 51;
            shift = 16511;
            rotation = 57;
        } else {
            provideAdapter = this.module.provideAdapter(this.clientProvider.get());
            length = 56;
            shift = 186;
            rotation = 11;
        }
        // checkNotNull returns the adapter unchanged when it is non-null and otherwise throws
        // NullPointerException carrying the decoded message; the message is built on every call,
        // before the check.
        ClusterAnalyzer checked = Preconditions.checkNotNull(provideAdapter,
                decodeString("", length, true, shift, rotation).intern());
        int i4 = step + 41;
        sequence = i4 % 128;
        int i5 = i4 % 2;
        return checked;
    }

    /**
     * Produces an i-character string from str: each character is shifted by i2 minus charOffset,
     * the array is rotated left by i3, then reversed when z is true.
     */
    private static String decodeString(String str, int i, boolean z, int i2, int i3) {
        Object source = str;
        if (str != null) {
            int i4 = sequence + 117;
            step = i4 % 128;
            if (i4 % 2 == 0) {
                source = str.toCharArray();
                try {
                    ((ApiClientFactory) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = str.toCharArray();
            }
        }
        char[] toCharArray = (char[]) source;
        char[] cArr = new char[i];
        int i5 = 0;
        int i6 = 0;
        while (i6 < i) {
            int i7 = sequence + 81;
            step = i7 % 128;
            int i8 = i7 % 2;
            // Worked example: with i2 = 100 and charOffset 92, 'a' (97) becomes 97 + 100 - 92 =
            // 105, which is 'i'.
            cArr[i6] = (char) (toCharArray[i6] + i2);
            cArr[i6] -= charOffset;
            i6++;
            int i9 = sequence + 9;
            step = i9 % 128;
            int i10 = i9 % 2;
        }
        // Rotate the decoded characters left by i3 positions
        if (i3 > 0) {
            // Example: i = 5 and i3 = 2 turn "abcde" into "cdeab"; the copy in cArr2 is needed
            // because cArr is overwritten in place.
            char[] cArr2 = new char[i];
            System.arraycopy(cArr, 0, cArr2, 0, i);
            int i7 = i - i3;
            System.arraycopy(cArr2, 0, cArr, i7, i3);
            System.arraycopy(cArr2, i3, cArr, 0, i7);
        }
        char[] cArr3;
        // When z is true the result is the rotated array read backwards, so "cdeab" would come out
        // as "baedc".
        if (z) {
            cArr3 = new char[i];
            for (; i5 < i; i5++) {
                cArr3[i5] = cArr[i - i5 - 1];
            }
        } else {
            cArr3 = cArr;
        }
        return new String(cArr3);
    }

    /**
     * Returns Object's identity-based hash, skipping any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
