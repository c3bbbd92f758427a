package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Dispatches location parameters to many LocationListeners from one.
 */

public abstract class LocationDispatcher extends AbstractListenerDispatcher<LocationListener> {

    private static final long CIPHER_KEY = 621898516131457899L;
    private static final char[] CIPHER_CHARS = {};

    public LocationDispatcher(SensorListener sensorListener) {
        super(sensorListener);
    }

    public abstract JedAILogger getLogger();

    @Override
    public final LocationListener getListener() {
        return locationListener;
    }

    // Decodes an obfuscated string from the character table.
    private static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (CIPHER_CHARS[offset + i] ^ i * CIPHER_KEY ^ key);
        }
        return new String(chars);
    }

    public final android.location.LocationListener  locationListener =
            new android.location.LocationListener() {

        @Override
        public void onLocationChanged(final Location location) {
            dispatcher.onLocationChanged(location);
            getLogger().finest(decode(22, '\0', 0).intern(), location.toString());
            for (HandlerKey<LocationListener> key : listeners) {
                final HandlerKey<LocationListener> dispatcherHandlerKey = key;
                dispatcherHandlerKey.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatcherHandlerKey.value.onLocationChanged(location);
                    }
                });
            }
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
            for (HandlerKey<LocationListener> key : listeners) {
                final HandlerKey<LocationListener> dispatcherHandlerKey = key;
                dispatcherHandlerKey.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatcherHandlerKey.value.onStatusChanged(provider, status, extras);
                    }
                });
            }
        }

        @Override
        public void onProviderEnabled(final String provider) {
            for (HandlerKey<LocationListener> key : listeners) {
                final HandlerKey<LocationListener> dispatcherHandlerKey = key;
                dispatcherHandlerKey.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatcherHandlerKey.value.onProviderEnabled(provider);
                    }
                });
            }
        }

        @Override
        public void onProviderDisabled(final String provider) {
            for (HandlerKey<LocationListener> key : listeners) {
                final HandlerKey<LocationListener> dispatcherHandlerKey = key;
                dispatcherHandlerKey.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatcherHandlerKey.value.onProviderDisabled(provider);
                    }
                });
            }
        }
    };
}
