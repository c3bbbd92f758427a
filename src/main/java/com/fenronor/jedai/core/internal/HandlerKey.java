/*
 * Pairs an Android Handler with a value so the pair can serve as a key in hash-based collections;
 * two keys are equal only when both fields are equal, with null equal only to null.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

public final class HandlerKey<T> {
    /**
     * Both fields are public and mutable, and changing either one after the key is stored in a
     * hash-based collection changes its hash and breaks lookup.
     */
    public Handler handler;
    public T value;

    public HandlerKey(final Handler handler, final T value) {
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HandlerKey<?> that = (HandlerKey<?>) o;
        return !(handler != null ? !handler.equals(that.handler) : that.handler != null)
                && !(value != null ? !value.equals(that.value) : that.value != null);
    }

    @Override
    public final int hashCode() {
        int result = (handler != null ? handler.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
