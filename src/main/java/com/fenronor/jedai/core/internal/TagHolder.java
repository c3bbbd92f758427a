package com.fenronor.jedai.core.internal;

public final class TagHolder extends BaseRecord {
    private static int xorKey = 67;
    private static int callCounter;
    private static int phaseCounter = 1;

    protected TagHolder(SdkConfigManager sdkConfigManager) {
        super(sdkConfigManager, 2, decodeString("", 9, true, 154, 3).intern());
    }

    // Decodes an obfuscated string constant: shifts each char, rotates the result and optionally reverses it.
    private static String decodeString(String encoded, int length, boolean reverse, int offset, int rotation) {
        int step = callCounter + 99;
        phaseCounter = step % 128;
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            int loopStep = phaseCounter + 41;
            callCounter = loopStep % 128;
            decoded[index] = (char) (source[index] + offset);
            decoded[index] -= xorKey;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                int loopStep = callCounter + 109;
                phaseCounter = loopStep % 128;
                reversed[index] = decoded[length - index - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }
}
