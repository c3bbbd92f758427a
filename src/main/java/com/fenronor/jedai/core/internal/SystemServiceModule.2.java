package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public final class SystemServiceModule {
    private static int offset = 106;
    private static int seed = 1;
    private static int state = 0;

    @Provides
    public final LocationListener2 provideLocationSource(AlarmWatchdogScheduler locationUpdater) {
        int i = seed + 7;
        state = i % 128;
        boolean odd = false;
        if (i % 2 != 0) {
            odd = true;
        }
        if (odd) {
            try {
                ((SystemServiceModule) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = seed + 107;
        state = i2 % 128;
        if ((i2 % 2 != 0 ? '1' : '(') != '1') {
            return locationUpdater;
        }
        try {
            ((SystemServiceModule) null).superHashCode();
            return locationUpdater;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Provides
    public final AlarmManager provideAlarmManager(Context context) {
        int i = seed + 99;
        state = i % 128;
        if (!(i % 2 == 0)) {
        }
        AlarmManager intern = (AlarmManager) context.getSystemService(decode("", 5, true, 211, 3).intern());
        int i2 = seed + 43;
        state = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return intern;
    }

    private static String decode(String str, int i, boolean z, int i2, int i3) {
        char[] cArr2;
        char[] cArr3;
        int i4 = 0;
        if ((str != null ? 'O' : 'K') != 'K') {
            int i5 = state + 25;
            seed = i5 % 128;
            if (!(i5 % 2 == 0)) {
                cArr2 = str.toCharArray();
            } else {
                cArr2 = str.toCharArray();
            }
        } else {
            cArr2 = null;
        }
        char[] cArr4 = new char[i];
        int i7 = state + 29;
        seed = i7 % 128;
        if (i7 % 2 == 0) {
        }
        int i8 = 0;
        while ((i8 < i ? '?' : '`') == '?') {
            int i9 = seed + 87;
            state = i9 % 128;
            if (i9 % 2 != 0) {
                cArr4[i8] = (char) ((char) (cArr2[i8] + i2) >> offset);
                i8 += 105;
            } else {
                cArr4[i8] = (char) ((cArr2[i8] + i2) - offset);
                i8++;
            }
        }
        if (i3 > 0) {
            char[] cArr5 = new char[i];
            System.arraycopy(cArr4, 0, cArr5, 0, i);
            System.arraycopy(cArr5, 0, cArr4, i - i3, i3);
            System.arraycopy(cArr5, i3, cArr4, 0, i - i3);
        }
        if ((z ? 'R' : ']') != ']') {
            char[] cArr6 = new char[i];
            while (i4 < i) {
                cArr6[i4] = cArr4[(i - i4) - 1];
                i4++;
            }
            cArr3 = cArr6;
        } else {
            cArr3 = cArr4;
        }
        return new String(cArr3);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
