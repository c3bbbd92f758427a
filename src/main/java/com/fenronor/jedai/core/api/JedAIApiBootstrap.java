/*
 * Builds the SDK's dependency graph on a worker thread and injects it into the shared
 * JedAIApiWrapperThreadSafe instance, then saves the app key and license with a new report id and
 * logs the app key. The run writes several of the wrapper's fields (core, crashHandler and the
 * injected members) and reads the wrapper's static appKey and license. Whether setup succeeds or
 * throws, the wrapper's ready latch is counted down once, so threads waiting on it are released
 * either way.
 */
package com.fenronor.jedai.core.api;

import android.content.Context;
import android.util.Log;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.internal.ConfigHolder;
import com.fenronor.jedai.core.internal.DaggerCoreComponent;
import com.fenronor.jedai.core.internal.JedAiComponent;
import com.fenronor.jedai.core.internal.SdkPreferences;

final class JedAIApiBootstrap implements Runnable {
    private static long cipherSeed = -1232628799094145753L;
    private JedAIApiWrapperThreadSafe safe;
    private Context context;

    JedAIApiBootstrap(JedAIApiWrapperThreadSafe api, Context ctx) {
        safe = api;
        context = ctx;
    }

    @Override
    public final void run() {
        try {
            safe.core = DaggerCoreComponent.newBuilder()
                    .bindContext(context)
                    .bindMainHandler(safe.handler)
                    .bindNetworkConfig(safe.listeners)
                    .bindAppConfig(safe.activityTracker)
                    .bindStorageConfig(safe.configListeners)
                    .build();
            // Set before the later steps so that a failure after this point can still go through
            // the crash reporter in the catch block.
            safe.crashHandler = safe.core.getCrashReporter();
            JedAiComponent.builder()
                    .context(context)
                    .mainHandler(safe.handler)
                    .dependencies(safe.core)
                    .build()
                    .inject(safe);
            safe.licenseManager.setSessionId(JedAIApiWrapperThreadSafe.license);
            String id = safe.core.getReportIdCreator().createReportId(
                    JedAIApiBootstrap.decodeString("").intern());
            SdkPreferences.saveIdentifiers(context, id,
                    JedAIApiWrapperThreadSafe.appKey, JedAIApiWrapperThreadSafe.license
            );
            ConfigHolder sdkInfo = safe.sdkInfo;
            sdkInfo.name = JedAIApiWrapperThreadSafe.appKey;
            ConfigHolder.LOG.info(ConfigHolder.decodeString(24, '\0', 0).intern(), sdkInfo.name);
        } catch (Throwable ex) {
            Log.e(JedAIApiBootstrap.decodeString("").intern(),
                    new StringBuilder()
                    .append(JedAIApiBootstrap.decodeString("").intern())
                    .append(Thread.currentThread().getName())
                    .append(JedAIApiBootstrap.decodeString("").intern())
                    .append(ex.getMessage())
                    .toString()
            );
            // Null when the failure came before the crash reporter was taken from the core
            // component; the error is then only written to the log.
            if (safe.crashHandler != null) {
                safe.crashHandler.logCrash(ex, CrashReportFactory.Severity.ERROR);
            }
            // Counted down here as well as at the end of run, so a waiting caller is not left
            // blocked by a failed setup.
            safe.ready.countDown();
            return;
        }
        safe.ready.countDown();
    }

    // Decodes a string constant; the first char is the per-string key
    private static String decodeString(String value) {
        char[] original = (value != null) ? value.toCharArray() : null;
        char keySize = original[0];
        char[] decoded = new char[original.length - 1];
        for (int i = 1; i < original.length; i++) {
            // Each output char is the input char one position further on, XORed with its index
            // times the key char and with cipherSeed, so the result is one char shorter than the
            // input.
            decoded[i - 1] = (char) (int) (original[i] ^ i * keySize ^ cipherSeed);
        }
        return new String(decoded);
    }
}
