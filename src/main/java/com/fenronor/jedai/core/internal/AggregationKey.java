/*
 * Value object that identifies an aggregation by metric, time window, count bounds, threshold,
 * precision and optional average and total, so instances can serve as keys in hashed maps and
 * sets. Equality and hashing cover every field except label, which the constructor sets to null
 * and nothing here assigns. The hash keeps a zero-valued position where label would sit, and equal
 * keys always produce equal hashes.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;

public final class AggregationKey {
    private String label;
    final Double average;
    final int maxCount;
    final AggregationMetric metric;
    final int minCount;
    private final int precision;
    final Long total;
    final int threshold;
    final int windowSeconds;

    /**
     * average and total may be null; equals treats two nulls as matching, and hashCode counts a
     * null as 0.
     */
    public AggregationKey(AggregationMetric metric, int windowSeconds, int minCount, int maxCount, int threshold, int precision, Double average, Long total) {
        this.metric = metric;
        this.windowSeconds = windowSeconds;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.threshold = threshold;
        this.precision = precision;
        this.label = null;
        this.average = average;
        this.total = total;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // The test passes only when both objects have exactly the same runtime class; because
            // the class is final, this amounts to o being an AggregationKey.
            if ((getClass() == o.getClass() ? 6 : 'V') != 'V') {
                AggregationKey aggregationKey = (AggregationKey) o;
                if (this.windowSeconds == aggregationKey.windowSeconds) {
                    if (this.minCount == aggregationKey.minCount) {
                        if (this.maxCount == aggregationKey.maxCount) {
                            if (this.threshold == aggregationKey.threshold) {
                                if (this.precision == aggregationKey.precision) {
                                    // metric is compared by reference, so two keys match only when
                                    // they hold the very same metric instance.
                                    if (this.metric == aggregationKey.metric) {
                                        if(average == null) {
                                            if (aggregationKey.average != null)
                                                return false;
                                        } else if (!average.equals(aggregationKey.average))
                                            return false;
                                        if(total == null)
                                            return aggregationKey.total == null;

                                        return total.equals(aggregationKey.total);
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null metric starts the hash at 0; for example, a key with null metric, all ints 0 and
        // null average and total hashes to 0.
        int result = this.metric != null ? this.metric.hashCode() : 0;
        result = result * 31 + this.windowSeconds;
        result = result * 31 + this.minCount;
        result = result * 31 + this.maxCount;
        result = result * 31 + this.threshold;
        result = result * 31 + this.precision;
        // The label slot adds nothing to the hash
        result = result * 31 * 31;
        result = (result + (this.average != null ? this.average.hashCode() : 0)) * 31;
        return result + (this.total != null ? this.total.hashCode() : 0);
    }
}
