/*
 * Raw Dagger factory that builds a new BroadcastReceiverManager on each get from a context, device
 * settings, a BluetoothService and a BroadcastDispatcher, and returns it as Object.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastReceiverManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    /**
     * Despite their names, clockProvider supplies the BroadcastDispatcher and storageProvider
     * supplies the BluetoothService.
     */
    private final Provider<BroadcastDispatcher> clockProvider;
    private final Provider<BluetoothService> storageProvider;
    private final Provider<DeviceSettings> settingsProvider;

    /**
     * Parameter order is context, settings, storage, clock, which differs from the field
     * declaration order; get passes the values on in this parameter order.
     */
    private BroadcastReceiverManagerFactory(Provider<Context> contextProvider, Provider<DeviceSettings> settingsProvider, Provider<BluetoothService> storageProvider, Provider<BroadcastDispatcher> clockProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    public static BroadcastReceiverManagerFactory create(Provider<Context> contextProvider, Provider<DeviceSettings> settingsProvider, Provider<BluetoothService> storageProvider, Provider<BroadcastDispatcher> clockProvider) {
        return new BroadcastReceiverManagerFactory(contextProvider, settingsProvider, storageProvider, clockProvider);
    }

    @Override
    public final Object get() {
        return new BroadcastReceiverManager(this.contextProvider.get(), this.settingsProvider.get(), this.storageProvider.get(), this.clockProvider.get());
    }
}
