/*
 * Dagger factory that supplies the LocationSensorManager by passing the LocationRequestManager
 * from its provider to SystemServiceModule.provideLocationSensorManager. If that returns null, it
 * throws NullPointerException with a decoded message. The static counters read and high are shared
 * across instances and updated modulo 128 by get, create and decrypt. decrypt permutes the chars
 * with CharPermutation under the static key tmp, XORs every char from index 4 on, and drops the
 * first four chars.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestFactory implements Factory {
    // Rolling counters updated on each call
    private static int read = 1;
    private static long tmp = -1989702711554309112L;
    private static int high = 0;
    private final SystemServiceModule identity;
    private final Provider<LocationRequestManager> sensor_identity;

    private RequestFactory(SystemServiceModule serviceModule, Provider<LocationRequestManager> installationsSharer) {
        this.identity = serviceModule;
        this.sensor_identity = installationsSharer;
    }

    @Override
    public final Object get() {
        read = (high + 121) % 128;
        LocationSensorManager locationSensorManager = Preconditions.checkNotNull(this.identity.provideLocationSensorManager(this.sensor_identity.get()), decrypt("").intern());
        read = (high + 9) % 128;
        return locationSensorManager;
    }

    public static RequestFactory create(SystemServiceModule serviceModule, Provider<LocationRequestManager> installationsSharer) {
        RequestFactory requestFactory = new RequestFactory(serviceModule, installationsSharer);
        high = (read + 99) % 128;
        return requestFactory;
    }

    // Decodes an obfuscated string
    private static String decrypt(String string) {
        Object source = string;
        int counter = read + 45;
        high = counter % 128;
        if (counter % 2 != 0) {
            // deliberately throws on this branch
            int trap = 66 / 0;
        }
        if (string != null) {
            source = string.toCharArray();
            high = (read + 53) % 128;
        }
        char[] charArray = (char[]) source;
        charArray = CharPermutation.permute(tmp, charArray);
        // Example: at i = 9 the char is XORed with charArray[1] and then with 5 * tmp, truncated
        // to 16 bits. Indexes 0 to 3 are never changed and serve as the repeating key.
        for (int i = 4; i < charArray.length; i++) {
            charArray[i] = (char) (charArray[i] ^ charArray[i % 4]);
            charArray[i] = (char) (charArray[i] ^ (i - 4) * tmp);
        }
        return new String(charArray, 4, charArray.length - 4);
    }
}
