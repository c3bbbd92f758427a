/*
 * Contract for a store of long counters addressed by string keys, with batch clear and two ways to
 * persist changes.
 */
package com.fenronor.jedai.core.internal;

public interface StatusCounterStore {
    void apply2();

    void clear2();

    void commit();

    long getLong(final String key, final long value);

    void putLong2(final String key, final long value);

    void remove(final String key);

    void reset(final String key);
}
