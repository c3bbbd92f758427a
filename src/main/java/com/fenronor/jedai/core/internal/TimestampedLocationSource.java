/*
 * Supplies the latest Location paired with a Long, plus 30-second default timeout and interval in
 * milliseconds.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import java.util.concurrent.TimeUnit;

public interface TimestampedLocationSource {
    long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30L);
    long DEFAULT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30L);

    Pair<Long, Location> getLastLocation();
}
