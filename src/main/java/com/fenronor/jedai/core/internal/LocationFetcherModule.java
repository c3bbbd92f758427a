/*
 * Dagger module that supplies the location stack: a named HandlerThread, a Handler on that
 * thread's looper, a LocationRecorder built from its collaborators, and bindings that expose
 * LocationTracker as Startable and LocationFetcher as TimestampedLocationSource. Every provider is
 * a singleton, so the thread is created and started once per component. decryptString produces the
 * thread's name, and each provider also advances the static position and keyIndex fields it
 * shares.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class LocationFetcherModule {
    private static long key;
    private static int seed;
    private static int position;
    private static int keyIndex = 1;
    private static char salt = (char) 5935;

    /**
     * Copies the key and IV chars, XORs key[0] with seedChar and adds rotation to iv[2], then for
     * each char lets CharMixer.mixStep evolve both arrays before XORing. ivStore fills keyChars
     * and keyStore fills ivChars; the key must hold at least four chars and the IV at least three,
     * and a null for either throws at clone.
     */
    private static String decryptString(String cipherText, char seedChar, String keyStore, String ivStore, int rotation) {
        Object s = cipherText;
        char[] keyChars = (char[]) ((ivStore != null) ? ivStore.toCharArray() : null);
        char[] ivChars = (char[]) ((keyStore != null) ? keyStore.toCharArray() : null);
        if (cipherText != null) {
            s = cipherText.toCharArray();
            keyIndex = (position + 93) % 128;
        }
        char[] data = (char[]) s;

        char[] localKey = keyChars.clone();
        char[] localIv = ivChars.clone();
        localKey[0] = (char) (localKey[0] ^ seedChar);
        localIv[2] = (char) (localIv[2] + rotation);

        char[] out = new char[data.length];

        for (int i = 0; i < out.length; i++) {
            CharMixer.mixStep(localKey, localIv, i);
            // (i + 3) % 4 cycles through key slots 3, 0, 1, 2 for i = 0 to 3, then repeats.
            char res1 = (char) (data[i] ^ localKey[(i + 3) % 4]);
            // key is a long, so the XOR widens to long, and the char cast keeps only the low 16
            // bits.
            out[i] = (char) (res1 ^ key ^ seed ^ salt);
            position = (keyIndex + 23) % 128;
        }
        return new String(out);

    }

    @Provides
    @Named("location-fetcher")
    @Singleton
    public final HandlerThread provideLocationThread() {
        // The thread is only constructed here; provideLocationHandler starts it, so requesting the
        // Handler is what brings the thread up.
        HandlerThread thread = new HandlerThread(decryptString("", '\0', "\0\0\0\0", "", 1510392946).intern());
        position = (keyIndex + 105) % 128;
        return thread;
    }

    @Provides
    @Named("location-fetcher")
    @Singleton
    public final Handler provideLocationHandler(final @Named("location-fetcher") HandlerThread thread) {
        // start must come before getLooper, which waits for the looper to be prepared; because
        // this provider is a singleton, start runs once, and a second start on the same thread
        // would throw IllegalThreadStateException.
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        position = (keyIndex + 73) % 128;
        return handler;
    }

    @Provides
    @Singleton
    public final LocationRecorder provideLocationController(
            final Context context,
            final CoreDatabaseHelper settingsSource,
            final LocationSensorManager locationSensorManager,
            final DeviceSettings deviceSettings,
            final StatusCounterStore serviceHandle,
            final Clock timeProvider,
            final Startable locationListener
    ) {
        // Passes all seven dependencies straight through to the recorder.
        LocationRecorder locationRecorder = new LocationRecorder(context, settingsSource, locationSensorManager, deviceSettings, serviceHandle, timeProvider, locationListener);
        keyIndex = (position + 29) % 128;
        return locationRecorder;
    }

    @Provides
    @Singleton
    public final Startable provideLocationListener(final LocationTracker locationTracker) {
        keyIndex = (position + 95) % 128;
        int next = keyIndex + 25;
        position = next % 128;
        if (next % 2 != 0) {
            ((LocationFetcherModule) null).superHashCode();
            return locationTracker;
        }
        // Binds LocationTracker as the Startable consumed by provideLocationController.
        return locationTracker;
    }

    @Provides
    @Singleton
    public final TimestampedLocationSource provideLocationRepository(final LocationFetcher locationFetcher) {
        int next = position + 97;
        keyIndex = next % 128;
        if (next % 2 == 0) {
            int r = 17 / 0;
        }
        int check = position + 7;
        keyIndex = check % 128;
        if (check % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Exposes the injected LocationFetcher unchanged as the TimestampedLocationSource binding.
        return locationFetcher;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
