/*
 * Failure callback for a Play services task that logs one error line through
 * ActivityRecognitionManager.LOGGER. The message text is produced by decrypt, which runs a
 * keystream over a seed array and a key array. CharMixer.mixStep advances those two arrays before
 * each output char. The static xor fields are folded into every char.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class TransitionsRemoveFailedListener implements OnFailureListener {
    /**
     * xorChar, xorLong and xorInt are xored into every output char; only their low 16 bits survive
     * the char cast.
     */
    private static char xorChar = '\u80f7';
    private static long xorLong;
    private static int xorInt;
    private ActivityRecognitionManager manager;

    public TransitionsRemoveFailedListener(ActivityRecognitionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(Exception exc) {
        ActivityRecognitionManager.LOGGER.error(decrypt("", '\u1f1f', "\0\0\0\0", "", 0).intern());
    }

    private static String decrypt(String encoded, char seedMask, String key, String seed, int keyOffset) {
        char[] seedChars = seed.toCharArray();
        char[] keyChars = key.toCharArray();
        char[] input = encoded.toCharArray();
        char[] state = seedChars.clone();
        char[] keyState = keyChars.clone();
        // The seed's first char is masked before mixing starts, so seed must hold at least one
        // char.
        state[0] = (char) (seedMask ^ state[0]);
        // keyOffset is added to the third key char, so key must hold at least three chars.
        keyState[2] += (char) keyOffset;
        int length = input.length;
        char[] output = new char[length];
        // each char is xored with the next keystream value
        for (int i = 0; i < length; i++) {
            CharMixer.mixStep(state, keyState, i);
            // The state is stepped before each char is produced, and char i uses state[(i + 3) %
            // 4]. For example, i = 0 reads state[3] and i = 1 reads state[0], so the seed array
            // must hold four chars.
            output[i] = (char) (input[i] ^ state[(i + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
        }
        return new String(output);
    }
}
