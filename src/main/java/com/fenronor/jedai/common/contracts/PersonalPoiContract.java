package com.fenronor.jedai.common.contracts;

/**
 * Reuses PoiContract's column names. Its own TABLE_NAME hides the parent's, so CREATE_TABLE_3
 * targets "PersonalPoi".
 */
public class PersonalPoiContract extends PoiContract
{
    public static final String TABLE_NAME = "PersonalPoi";

    /**
     * Same columns in the same order as PoiContract.CREATE_TABLE_36, so PROJECTION_ALL and the
     * COLUMN_ID_* indices apply. A repeated (AlgorithmType, PoiId) pair is silently ignored.
     */
    public static final String CREATE_TABLE_3 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
            ", " + COLUMN_POI_ID + " TEXT" +
            ", " + COLUMN_ALGORITHM_TYPE + " INTEGER" +
            ", " + COLUMN_NAME + " TEXT" +
            ", " + COLUMN_RAW_TYPE + " TEXT" +
            ", " + COLUMN_SUBTYPE + " TEXT" +
            ", " + COLUMN_EXTRA + " TEXT" +
            ", " + COLUMN_LATITUDE + " REAL" +
            ", " + COLUMN_LONGITUDE + " REAL" +
            ", " + COLUMN_POLYGON + " BLOB" +
            ", " + COLUMN_TYPE + " TEXT" +
            ", " + COLUMN_CATEGORY + " TEXT" +

            ", UNIQUE (" + COLUMN_ALGORITHM_TYPE + ", " + COLUMN_POI_ID + ") ON CONFLICT IGNORE" +
            ")";
}
