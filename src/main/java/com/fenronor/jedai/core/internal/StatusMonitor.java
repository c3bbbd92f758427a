/*
 * Singleton DispatchQueue specialised for IntentCallback. It is wired by injection from a
 * broadcast receiver manager, the Bluetooth service, a UnionMerger and the Handler named "main",
 * and passes all four to the superclass unchanged and in that order.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class StatusMonitor extends DispatchQueue<IntentCallback> {

    @Inject
    public StatusMonitor(BroadcastReceiverManager receiverManager,
                         BluetoothService bluetoothService,
                         UnionMerger merger,
                         @Named("main") Handler handler) {
        super(receiverManager, bluetoothService, merger, handler);
    }
}
