/*
 * Success callback for removing activity transition updates. When the manager holds a pending
 * intent, it cancels that intent first. In both cases it then logs a fine message whose text comes
 * from decode, a pairwise cipher keyed by the four static chars.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TransitionsRemovedListener implements OnSuccessListener {
    private static char key0 = '\u5dbe';
    private static char key1 = '\ucb12';
    private static char key2 = '\u85b9';
    private static char key3 = '\u91b7';
    private ActivityRecognitionManager manager;

    public TransitionsRemovedListener(ActivityRecognitionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object obj) {
        // With no pending intent there is nothing to cancel, so only the message is logged.
        if (this.manager.pendingIntent == null) {
            ActivityRecognitionManager.LOGGER.fine(decode("").intern());
            return;
        }
        // Cancelling releases the intent that ActivityRecognitionManager registered; the manager's
        // field itself is left set.
        this.manager.pendingIntent.cancel();
        ActivityRecognitionManager.LOGGER.fine(decode("").intern());
    }

    private static String decode(String encoded) {
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // the text is deciphered two chars at a time
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i];
            pair[1] = input[i + 1];
            // Each pair is transformed in place by CharTeaCipher.scramble with the same four
            // static keys. The loop reads input[i + 1], so the encoded text needs an even length.
            CharTeaCipher.scramble(pair, key0, key1, key2, key3);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        // the first deciphered char holds the length of the text
        return new String(output, 1, output[0]);
    }
}
