/*
 * Success callback for requesting activity transition updates that logs a fine message through
 * ActivityRecognitionManager.LOGGER. The message text comes from decode, which xors each char with
 * a position multiple of the first char and with the static key.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TransitionsRequestedListener implements OnSuccessListener {
    /**
     * The xor with this long is cast to char, so only its low 16 bits reach the output.
     */
    private static long key = 3416458759913610819L;
    private ActivityRecognitionManager manager;

    public TransitionsRequestedListener(ActivityRecognitionManager activityRecognitionManager) {
        this.manager = activityRecognitionManager;
    }

    @Override
    public final void onSuccess(Object obj) {
        ActivityRecognitionManager.LOGGER.fine(decode("").intern());
    }

    private static String decode(String str) {
        char[] input = str.toCharArray();
        // the first char is the per-string key
        char first = input[0];
        char[] output = new char[input.length - 1];
        for (int i = 1; i < input.length; i++) {
            // Example: the char at i = 3 is xored with 3 * first and with key, then written to
            // output[2]; output is one char shorter than input.
            output[i - 1] = (char) (input[i] ^ i * first ^ key);
        }
        return new String(output);
    }
}
