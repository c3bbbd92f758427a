/*
 * Builds the ProcessingContext for a given WorkMode. create makes a PoiCache tied to the mode's
 * enum name and picks a parameter holder for that mode. It then wraps the cache in a LocationGate
 * whose limit comes from the holder's count field. DEFAULT and TAG are the only modes handled; any
 * other value throws IllegalStateException.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.poi.WorkMode;

public final class ModeStateFactory {
    private static int branchState = 1;
    private static int branchSeed;
    private static int[] cipherKey = {};

    private static String decode(int[] iArr, int i) {
        int seed = branchSeed + 125;
        branchState = seed % 128;
        char[] cArr = new char[4];
        char[] cArr2 = new char[(iArr.length << 1)];
        int[] iArr2 = (int[]) cipherKey.clone();
        seed = branchSeed + 121;
        branchState = seed % 128;
        for (int s = 0; s < iArr.length; s += 2) {
            int step = branchSeed + 85;
            branchState = step % 128;
            cArr[0] = (char) (iArr[s] >> 16);
            cArr[1] = (char) iArr[s];
            cArr[2] = (char) (iArr[s + 1] >> 16);
            cArr[3] = (char) iArr[s + 1];
            BlowfishBlockCipher.encryptBlock(cArr, iArr2, false);
            int base = s << 1;
            cArr2[base] = cArr[0];
            cArr2[base + 1] = cArr[1];
            cArr2[base + 2] = cArr[2];
            cArr2[base + 3] = cArr[3];
        }
        return new String(cArr2, 0, i);
    }

    /**
     * Every object built here is new per call; repeated calls for the same mode yield separate
     * caches, holders and contexts.
     */
    public static ProcessingContext create(Context context, SdkConfigManager sdkConfigManager, WorkMode workMode) {
        BaseRecord placeParamsV2;
        // The mode's enum name is the second argument, so DEFAULT passes "DEFAULT" and TAG passes
        // "TAG".
        PoiCache poiCache = new PoiCache(context, workMode.name());
        switch (workMode) {
            // DEFAULT reads its parameters through a ConfigKeyHolder over the SdkConfigManager.
            case DEFAULT:
                placeParamsV2 = new ConfigKeyHolder(sdkConfigManager);
                int seed = branchSeed + 9;
                branchState = seed % 128;
                break;
            // TAG uses a TagHolder over the same SdkConfigManager.
            case TAG:
                placeParamsV2 = new TagHolder(sdkConfigManager);
                break;
            default:
                // The message ends with the rejected mode's name, appended after the prefix.
                throw new IllegalStateException(decode(new int[0], 18).intern() + workMode);
        }
        // The gate and the context share one PoiCache instance. The gate's limit is the holder's
        // count read at this moment.
        return new ProcessingContext(new LocationGate(poiCache, placeParamsV2.count), poiCache, placeParamsV2, workMode);
    }
}
