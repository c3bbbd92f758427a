/*
 * Groups timestamped locations that lie within 7500 metres of the cluster's first location. The
 * first entry is the anchor: tryAdd measures distance only against it, so later entries never move
 * the cluster. Entries keep insertion order, so lastEntry is the newest one added.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LocationCluster {
    final List<Pair<Long, Location>> entries = new ArrayList<>();
    private final double radius;

    private LocationCluster(Pair<Long, Location> entry, byte ignored) {
        this.radius = 7500.0D;
        this.entries.add(entry);
    }

    LocationCluster(Pair<Long, Location> entry) {
        this(entry, (byte) 0);
    }

    final Pair<Long, Location> lastEntry() {
        return this.entries.size() > 0 ? this.entries.get(this.entries.size() - 1) : null;
    }

    final boolean tryAdd(Pair<Long, Location> entry) {
        // The cluster must hold at least one entry, otherwise the anchor is null and its location
        // cannot be read.
        float distance = entry.second.distanceTo((this.entries.size() > 0 ? this.entries.get(0) : null).second);
        if (distance < 7500.0D) {
            this.entries.add(entry);
            return true;
        }
        return false;
    }

    /**
     * Removes only the first entry whose key equals value; removing through the iterator avoids a
     * concurrent-modification error.
     */
    final boolean removeByKey(Long value) {
        Iterator<Pair<Long, Location>> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            Pair<Long, Location> entry = iterator.next();
            if (entry.first.equals(value)) {
                iterator.remove();
                return true;
            }
        }

        return false;
    }

    final boolean isSpanExceeded() {
        // True only with three or more entries whose last and first fix times differ by over
        // 300000 ms; for example, three entries at 0, 10 and 300001 give true.
        return this.entries.size() > 2 && this.lastEntry().second.getTime() - (this.entries.size() > 0 ? this.entries.get(0) : null).second.getTime() > 300000L;
    }
}
