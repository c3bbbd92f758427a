package com.fenronor.jedai.common.contracts;

/**
 * Columns of the statistics table
 */
public class StatsContract
{
    /**
     * Name of this entry
     */
    public static final String COLUMN_NAME = "Name";

    /**
     * Time for this entry
     */
    public static final String COLUMN_TIMESTAMP = "Timestamp";

    /**
     * Local-time counterpart of COLUMN_TIMESTAMP.
     */
    public static final String COLUMN_TIMESTAMP_LOCAL = "TimestampLocal";

    public static final String COLUMN_INDEX1 = "Index1";

    public static final String COLUMN_INDEX2 = "Index2";

    public static final String COLUMN_STRING_VALUE = "StringValue";

    public static final String COLUMN_DECIMAL_VALUE = "DecimalValue";

    public static final String COLUMN_INTEGER_VALUE = "IntegerValue";

    public static final String TABLE_NAME = "Stats";

    /**
     * Name is the primary key, so there is one row per name. Inserting an existing name fails
     * unless the insert uses a conflict strategy such as replace. This table has no _ID column.
     */
    public static final String CREATE_TABLE_32 =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                    + " (" + COLUMN_NAME + " TEXT PRIMARY KEY NOT NULL, " + COLUMN_TIMESTAMP + " INTEGER, "
                    + COLUMN_TIMESTAMP_LOCAL + " INTEGER, "
                    + COLUMN_INDEX1 + " TEXT, " + COLUMN_INDEX2 + " TEXT, "
                    + COLUMN_STRING_VALUE + " TEXT, " + COLUMN_DECIMAL_VALUE + " REAL, "
                    + COLUMN_INTEGER_VALUE + " INTEGER)";

    /**
     * Order must match the COLUMN_ID_* indices below. The trailing comma is legal in a Java array
     * initializer and adds no element.
     */
    public static final String[] PROJECTION_ALL = new String[]{
            COLUMN_NAME,
            COLUMN_TIMESTAMP,
            COLUMN_TIMESTAMP_LOCAL,
            COLUMN_INDEX1,
            COLUMN_INDEX2,
            COLUMN_STRING_VALUE,
            COLUMN_DECIMAL_VALUE,
            COLUMN_INTEGER_VALUE,
    };

    /**
     * Valid only for cursors queried with PROJECTION_ALL, e.g. getDouble(COLUMN_ID_DECIMAL_VALUE)
     * reads column 6.
     */
    public static final int COLUMN_ID_NAME = 0;
    public static final int COLUMN_ID_TIMESTAMP = 1;
    public static final int COLUMN_ID_TIMESTAMP_LOCAL = 2;
    public static final int COLUMN_ID_INDEX1 = 3;
    public static final int COLUMN_ID_INDEX2 = 4;
    public static final int COLUMN_ID_STRING_VALUE = 5;
    public static final int COLUMN_ID_DECIMAL_VALUE = 6;
    public static final int COLUMN_ID_INTEGER_VALUE = 7;

}
