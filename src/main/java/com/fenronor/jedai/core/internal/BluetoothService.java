/*
 * Singleton intent-callback dispatcher whose one BluetoothStateListener, bound to this instance,
 * is what getListener returns; the injected SensorListener is handed to the base class
 * constructor.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class BluetoothService extends AbstractListenerDispatcher<IntentCallback> {

    public final IntentCallback listener = new BluetoothStateListener(this);

    @Inject
    public BluetoothService(SensorListener dispatcher) {
        super(dispatcher);
    }

    @Override
    public final IntentCallback getListener() {
        return listener;
    }

}
