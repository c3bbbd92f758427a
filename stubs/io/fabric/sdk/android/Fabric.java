// Stand-in for Fabric (io.fabric.sdk.android), the SDK host of Crashlytics: a remote service that is
// not served by any registry here. It keeps the kits it is given in memory.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Set up once per process; later calls return the first set-up. */
public final class Fabric {
    private static final String TAG = "Fabric";
    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(new ArrayList<Kit>(Arrays.asList(kits)));
            Log.d(TAG, "initialised with " + singleton.kits.size() + " kit(s)");
        }
        return singleton;
    }

    /** The first kit of the given class, or null before set-up or when it was not given. */
    public static synchronized <T extends Kit> T getKit(Class<T> kitClass) {
        if (singleton == null) {
            return null;
        }
        for (Kit kit : singleton.kits) {
            if (kitClass.isInstance(kit)) {
                return kitClass.cast(kit);
            }
        }
        return null;
    }

    public List<Kit> getKits() {
        return Collections.unmodifiableList(kits);
    }
}
