package com.fenronor.jedai.common.contracts;

/**
 * Helpers for the table contracts.
 */
public class Utils {

    /**
     * @return the statement that creates the index of a column, named after its table and column
     */
    public static String getCreateIndexesQuery(String tableName, String columnName) {
        return "CREATE INDEX IF NOT EXISTS " + tableName + "_" + columnName + "_idx ON "
                + tableName + " (" + columnName + ")";
    }
}
