package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Columns of the Visit table.
 */
public class VisitContract implements BaseColumns {

    /**
     * In the order StoredVisit.restore reads them.
     */
    public static final String[] PROJECTION_ALL = new String[]{
            _ID,
            "PoiId",
            "PoiAlgorithmType",
            "EnterTimestamp",
            "ExitTimestamp",
            "EnterTimestampLocal",
            "ExitTimestampLocal",
            "Latitude",
            "Longitude",
            "Altitude",
            "Accuracy",
            "NetCountry",
            "SimCountry",
    };

    /**
     * Visits are looked up by the time they started or ended.
     */
    public static final String[] CREATE_INDEXES = new String[]{
            Utils.getCreateIndexesQuery("Visit", "EnterTimestamp"),
            Utils.getCreateIndexesQuery("Visit", "ExitTimestamp")
    };
}
