/*
 * Builds a fixed BaseRecord whose name string is computed once at construction by decodeText,
 * which runs CharMixer.mixStep over a four-char state and XORs each input char with one state char
 * and the static mask fields.
 */
package com.fenronor.jedai.core.internal;

public final class ConfigKeyHolder extends BaseRecord {
    private static char maskChar = '\u1e5e';
    private static int maskInt;
    private static long maskLong;

    protected ConfigKeyHolder(SdkConfigManager sdkConfigManager) {
        // The decoded name is interned so equal names share one String instance; 100 is passed
        // through to BaseRecord unchanged.
        super(sdkConfigManager, 100, decodeText("", '\ua25a', "\0\0\0\0", "", 1059585488).intern());
    }

    // Decodes an obfuscated string constant
    private static String decodeText(String input, char customMask, String cMask, String seed, int customSeed) {
        char[] mixerSeed = seed.toCharArray();
        char[] keyStream = cMask.toCharArray();
        char[] cipherChars = input.toCharArray();
        char[] state = mixerSeed.clone();
        char[] mixerState = keyStream.clone();

        // Seeding alters only the copies, so the seed and cMask strings stay unchanged; cMask must
        // have at least three chars and seed at least four, since state[(i + 3) % 4] reaches index
        // 3.
        state[0] ^= customMask;
        mixerState[2] += (char) customSeed;
        char[] result = new char[cipherChars.length];

        for (int i = 0; i < cipherChars.length; i++) {
            CharMixer.mixStep(state, mixerState, i);
            // The state index trails the position by one, so i = 0 uses state[3], i = 1 uses
            // state[0] and i = 4 uses state[3] again.
            result[i] = (char) (int) (cipherChars[i] ^ state[(i + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        }

        return new String(result);
    }
}
