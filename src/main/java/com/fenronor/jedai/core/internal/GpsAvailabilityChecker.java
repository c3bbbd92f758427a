/*
 * Reports whether GPS can serve as a location source and manages a GPS status listener around task
 * handling. isEnabled requires a granted permission, a provider that LocationManager both lists
 * and returns under the same name, and that provider being enabled. The permission and provider
 * names come from decode. canHandle registers the dispatcher's listener after the base class
 * accepts a task, and isRunning removes it when the base class reports running. The static
 * counters sTick and sTock are shared by all instances and change on most calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.location.LocationProvider;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Checks the GPS availability.
 */
public final class GpsAvailabilityChecker extends AbstractChecker {

    /**
     * Supplies the GpsStatus listener; add and remove both use this same object, so removal
     * matches the earlier registration.
     */
    private GpsStatusDispatcher listenerHolder;
    private LocationManager locationManager;
    private Context context;

    /**
     * Kept within 0..127 because each update takes a non-negative sum % 128; their parity chooses
     * branches in several methods.
     */
    private static int sTick = 1;
    private static int sTock = 0;
    /**
     * Key chars that decode passes to CharTeaCipher.scramble.
     */
    private static char sKey0 = 31481;
    private static char sKey1 = 23278;
    private static char sKey2 = 6563;
    private static char sKey3 = 31564;

    /**
     * Decodes a string by running each pair of chars through CharTeaCipher.scramble; the first
     * decoded char gives the length of the text, which starts at index 1. The input needs an even
     * length because each step reads two chars.
     */
    private static String decode(String str) {
        char[] chars;
        if ((str != null ? 46 : 28) != 28) {
            sTick = (sTock + 7) % 128;
            if (sTick % 2 == 0) {
                chars = str.toCharArray();
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            } else
                chars = str.toCharArray();
            sTick = (sTock + 35) % 128;
        } else
            chars = null;
        char[] buffer = chars;
        char[] result = new char[buffer.length];
        char[] temp = new char[2];
        for (int i = 0; (i < buffer.length ? 127 : 11) != 11; i += 2) {
            sTock = (sTick + 31) % 128;

            temp[0] = buffer[i];
            temp[1] = buffer[i + 1];
            CharTeaCipher.scramble(temp, sKey0, sKey1, sKey2, sKey3);
            result[i] = temp[0];
            result[i + 1] = temp[1];
        }
        String ret = new String(result, 1, result[0]);
        sTock = (sTick + 29) % 128;
        if (sTock % 2 != 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return ret;

    }

    @Inject
    public GpsAvailabilityChecker(Context context, LocationManager manager, GpsStatusDispatcher holder) {
        this.context = context;
        locationManager = manager;
        listenerHolder = holder;
    }

    /**
     * Returns true only when checkCallingOrSelfPermission yields PERMISSION_GRANTED (0); any
     * Throwable from the check counts as not granted.
     */
    private boolean hasPermission(String permission) {
        boolean result;

        try {
            boolean granted = context.checkCallingOrSelfPermission(permission) == 0;
            if (granted) {
                result = true;
            } else {
                result = false;
            }
        } catch (Throwable e) {
            result = false;
        }

        if (!result) {
            return false;
        }
        sTick = (sTock + 89) % 128;
        sTock = (sTick + 41) % 128;
        return true;
    }

    /**
     * Scans the provider names and, for one equal to providerName, checks that getProvider returns
     * a provider reporting that same name; a null list, a null provider or no match gives false.
     */
    private boolean hasProvider(String providerName) {
        sTock = (sTick + 83) % 128;
        List<String> providers = locationManager.getAllProviders();

        if (providers == null) {
            return false;
        }
        Iterator<String> iterator = providers.iterator();

        while (iterator.hasNext()) {
            String provider;
            sTick = (sTock + 85) % 128;
            if (sTick % 2 == 0) {
                provider = iterator.next();
                boolean matches = provider.equals(providerName);
                // always throws NullPointerException
                int length = ((Object[]) null).length;
                if (!matches) {
                    continue;
                }
            } else {
                provider = iterator.next();
                if (!provider.equals(providerName)) {
                    continue;
                }
            }

            LocationProvider locationProvider = locationManager.getProvider(provider);
            if (locationProvider == null) {
                continue;
            }
            sTock = (sTick + 85) % 128;
            if (!locationProvider.getName().equals(providerName)) {
                continue;
            }
            sTock = (sTick + 109) % 128;
            if (sTock % 2 == 0) {
                return true;
            }
            // always throws NullPointerException
            int length = ((Object[]) null).length;
            return true;
        }

        return false;
    }

    @Override
    public final boolean isEnabled() {

        // The checks short-circuit in order, so isProviderEnabled is reached only once the
        // permission is held and the provider is listed.
        if ((hasPermission(decode("").intern()) ? 2 : 34) != 34) {
            sTock = (sTick + 7) % 128;
            if (hasProvider(decode("").intern())
                    && (locationManager.isProviderEnabled(decode("").intern()) ? 87 : 4) != 4) {
                sTick = (sTock + 53) % 128;
                return true;
            }
        }
        sTock = (sTick + 57) % 128;
        if (sTock % 2 != 0) {
            // always throws ArithmeticException
            int zero = 19 / 0;
            return false;
        }
        return false;
    }

    @Override
    public final boolean canHandle(final Matchable task) {

        sTock = (sTick + 7) % 128;
        if (sTock % 2 != 0) {
            boolean handled = super.canHandle(task);
            // always throws NullPointerException
            int length = ((Object[]) null).length;
            if (!handled) {
                return false;
            }
        } else
        if ((!super.canHandle(task) ? 15 : 6) == 15) {
            return false;
        }
        // Registration happens only after super.canHandle accepted the task, so a rejected task
        // leaves no listener registered.
        locationManager.addGpsStatusListener(listenerHolder.gpsStatusListener);
        sTick = (sTock + 23) % 128;
        if (sTick % 2 == 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }

        return true;
    }

    @Override
    public final boolean isRunning() {
        sTock = (sTick + 61) % 128;
        if ((sTock % 2 != 0 ? 37 : 40) != 40) {
            boolean running = super.isRunning();
            // always throws NullPointerException
            int length = ((Object[]) null).length;
            if (running) {
                locationManager.removeGpsStatusListener(listenerHolder.gpsStatusListener);
                return true;
            }
        } else
            if (super.isRunning()) {
            // The listener is removed only when the base class reports running, and only that case
            // returns true.
            locationManager.removeGpsStatusListener(listenerHolder.gpsStatusListener);
            return true;
        }

        sTick = (sTock + 121) % 128;

        return false;
    }

    @Override
    public final String getStatus() {
        // Returns a fixed decoded text.
        String result;
        sTock = (sTick + 51) % 128;
        if (sTock % 2 != 0) {
            result = decode("").intern();
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        } else {
            result = decode("").intern();
        }
        sTock = (sTick + 53) % 128;
        return result;
    }
}
