/*
 * Maps fixed id keys to name strings in one static table that cannot change after class load.
 * Callers read it with get, and an id that is not in the table yields null.
 */
package com.fenronor.jedai.core.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Read-only map of ids to names.
 */
public final class ReadOnlyStringMap {
    /**
     * The anonymous HashMap subclass fills itself in an instance initializer.
     * Collections.unmodifiableMap then wraps it, so put, remove or clear through this field throw
     * UnsupportedOperationException. The table holds 31 entries with distinct keys, so no put
     * overwrites an earlier one.
     */
    public static final Map<String, String> unmodifiableMap = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            // Names come in groups of five: a base name, then the same name with the _NORTHWIND,
            // _BLUELINE, _REDLINE and _GREENLINE suffixes.
            put("APP_ID_PLACEHOLDER_01", "CDS");
            put("APP_ID_PLACEHOLDER_02", "CDS_NORTHWIND");
            put("APP_ID_PLACEHOLDER_03", "CDS_BLUELINE");
            put("APP_ID_PLACEHOLDER_04", "CDS_REDLINE");
            put("APP_ID_PLACEHOLDER_05", "CDS_GREENLINE");

            put("APP_ID_PLACEHOLDER_06", "PAM2");
            put("APP_ID_PLACEHOLDER_07", "PAM2_NORTHWIND");
            put("APP_ID_PLACEHOLDER_08", "PAM2_BLUELINE");
            put("APP_ID_PLACEHOLDER_09", "PAM2_REDLINE");
            put("APP_ID_PLACEHOLDER_10", "PAM2_GREENLINE");

            put("APP_ID_PLACEHOLDER_11", "PAM3");
            put("APP_ID_PLACEHOLDER_12", "PAM3_NORTHWIND");
            put("APP_ID_PLACEHOLDER_13", "PAM3_BLUELINE");
            put("APP_ID_PLACEHOLDER_14", "PAM3_REDLINE");
            put("APP_ID_PLACEHOLDER_15", "PAM3_GREENLINE");

            put("APP_ID_PLACEHOLDER_16", "ICM");
            put("APP_ID_PLACEHOLDER_17", "ICM_NORTHWIND");
            put("APP_ID_PLACEHOLDER_18", "ICM_BLUELINE");
            put("APP_ID_PLACEHOLDER_19", "ICM_REDLINE");
            put("APP_ID_PLACEHOLDER_20", "ICM_GREENLINE");


            put("APP_ID_PLACEHOLDER_21", "SWALLOW");
            put("APP_ID_PLACEHOLDER_22", "SWALLOW_NORTHWIND");
            put("APP_ID_PLACEHOLDER_23", "SWALLOW_BLUELINE");
            put("APP_ID_PLACEHOLDER_24", "SWALLOW_REDLINE");
            put("APP_ID_PLACEHOLDER_25", "SWALLOW_GREENLINE");

            // INFRA_DETECTION is the only name without suffixed variants.
            put("APP_ID_PLACEHOLDER_26", "INFRA_DETECTION");

            put("APP_ID_PLACEHOLDER_27", "DM");
            put("APP_ID_PLACEHOLDER_28", "DM_NORTHWIND");
            put("APP_ID_PLACEHOLDER_29", "DM_BLUELINE");
            put("APP_ID_PLACEHOLDER_30", "DM_REDLINE");
            put("APP_ID_PLACEHOLDER_31", "DM_GREENLINE");
        }
    });

}
