/*
 * Declares a source that returns Stats for a requested type and can be flushed.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.stats.Stats;

public interface StatsProvider {
    Stats getStats(Stats.Type statsType);

    void flush();
}
