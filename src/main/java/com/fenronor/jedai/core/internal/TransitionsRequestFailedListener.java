/*
 * Failure callback for requesting activity transition updates that logs one error line through
 * ActivityRecognitionManager.LOGGER. decode produces the text in three steps. It first shifts
 * every char by shift minus the static offset. It then rotates the chars left by rotation and
 * finally reverses them when asked.
 */
package com.fenronor.jedai.core.internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class TransitionsRequestFailedListener implements OnFailureListener {
    /**
     * Subtracted from every char after shift is added. With shift 138 the net change per char is
     * 138 - 40 = +98.
     */
    private static int offset = 40;
    private ActivityRecognitionManager manager;

    public TransitionsRequestFailedListener(ActivityRecognitionManager activityRecognitionManager) {
        this.manager = activityRecognitionManager;
    }

    @Override
    public final void onFailure(Exception exception) {
        ActivityRecognitionManager.LOGGER.error(decode("", 33, false, 138, 22).intern());
    }

    private static String decode(String encoded, int length, boolean reverse, int shift, int rotation) {
        // A null input leaves input null, and the loop then throws for any length above 0. input
        // must also hold at least length chars.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (input[i] + shift);
            output[i] -= offset;
        }
        if (rotation > 0) {
            // rotate the chars left by the given amount
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            // rotation must lie between 1 and length. Example: "abcde" with rotation 2 gives split
            // 3; copy[0..1] go to output[3..4] and copy[2..4] go to output[0..2], giving "cdeab".
            int split = length - rotation;
            System.arraycopy(copy, 0, output, split, rotation);
            System.arraycopy(copy, rotation, output, 0, split);
        }
        char[] result;
        // Reversal runs after the rotation, so "cdeab" would come out as "baedc".
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = output[length - i - 1];
            }
        } else {
            result = output;
        }
        return new String(result);
    }
}
