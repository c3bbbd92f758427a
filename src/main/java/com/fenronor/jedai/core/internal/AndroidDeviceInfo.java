/*
 * Answers device, app and environment queries for the rest of the program through the
 * DeviceSettings interface, each method making one direct Android or Play services lookup with no
 * state kept between calls. Every fixed text it uses (service names, log messages, intent actions,
 * metadata keys, fallback values) is rebuilt at call time by decodeString from a character table
 * that the static initializer loads once. Lookups that can fail fall back to false, null, zero or
 * a decoded default, so callers see no checked exceptions. The Play services check in isBatteryLow
 * blocks until it completes.
 */
package com.fenronor.jedai.core.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidDeviceInfo implements DeviceSettings {
    private static char[] stringTable;
    private static long stringKey;

    static {
        loadStringTable();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(AndroidDeviceInfo.class);

    @Inject
    public AndroidDeviceInfo() {
    }

    @Override
    public final String getUserAgent() {
        return String.valueOf((decodeString(6, '\0', 0)).intern());
    }

    @Override
    public final boolean isServiceRunning(Context context) {
        Intent registerReceiver = null;
        try {
            // Registering a null receiver only returns the current sticky intent for the decoded
            // action and does not subscribe to later broadcasts.
            registerReceiver = context.registerReceiver(null, new IntentFilter(decodeString(37, '\u4f8c', 6).intern()));
        } catch (SecurityException e) {
            logger.error(e, decodeString(63, '\0', 43).intern());
        }
        // A SecurityException or a missing sticky intent leaves status at 0, so the method returns
        // false; only the extra values 1, 2 and 4 give true.
        int status = registerReceiver != null ? registerReceiver.getIntExtra(decodeString(7, '\0', 106).intern(), 0) : 0;
        return status == 1 || status == 2 || status == 4;
    }

    @Override
    public final boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decodeString(12, '\0', 113).intern());
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists, is connected and is of Wi-Fi type, so a
        // connected mobile network still yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public final boolean checkFeature(Context context, String provider) {
        LocationManager locationManager = (LocationManager) context.getSystemService(decodeString(8, '\u0da0', 125).intern());
        if (!(locationManager == null)) {
            // Tests whether the provider exists on the device at all, enabled or not;
            // hasPermission below tests whether it is enabled.
            return locationManager.getAllProviders().indexOf(provider) != -1;
        } else {
            return false;
        }
    }

    @Override
    public final boolean hasPermission(Context context, String provider) {
        LocationManager locationManager = (LocationManager) context.getSystemService(decodeString(8, '\u0da0', 125).intern());
        if (locationManager == null) return false;
        return locationManager.isProviderEnabled(provider);
    }

    @Override
    public final boolean isAllowed(Context context, String permission) {
        try {
            // Any throwable from the permission check, not only a denial, is reported as not
            // granted.
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public final String[] getAccounts(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Returns the permission names this app's manifest requests, not granted permissions
            // or accounts.
            return packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException notFound) {
            logger.error(decodeString(35, '\0', 133).intern());
            return new String[0];
        }
    }

    @Override
    public final String getAppName(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodeString(5, '\0', 168).intern());
        if (telephonyManager == null) return "";
        // Returns the country code of the current mobile network, or an empty string when the
        // telephony service is unavailable.
        return telephonyManager.getNetworkCountryIso();
    }

    @Override
    public final String getSerialNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodeString(5, '\0', 168).intern());
        if (telephonyManager != null) return telephonyManager.getSimCountryIso();
        return "";
    }

    @Override
    public final String getCountry(Context context) {
        // Same SIM country code as getSerialNumber.
        return getSerialNumber(context);
    }

    @Override
    public final Boolean getOptionalFlag(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(decodeString(8, '\0', 173).intern());
            if (activityManager == null) return null;
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // The boxed result is three-valued: null means the memory state could not be read,
            // distinct from false.
            return mi.lowMemory;
        } catch (Exception ex) {
            logger.fine(decodeString(32, '\0', 181).intern());
            return null;
        }
    }

    @Override
    public final String getManufacturer(Context context) {
        // Uses the application context's package name.
        return context.getApplicationContext().getPackageName();
    }

    @Override
    public final String getAppVersion(Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(decodeString(31, '\0', 213).intern());
            // Shares both decoded strings with getStartTime, which falls back to the same default.
            return decodeString(7, '\0', 244).intern();
        }
    }

    @Override
    public final String getDeviceId(Context context) {
        try {
            final PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // Returns the user-visible application label.
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getApplicationContext().getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            logger.warning(decodeString(22, '\u3c6b', 251).intern());
            return null;
        }
    }

    @Override
    public final String getStartTime(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            // The integer version code is returned as text.
            return String.valueOf((info.versionCode));
        } catch (PackageManager.NameNotFoundException ex) {
            logger.error(decodeString(31, '\0', 213).intern());
            return decodeString(7, '\0', 244).intern();
        }
    }

    @Override
    public final String getLocale() {
        return (Build.MODEL);
    }

    @Override
    public final String getToken() {
        return Build.MANUFACTURER;
    }

    @Override
    public final int getCounter() {
        final int ret = Build.VERSION.SDK_INT;
        return (ret);
    }

    @Override
    public final String getRegion() {
        return ((Build.VERSION.RELEASE));
    }

    @Override
    public final String getModel() {
        return decodeString(10, '\0', 273).intern();
    }

    @Override
    public final long getLastUpdateTime() {
        // Heap bytes currently in use by this process, for example 64 MB total minus 24 MB free
        // gives 40 MB.
        final long total = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
        return total;
    }

    @Override
    public final long getStartTimeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    @Override
    public final long getTotalMemory() {
        final long ret = (Runtime.getRuntime().totalMemory());
        return ret;
    }

    @Override
    public final long getRetryDelay() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The cast to long comes before the multiply so large volumes do not overflow int, for
            // example 4096 byte blocks times 1,000,000 blocks is 4,096,000,000, above the int
            // maximum.
            long s1 = (long) statFs.getBlockSize() * statFs.getBlockCount();

            StatFs dataStats = new StatFs(Environment.getDataDirectory().getPath());
            long s2 = (long) dataStats.getBlockSize() * dataStats.getBlockCount();

            // Returns the smaller total capacity of external storage and the data partition; any
            // failure, such as unavailable external storage, gives 0.
            return Math.min(s2, s1);
        } catch (Exception e) {
            logger.warning(decodeString(22, '\0', 283).intern());
            return 0;
        }
    }

    @Override
    public final String getNetworkName(Context context) {
        PackageItemInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException notFound) {
            logger.warning(decodeString(24, '\0', 305).intern());
            return "";
        }
        String metaDataKey = decodeString(30, '\u11c5', 329).intern();
        // Bundle.getString gives null when the key is absent, so callers may see null as well as
        // the empty string.
        return applicationInfo.metaData != null ? applicationInfo.metaData.getString(metaDataKey) : "";
    }

    @Override
    public final boolean isBatteryLow(Context context) {
        boolean enabled = false;
        try {
            // Asks Play services whether high-accuracy location could be served right now with
            // current device settings.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build();

            // Tasks.await blocks the calling thread and throws when called on the main thread, so
            // callers must run this off the UI thread.
            LocationSettingsResponse response = Tasks.await(LocationServices.getSettingsClient(context)
                    .checkLocationSettings(request));
            enabled = response.getLocationSettingsStates().isLocationUsable();
        } catch (Throwable t) {
            // Any failure, including settings that need user resolution, is logged and reported as
            // false.
            logger.error(decodeString(70, '\ube1f', 359).intern(), t.getMessage());
        }
        return enabled;
    }

    @Override
    public final boolean isPowerSaving(Context context) {
        // Short-circuit order matters: the class lookup runs first so the Play services call is
        // reached only when that library class loads.
        return hasGoogleLibrary()
                && hasLocationPermission(context)
                && isGooglePlayServicesAvailable2(context);
    }

    private static boolean hasGoogleLibrary() {
        try {
            // Only checks that the named class can be loaded; any throwable, including linkage
            // errors, counts as absent.
            Class.forName(decodeString(50, '\0', 429).intern());
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    private boolean hasLocationPermission(Context context) {
        return isAllowed(context, decodeString(54, '\0', 479).intern());
    }

    private static boolean isGooglePlayServicesAvailable2(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    // Decodes a string from the encoded string table.
    private static String decodeString(int length, char keyData, int offset) {
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            // Each output char is the table char XORed with the low 16 bits of i times stringKey
            // and with keyData; at i equal 0 the middle term is zero, so the first char is just
            // table[offset] XOR keyData. Slices lie end to end, each offset being the previous
            // offset plus its length, for example 0 plus 6 gives 6 and 6 plus 37 gives 43, ending
            // at 533, the table size.
            result[i] = (char) (stringTable[offset + i] ^ ((i * stringKey)) ^ keyData);
            i++;
        }
        return new String(result);
    }

    static void loadStringTable() {
        try {
            stringKey = -7701700371793141627L;
            char[] table = new char[533];
            // ByteBuffer reads big-endian chars, two bytes each, so the ISO-8859-1 bytes must
            // supply at least 1066 bytes to fill 533 chars.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 533);
            stringTable = table;
        } catch (Throwable t) {
            // Any failure here surfaces from the static initializer, so the class fails to
            // initialize instead of running with an unset table.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass the
        // compiler unwrapped; the declared return type lets callers write throw rethrow(t) to end
        // the block.
        throw (T) thrown;
    }
}
