/*
 * Handles Bluetooth-related intents for a BluetoothService by reading a device and two int extras
 * and reporting them straight to the service's inherited dispatcher. It then posts the same intent
 * to every registered callback on that callback's own Handler. The extra keys come from
 * decodeString, which runs its input through CharPermutation with cipherKey and then reworks the
 * chars from index four on. The static counters stay in 0..127 through the modulo and are shared
 * by every instance.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

final class BluetoothStateListener implements IntentCallback {

    private static long cipherKey = 4471041339620623816L;
    private static int stateIndex = 1;
    private static int stateCounter;

    private BluetoothService service;

    BluetoothStateListener(final BluetoothService service) {
        this.service = service;
    }

    @Override
    public final void onIntentReceived(final Intent intent) {
        // Null intents and intents without an action are dropped, and no callback fires for them.
        if (intent != null) {
            int step = stateIndex + 25;
            stateCounter = step % 128;
            if (intent.getAction() != null) {
                final BluetoothDevice bluetoothDevice = intent.getParcelableExtra(decodeString("")
                        .intern());
                // Integer.MIN_VALUE comes back when an extra is absent, so receivers can tell a
                // missing value from a real one.
                final int firstIntExtra = intent.getIntExtra(decodeString("")
                        .intern(), Integer.MIN_VALUE);
                final int secondIntExtra = intent.getIntExtra(decodeString("")
                        .intern(), Integer.MIN_VALUE);
                // The dispatcher runs synchronously on the caller's thread, before any listener
                // sees the intent.
                service.dispatcher.onBluetoothDeviceFound(bluetoothDevice, firstIntExtra, secondIntExtra);
                int loopStep = stateIndex + 11;
                stateCounter = loopStep % 128;
                for (final HandlerKey key : service.listeners) {
                    // Posting makes delivery asynchronous, so each callback runs later on the
                    // thread of its own Handler.
                    key.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((IntentCallback) key.value).onIntentReceived(intent);
                        }
                    });
                }
            }
        }
    }

    /** 用 cipherKey 解码字符串，跳过前 4 个字符 */
    private static String decodeString(String encoded) {
        Object value = encoded;
        int step = stateCounter + 79;
        stateIndex = step % 128;
        if (encoded != null) {
            int inner = stateCounter + 81;
            stateIndex = inner % 128;
            if (inner % 2 == 0) {
                value = encoded.toCharArray();
                ((BluetoothStateListener) null).hashCode();
            } else {
                value = encoded.toCharArray();
            }
        }
        char[] chars = (char[]) value;
        char[] mixed = CharPermutation.permute(cipherKey, chars);
        int mixStep = stateIndex + 111;
        stateCounter = mixStep % 128;
        int index = 4;
        // loopStep depends only on stateIndex, which the loop never changes, so the same branch is
        // taken on every pass.
        while (index < mixed.length) {
            int loopStep = stateIndex + 21;
            stateCounter = loopStep % 128;
            if (loopStep % 2 == 0) {
                mixed[index] = (char) (int) (mixed[index] ^ mixed[index % 4] ^ (index - 4) * cipherKey);
                index++;
                continue;
            }
            mixed[index] = (char) (int) ((mixed[index] | mixed[index * 3]) ^ (index >> 2) % cipherKey);
            index += 58;
        }
        return new String(mixed, 4, mixed.length - 4);
    }
}
