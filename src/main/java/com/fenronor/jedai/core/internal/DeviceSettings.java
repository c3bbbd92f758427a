/*
 * Declares the device, app, network, power and permission queries the core needs. Several take a
 * Context, while others, such as getModel and getLocale, need none.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

public interface DeviceSettings {

    String getUserAgent();
    String getToken();
    String getRegion();
    String[] getAccounts(Context context);
    boolean isConnected(Context context);
    String getAppName(Context context);
    String getAppVersion(Context context);
    String getDeviceId(Context context);
    String getManufacturer(Context context);
    String getModel();
    String getLocale();
    String getNetworkName(Context context);
    String getSerialNumber(Context context);
    String getCountry(Context context);
    /**
     * The boxed Boolean return type allows an implementation to return null, so callers should not
     * unbox it without a check.
     */
    Boolean getOptionalFlag(Context context);
    boolean isServiceRunning(Context context);
    String getStartTime(Context context);
    long getStartTimeMemory();
    long getTotalMemory();
    long getLastUpdateTime();
    boolean isBatteryLow(Context context);
    boolean isPowerSaving(Context context);
    boolean isAllowed(Context context, String action);
    boolean checkFeature(Context context, String action);
    boolean hasPermission(Context context, String action);
    int getCounter();
    long getRetryDelay();
}
