package com.fenronor.jedai.core.internal;

import android.content.Context;

import javax.inject.Inject;

public final class ProviderHolder {
    public final Context context;
    public DeviceSettings deviceSettings;
    public ReadinessCheck firstCheck;
    public ReadinessCheck secondCheck;

    @Inject
    public ProviderHolder(Context context, DeviceSettings androidUtil) {
        this.context = context;
        this.deviceSettings = androidUtil;
    }

    private static int charOffset = 40;

    /**
     * Decodes a string: shifts each of the first {@code yin} chars by {@code mPow} minus a fixed
     * offset, rotates the result left by {@code mPow2} places and reverses it when {@code yang} is set.
     */
    public static String decode(String yinYang, int yin, boolean yang, int mPow, int mPow2) {
        char[] yinChar;
        if (yinYang != null) {
            yinChar = yinYang.toCharArray();
        } else {
            yinChar = null;
        }
        int steps = 0;
        char[] destination = new char[yin];
        for (; steps < yin; steps++) {
            destination[steps] = (char) ((yinChar[steps] + (mPow)));
            destination[steps] = (char) ((destination[steps] - ((charOffset))));
        }

        if (mPow2 > 0) {
            char[] temp = new char[yin];
            System.arraycopy(destination, 0, temp, 0, yin);
            int u = yin - mPow2;
            System.arraycopy(temp, 0, destination, u, mPow2);
            System.arraycopy(temp, mPow2, destination, 0, u);
        }

        if (yang) {
            char[] temp = new char[yin];
            for (int i = 0; i < yin; i++) {
                temp[i] = destination[yin - i - 1];
            }
            destination = temp;
        }

        return new String(destination);
    }
}
