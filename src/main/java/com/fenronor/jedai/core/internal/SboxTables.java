/*
 * Holds one shared instance with four zero-filled 256-entry int tables.
 */
package com.fenronor.jedai.core.internal;

public final class SboxTables {

    public static final SboxTables INSTANCE = new SboxTables();

    public final int[][] sbox = new int[4][256];

    private SboxTables() {
    }
}
