/*
 * Dagger factory whose get builds a fresh BluetoothService on every call, resolving the
 * SensorListener from the stored provider only at that moment.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothServiceFactory implements Factory<BluetoothService> {
    private final Provider<SensorListener> dispatcherProvider;

    private BluetoothServiceFactory(Provider<SensorListener> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Only stores the provider; nothing is resolved until get is called.
     */
    public static BluetoothServiceFactory create(Provider<SensorListener> dispatcherProvider) {
        return new BluetoothServiceFactory(dispatcherProvider);
    }

    @Override
    public BluetoothService get() {
        return new BluetoothService(dispatcherProvider.get());
    }
}
