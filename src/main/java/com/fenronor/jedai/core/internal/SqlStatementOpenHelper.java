package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

public abstract class SqlStatementOpenHelper extends SQLiteOpenHelper {
    private final Context context;

    private final String databaseName;
    private final String[] createStatements;
    private final String[] upgradeStatements;

    public SqlStatementOpenHelper(Context context, String dbName, int version, String[] createTableStatements, String[] upgradeTableStatements) {
        super(context, dbName, null, version);
        this.context = context;
        databaseName = dbName;
        createStatements = createTableStatements;
        upgradeStatements = upgradeTableStatements;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (createStatements == null) {
            return;
        }

        for (String createTableStatement: createStatements) {
            sqLiteDatabase.execSQL(createTableStatement);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (upgradeStatements == null) {
            return;
        }

        for (String upgradeTableStatement: upgradeStatements) {
            sqLiteDatabase.execSQL(upgradeTableStatement);
        }
    }

    /**
     * Opens this database for reading.
     *
     * @return the database, or {@code null} if an error occurred while opening it
     */
    public final SQLiteDatabase openReadable() {
        try {
            return getReadableDatabase();
        } catch (SQLiteCantOpenDatabaseException ex) {
            // The database file can't be opened, so it is deleted.
            deleteCorruptDatabase(context.getDatabasePath(databaseName).getPath());
        } catch (Throwable e) {
            logger.error(e, decodeString("").intern());
        }
        return null;
    }

    /**
     * Opens this database for writing.
     *
     * @return the database, or {@code null} if an error occurred while opening it
     */
    public final SQLiteDatabase openWritable() {
        try {
            return getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException ex) {
            // The database file can't be opened, so it is deleted.
            deleteCorruptDatabase(context.getDatabasePath(databaseName).getPath());
        } catch (Throwable e) {
            logger.error(e, decodeString("").intern());
        }
        return null;
    }



    /**
     * Deletes a corrupt database.
     *
     * @param databaseName the path of the database file
     */
    private static void deleteCorruptDatabase(String databaseName) {
        logger.error(decodeString("").intern(), databaseName);

        try {
            SQLiteDatabase.deleteDatabase(new File(databaseName));
        } catch (Exception e) {
            logger.error(e, decodeString("").intern());
        }
    }
    private static final long DECODE_KEY = -959064705706413L;

    private static final JedAILogger logger = JedAILogger.getLogger(SqlStatementOpenHelper.class);

    // The first four decoded chars mask the rest and are not part of the result.
    private static String decodeString(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = CharPermutation.permute(DECODE_KEY, chars);
        for (int index = 4; index < decoded.length; index++) {
            decoded[index] = (char) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * DECODE_KEY);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
