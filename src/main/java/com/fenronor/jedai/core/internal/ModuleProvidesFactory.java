/*
 * Dagger factory that yields a LocationReporter: create stores the module and the tracker
 * provider, and each get passes a freshly provided tracker to module.provideBinding and rejects a
 * null result. The static counters mixCounter and mixIndex are shared by all instances and stepped
 * modulo 128 on each call, without feeding into the returned value.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the {@link LocationReporter} binding provided by {@link LocationTrackerModule}.
 */
public final class ModuleProvidesFactory implements Factory<LocationReporter> {
    private final LocationTrackerModule module;
    private final Provider<BluetoothSensorTracker> ctxProvider;

    /**
     * Private, so create is the only way to build one.
     */
    private ModuleProvidesFactory(LocationTrackerModule module, Provider<BluetoothSensorTracker> ctxProvider) {
        this.module = module;
        this.ctxProvider = ctxProvider;
    }

    @Override
    public LocationReporter get() {
        mixIndex = ((mixCounter + 29) % 128);
        // checkNotNull throws NullPointerException with the decoded message if provideBinding
        // returns null.
        LocationReporter reporter = Preconditions.checkNotNull(
                module.provideBinding(ctxProvider.get()),
                decrypt('\0', 56, 0).intern());
        mixCounter = ((mixIndex + 43) % 128);
        return reporter;
    }

    public static ModuleProvidesFactory create(LocationTrackerModule module, Provider<BluetoothSensorTracker> ctx) {
        ModuleProvidesFactory factory = new ModuleProvidesFactory(module, ctx);
        mixCounter = ((mixIndex + 125) % 128);
        return factory;
    }

    private static int mixCounter;

    private static long xorKey = 5123982274427934832L;

    private static char[] stringTable = {};
    private static int mixIndex = 1;

    private static String decrypt(char k, int len, int off) {
        mixCounter = ((mixIndex + 61) % 128);
        char[] s = new char[len];
        mixCounter = ((mixIndex + 97) % 128);
        for(int i = 0; i < len; i++) {
            // Same scheme as in DatabaseUpgrader; get reads 56 characters from offset 0.
            s[i] = (char) (stringTable[off+i] ^ (long) i * xorKey ^ k);
            mixIndex = ((mixCounter + 75) % 128);
        }
        return new String(s);
    }
}
