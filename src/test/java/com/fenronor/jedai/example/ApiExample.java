package com.fenronor.jedai.example;

import android.content.Context;
import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's public API in one short run under the host (the README's example command):
 * initialize, getInstance, setLicense with a key that is not ours, start, a few reads, stop.
 * Each call prints what it gave back, or where it stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiExample {

    public static void main(String[] args) {
        boolean ok = new JUnitCore().run(ApiExample.class).wasSuccessful();
        // Robolectric leaves non-daemon threads behind; exit explicitly.
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() {
        final Context context = RuntimeEnvironment.getApplication();
        call("initialize", () -> {
            JedAIApiWrapperThreadSafe.initialize(context, "example-app-key");
            return "done";
        });
        call("getInstance", JedAIApiWrapperThreadSafe::getInstance);
        call("setLicense", () -> {
            JedAIApiWrapperThreadSafe.setLicense("not-a-licence");
            return JedAIApiWrapperThreadSafe.getLicense();
        });
        call("start", () -> {
            api().start();
            return "started";
        });
        call("getVersion", () -> api().getVersion());
        call("getCountry", () -> api().getCountry());
        call("getPoiList", () -> api().getPoiList());
        call("getStats", () -> api().getStats(Stats.Type.values()[0]));
        call("stop", () -> {
            api().stop();
            return "stopped";
        });
    }

    private static JedAIApi api() {
        return JedAIApiWrapperThreadSafe.getInstance();
    }

    private static void call(String name, Callable<Object> call) {
        try {
            System.out.println(name + ": " + call.call());
        } catch (Throwable t) {
            Throwable root = t;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            StackTraceElement[] at = root.getStackTrace();
            System.out.println(name + ": stops with " + t.getClass().getSimpleName()
                    + (root != t ? " (" + root.getClass().getSimpleName() + ")" : "")
                    + (at.length > 0 ? " at " + at[0].getClassName() + "." + at[0].getMethodName() : "")
                    + stopsIn(t));
        }
    }

    /** The SDK class whose loading failed, when the stop is a class that could not be set up. */
    private static String stopsIn(Throwable t) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith("com.fenronor.") && !e.getClassName().startsWith(ApiExample.class.getName())) {
                return ", in " + e.getClassName();
            }
        }
        String m = t.getMessage();
        return m != null && t instanceof NoClassDefFoundError ? ", " + m : "";
    }
}
