package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDatabaseFactory implements Factory {
    private static int sIndexA;
    private static int sIndexB;
    private static long sSeed = 7056915090766526118L;
    private static char sKey;
    private static int sStep = 1;
    private final ServicesModule module;
    private final Provider<RecordWrapper> contextProvider;
    private final Provider<StringDecoder> activityTrackerProvider;
    private final Provider<ReportBuilder> reportBuilderProvider;

    private ProvideDatabaseFactory(ServicesModule servicesModule, Provider<RecordWrapper> contextProvider, Provider<StringDecoder> activityTrackerProvider, Provider<ReportBuilder> reportBuilderProvider) {
        this.module = servicesModule;
        this.contextProvider = contextProvider;
        this.activityTrackerProvider = activityTrackerProvider;
        this.reportBuilderProvider = reportBuilderProvider;
    }

    public static ProvideDatabaseFactory create(ServicesModule servicesModule, Provider<RecordWrapper> contextProvider, Provider<StringDecoder> activityTrackerProvider, Provider<ReportBuilder> reportBuilderProvider) {
        ProvideDatabaseFactory factory = new ProvideDatabaseFactory(servicesModule, contextProvider, activityTrackerProvider, reportBuilderProvider);
        int i = sIndexA + 93;
        sStep = i % 128;
        int i2 = i % 2;
        return factory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        int i = sIndexA + 75;
        sStep = i % 128;
        int i2 = i % 2;
        ReportUploader provideDataSink = Preconditions.checkNotNull(this.module.provideDataSink(this.contextProvider.get(), this.activityTrackerProvider.get(), this.reportBuilderProvider.get()), decryptString("", '\u4adc', "", "", 0).intern());
        int i3 = sIndexA + 47;
        sStep = i3 % 128;
        int i4 = i3 % 2;
        return provideDataSink;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String str, char c, String str2, String str3, int i) {
        int i2 = 0;
        char[] cArr = null;
        if (str3 != null) {
            int i3 = sStep + 99;
            sIndexA = i3 % 128;
            if (i3 % 2 != 0) {
                cArr = str3.toCharArray();
                try {
                    int i4 = 18 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                cArr = str3.toCharArray();
            }
        }
        char[] cArr2 = str2 != null ? str2.toCharArray() : null;
        char[] cArr3 = null;
        if (str != null) {
            cArr3 = str.toCharArray();
            int i5 = sStep + 97;
            sIndexA = i5 % 128;
            int i6 = i5 % 2;
        }
        char[] cArr4 = cArr.clone();
        char[] cArr5 = cArr2.clone();
        cArr4[0] = (char) (c ^ cArr4[0]);
        cArr5[2] = (char) (cArr5[2] + i);
        int length = cArr3.length;
        char[] cArr6 = new char[length];
        for (; i2 < length; i2++) {
            CharMixer.mixStep(cArr4, cArr5, i2);
            cArr6[i2] = (char) (cArr3[i2] ^ cArr4[(i2 + 3) % 4] ^ sSeed ^ sIndexB ^ sKey);
        }
        return new String(cArr6);
    }
}
