/*
 * Holds a start pair and a stop pair, each made of a Long and a Location, and offers a static
 * helper that joins string arrays.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocationPairHolder {
    public Pair<Long, Location> start;
    public Pair<Long, Location> stop;

    public LocationPairHolder() {
    }

    public LocationPairHolder(final Pair<Long, Location> start, final Pair<Long, Location> stop) {
        this.start = start;
        this.stop = stop;
    }

    /**
     * Copies the arrays in argument order and keeps duplicates; for example {"a","b"} and {"c"}
     * give {"a","b","c"}, and no arguments give an empty array.
     */
    public static String[] concatArrays(final String[]... arrays) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            l.addAll(Arrays.asList(arrays[i]));
        }
        return l.toArray(new String[l.size()]);
    }
}
