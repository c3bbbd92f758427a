/*
 * A single-method interface whose implementations return a LocationUpdate.
 */
package com.fenronor.jedai.core.internal;

public interface ValueSupplier {
    LocationUpdate getResult();
}
