/*
 * Dagger factory that supplies the EventSink by passing the SchedulerImpl from its provider to
 * ServiceModule.provideEventSink and null-checking the result. The static counters read and
 * receiverContext are shared by every instance, are rewritten by each get, create and decrypt
 * call, and are always reduced modulo 128. decrypt reorders the chars with CharPermutation under
 * the static key main, undoes an XOR mix and strips a four-char prefix. Its output is used only as
 * the message for the null check.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventSinkProvider implements Factory {
    // Rolling counters updated on each call
    private static int read = 0;
    /**
     * Static key used by both the permutation and the per-index XOR in decrypt, so changing it
     * changes every decoded message.
     */
    private static long main = -974357753016337247L;
    private static int receiverContext = 1;
    private final ServiceModule service;
    private final Provider<SchedulerImpl> installationsSharer;

    private EventSinkProvider(ServiceModule serviceModule, Provider<SchedulerImpl> installationsSharer) {
        this.service = serviceModule;
        this.installationsSharer = installationsSharer;
    }

    @Override
    public final Object get() {
        int counter = receiverContext + 43;
        read = counter % 128;
        // decrypt runs while the arguments are evaluated, before the check, on every call.
        // Preconditions.checkNotNull throws NullPointerException with that text if the module
        // returns null.
        EventSink eventSink = Preconditions.checkNotNull(this.service.provideEventSink(this.installationsSharer.get()), decrypt("").intern());
        if (counter % 2 != 0) {
            // deliberately throws on this branch
            ((EventSinkProvider) null).superHashCode();
        }
        return eventSink;
    }

    public static EventSinkProvider create(ServiceModule serviceModule, Provider<SchedulerImpl> installationsSharer) {
        EventSinkProvider eventSinkProvider = new EventSinkProvider(serviceModule, installationsSharer);
        receiverContext = (read + 29) % 128;
        return eventSinkProvider;
    }

    // Decodes an obfuscated string
    private static String decrypt(String string) {
        Object source = string;
        int counter = read + 59;
        receiverContext = counter % 128;
        if (counter % 2 == 0) {
            // deliberately throws on this branch
            ((EventSinkProvider) null).superHashCode();
        }
        if (string != null) {
            int next = receiverContext + 65;
            read = next % 128;
            source = string.toCharArray();
            if (next % 2 != 0) {
                // deliberately throws on this branch
                ((EventSinkProvider) null).superHashCode();
            }
        }
        char[] charArray = (char[]) source;
        charArray = CharPermutation.permute(main, charArray);
        int i = 4;
        while (true) {
            if (i < charArray.length) {
                // The first four chars act as a repeating key. At i = 6 the char is XORed with
                // charArray[2] and then with 2 * main, and only the low 16 bits survive the char
                // cast.
                charArray[i] = (char) (charArray[i] ^ charArray[i % 4]);
                charArray[i] = (char) (charArray[i] ^ (i - 4) * main);
                i++;
            } else {
                // Skips the four key chars, so the result is four chars shorter than the permuted
                // array.
                String str = new String(charArray, 4, charArray.length - 4);
                int last = read + 19;
                receiverContext = last % 128;
                if (last % 2 == 0) {
                    // deliberately throws on this branch
                    int trap = 93 / 0;
                }
                return str;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
