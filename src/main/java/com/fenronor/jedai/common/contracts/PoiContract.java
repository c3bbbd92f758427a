package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Numeric suffixes tell apart alternative layouts of the same VisitedPois table. Only some layouts
 * share columns, so projections and indices must match the layout in use.
 */
public class PoiContract implements BaseColumns
{
    public static final String TABLE_NAME = "VisitedPois";

    public static final String COLUMN_POI_ID = "PoiId";
    public static final String COLUMN_ALGORITHM_TYPE = "AlgorithmType";
    public static final String COLUMN_NAME = "Name";
    public static final String COLUMN_RAW_TYPE = "RawType";
    public static final String COLUMN_SUBTYPE = "Subtype";
    public static final String COLUMN_EXTRA = "Extra";
    public static final String COLUMN_LATITUDE = "Latitude";
    public static final String COLUMN_LONGITUDE = "Longitude";
    public static final String COLUMN_POLYGON = "Polygon";
    public static final String COLUMN_TYPE = "Type";
    public static final String COLUMN_CATEGORY = "Category";

    public static final String COLUMN_TAGS = "Tags";
    public static final String COLUMN_TAG = "Tag";
    public static final String COLUMN_VALUE = "Value";
    public static final String COLUMN_CENTER_LATITUDE = "CenterLatitude";
    public static final String COLUMN_CENTER_LONGITUDE = "CenterLongitude";
    public static final String COLUMN_PRIORITY = "Priority";

    public static final String COLUMN_JEDAI_TYPE_CATEGORY = "JedAITypeCategory";
    public static final String COLUMN_JEDAI_TYPE = "JedAIType";

    /**
     * Order must match the COLUMN_ID_* indices below, e.g. COLUMN_LATITUDE is element 7 and
     * COLUMN_ID_LATITUDE is 7.
     */
    public static final String[] PROJECTION_ALL = new String[]{
            _ID,
            COLUMN_POI_ID,
            COLUMN_ALGORITHM_TYPE,
            COLUMN_NAME,
            COLUMN_RAW_TYPE,
            COLUMN_SUBTYPE,
            COLUMN_EXTRA,
            COLUMN_LATITUDE,
            COLUMN_LONGITUDE,
            COLUMN_POLYGON,
            COLUMN_TYPE,
            COLUMN_CATEGORY
    };

    /**
     * Columns of the CREATE_TABLE_22 layout only. The COLUMN_ID_* indices do not describe this
     * order.
     */
    public static final String[] PROJECTION_ALL_22 = new String[]{
            _ID,
            COLUMN_NAME,
            COLUMN_TYPE,
            COLUMN_TAGS,
            COLUMN_TAG,
            COLUMN_VALUE,
            COLUMN_CENTER_LATITUDE,
            COLUMN_CENTER_LONGITUDE,
            COLUMN_ALGORITHM_TYPE,
            COLUMN_PRIORITY,
            COLUMN_POLYGON
    };

    /**
     * This layout has no RawType or Category column, so a query using PROJECTION_ALL fails against
     * it. A second row with the same (AlgorithmType, PoiId) is dropped without error.
     */
    public static final String CREATE_TABLE_23 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
            ", " + COLUMN_POI_ID + " TEXT" +
            ", " + COLUMN_ALGORITHM_TYPE + " INTEGER" +
            ", " + COLUMN_NAME + " TEXT" +
            ", " + COLUMN_TYPE + " TEXT" +
            ", " + COLUMN_SUBTYPE + " TEXT" +
            ", " + COLUMN_EXTRA + " TEXT" +
            ", " + COLUMN_LATITUDE + " REAL" +
            ", " + COLUMN_LONGITUDE + " REAL" +
            ", " + COLUMN_POLYGON + " BLOB" +

            ", UNIQUE (" + COLUMN_ALGORITHM_TYPE + ", " + COLUMN_POI_ID + ") ON CONFLICT IGNORE" +
            ")";

    /**
     * Matches PROJECTION_ALL column for column, so cursors built from this layout can be read with
     * the COLUMN_ID_* indices. When a duplicate (AlgorithmType, PoiId) arrives, the first row is
     * kept.
     */
    public static final String CREATE_TABLE_36 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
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

    /**
     * _ID is not unique by itself here. The key is (_ID, AlgorithmType), so the same _ID may
     * appear once per algorithm type.
     */
    public static final String CREATE_TABLE_22 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            _ID + " INTEGER" +
            ", " + COLUMN_NAME + " TEXT" +
            ", " + COLUMN_TYPE + " TEXT" +
            ", " + COLUMN_TAGS + " TEXT" +
            ", " + COLUMN_TAG + " TEXT" +
            ", " + COLUMN_VALUE + " TEXT" +
            ", " + COLUMN_CENTER_LATITUDE + " REAL" +
            ", " + COLUMN_CENTER_LONGITUDE + " REAL" +
            ", " + COLUMN_ALGORITHM_TYPE + " INTEGER" +
            ", " + COLUMN_PRIORITY + " INTEGER" +
            ", " + COLUMN_POLYGON + " BLOB" +
            ", PRIMARY KEY (" + _ID + "," + COLUMN_ALGORITHM_TYPE + ")" +
            ")";

    /**
     * Category exists only in the CREATE_TABLE_36 layout, and CREATE_TABLE_22 also lacks Subtype.
     */
    public static final String[] CREATE_INDEXES = new String[]{
            Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_TYPE),
            Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_SUBTYPE),
            Utils.getCreateIndexesQuery(TABLE_NAME, COLUMN_CATEGORY)
    };

    /**
     * Drops the table with all its rows. This statement migrates no data.
     */
    public static final String UPGRADE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Valid only for cursors queried with PROJECTION_ALL in its declared order.
     */
    public static final int COLUMN_ID_ID = 0;
    public static final int COLUMN_POIID_ID = 1;
    public static final int COLUMN_ID_ALGORITHM_TYPE = 2;
    public static final int COLUMN_ID_NAME = 3;
    public static final int COLUMN_ID_RAW_TYPE = 4;
    public static final int COLUMN_ID_SUBTYPE = 5;
    public static final int COLUMN_ID_EXTRA = 6;
    public static final int COLUMN_ID_LATITUDE = 7;
    public static final int COLUMN_ID_LONGITUDE = 8;
    public static final int COLUMN_ID_POLYGON = 9;
    public static final int COLUMN_ID_TYPE = 10;
    public static final int COLUMN_ID_CATEGORY = 11;
}
