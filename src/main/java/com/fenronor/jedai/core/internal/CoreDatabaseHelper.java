/*
 * Provides the app's single SQLite helper: it hands the base helper a database name, version 39
 * and two arrays of creation statements, and it migrates older databases step by step in
 * onUpgrade. Every SQL text, table name, column name and log message is kept as an encoded slice
 * of one char table and decoded while the class initializes or during an upgrade. Callers get the
 * database through either open method, and both go through the base helper's openWritable. Later
 * migration steps can rely on tables and columns that earlier steps created.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenronor.jedai.common.contracts.PoiContract;
import com.fenronor.jedai.common.contracts.VisitContract;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injection graph, so every caller shares the same helper and the connection it
 * manages.
 */
@Singleton
public class CoreDatabaseHelper extends SqlStatementOpenHelper {
    /**
     * Mixed into every decoded char as a multiple of the char's position, so the same table char
     * decodes differently at different positions.
     */
    private static long stringKey;
    private static char[] stringTable;

    // The string table must be ready before any encoded string below is decoded.
    static {
        initStringTable();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(CoreDatabaseHelper.class);
    /**
     * The last migration block is gated on oldVersion < 39, so raising this number needs a
     * matching new block in onUpgrade.
     */
    private static final int DATABASE_VERSION = 39;
    /**
     * Base schema statements; each entry is interned, so the identical decode calls in
     * createStatements2 and onUpgrade yield the same String instances.
     */
    private static final String[] schemaSql = new String[]{decode(295, '\ub900', 44).intern(), decode(122, '\0', 576).intern(),
            decode(372, '\u6dfd', 698).intern(), decode(339, '\0', 3756).intern(), decode(115, '\0', 1487).intern(),
            decode(112, '\u25c7', 1602).intern(), decode(105, '\0', 1714).intern(), decode(124, '\0', 1916).intern(),
            decode(322, '\u2bc0', 4095).intern(), decode(193, '\u6f57', 2996).intern(), decode(353, '\u7148', 4417).intern(),
            decode(284, '\ua1a1', 4770).intern(), decode(340, '\0', 5054).intern(), decode(311, '\u78b8', 5394).intern(),
            decode(313, '\u6e8c', 5705).intern()};

    private static final String[][] indexStatements = new String[][]{
            LocationHistoryColumns.columns,
            ActivityHistoryTables.names,
            DatabaseColumns.projection,
            SingleIndexStatement.columns,
            SecondaryColumns.columns,
            VisitContract.CREATE_INDEXES,
            PoiContract.CREATE_INDEXES};

    /**
     * The fifteen schema statements come first and the flattened index groups follow, so indexes
     * are created after the tables they refer to.
     */
    private static final String[] createStatements = StringUtils.concat(schemaSql, StringUtils.flatten(indexStatements));

    /**
     * Holds the same fifteen decode calls, with the same arguments and order, as schemaSql.
     */
    private static final String[] createStatements2 = new String[]{decode(295, '\ub900', 44).intern(), decode(122, '\0', 576).intern(),
            decode(372, '\u6dfd', 698).intern(), decode(339, '\0', 3756).intern(), decode(115, '\0', 1487).intern(),
            decode(112, '\u25c7', 1602).intern(), decode(105, '\0', 1714).intern(), decode(124, '\0', 1916).intern(),
            decode(322, '\u2bc0', 4095).intern(), decode(193, '\u6f57', 2996).intern(), decode(353, '\u7148', 4417).intern(),
            decode(284, '\ua1a1', 4770).intern(), decode(340, '\0', 5054).intern(), decode(311, '\u78b8', 5394).intern(),
            decode(313, '\u6e8c', 5705).intern()};

    @Inject
    public CoreDatabaseHelper(Context context) {
        // The database name is itself a decoded eight-char string.
        super(context, decode(8, '\0', 0).intern(), DATABASE_VERSION, createStatements, createStatements2);
    }

    /**
     * Both accessors return the result of openWritable, so neither can hand out a read-only
     * handle.
     */
    public final SQLiteDatabase getDatabase() {
        return openWritable();
    }

    public final SQLiteDatabase openDatabase() {
        return openWritable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.info(decode(36, '\0', 8).intern(), oldVersion, newVersion);

        // Blocks run in ascending threshold order and are cumulative: a database at version 10
        // skips the first two blocks and runs every block from oldVersion < 15 onward.
        if (oldVersion < 8) {
            // Reads every row's first column into a list before running anything, so the cursor is
            // already closed when the collected statements execute.
            List<String> indexMigrationScripts = new ArrayList<String>();
            Cursor indexCursor = null;
            try {
                indexCursor = db.rawQuery(decode(77, '\0', 3679).intern(), null);
                while (indexCursor.moveToNext()) {
                    indexMigrationScripts.add(indexCursor.getString(0));
                }
            } finally {
                if (indexCursor != null) {
                    indexCursor.close();
                }
            }
            for (String script : indexMigrationScripts) {
                db.execSQL(script);
            }

            // The first, third and fourth statements in this group match schemaSql entries one to
            // three, so these tables end up as a fresh install would create them.
            db.execSQL(decode(295, '\ub900', 44).intern());
            db.execSQL(decode(237, '\0', 339).intern());
            db.execSQL(decode(122, '\0', 576).intern());
            db.execSQL(decode(372, '\u6dfd', 698).intern());
            db.execSQL(decode(313, '\ue797', 1070).intern());
        }

        if (oldVersion < 14) {
            db.execSQL(decode(28, '\0', 1383).intern());
            db.execSQL(decode(40, '\0', 1411).intern());
            db.execSQL(decode(36, '\0', 1451).intern());
            db.execSQL(decode(115, '\0', 1487).intern());
            db.execSQL(decode(112, '\u25c7', 1602).intern());
            db.execSQL(decode(105, '\0', 1714).intern());
        }

        if (oldVersion < 15) {
            // Deletes the rows matching a fixed where clause with no bound arguments; the same
            // table is updated again in the oldVersion < 22 block.
            db.delete(decode(5, '\0', 1819).intern(), decode(15, '\0', 1824).intern(), null);
        }

        if (oldVersion < 16) {
            try {
                // A failure here is logged at fine level and swallowed, so the upgrade goes on.
                db.execSQL(decode(37, '\0', 1839).intern());
            } catch (Exception e) {
                logger.fine(decode(40, '\u139c', 1876).intern());
            }
        }

        if (oldVersion < 17) {
            db.execSQL(decode(124, '\0', 1916).intern());
        }

        // The lower bound skips databases below 8, which have just run the same statement at
        // offset 339 in the first block.
        if (oldVersion < 20 && oldVersion >= 8) {
            try {
                db.execSQL(decode(40, '\ua12f', 2040).intern());
                db.execSQL(decode(237, '\0', 339).intern());

                // Copying into an ArrayList lets remove work without touching the contract's
                // array; remove drops only the first match.
                List<String> filteredProjections = new ArrayList<>(Arrays.asList(PoiContract.PROJECTION_ALL_22));
                filteredProjections.remove(decode(13, '\ub715', 2080).intern());
                String projectionJoin = TextUtils.join(decode(1, '\u2eda', 2093).intern(), filteredProjections);

                // The joined column list is put into the statement twice between three fixed
                // pieces, so both places list the same columns.
                db.execSQL(decode(24, '\0', 2094).intern() + projectionJoin + decode(9, '\u8ab8', 2118).intern()
                        + projectionJoin + decode(12, '\u1a91', 2127).intern());

                db.execSQL(decode(17, '\0', 2139).intern());
            } catch (Exception e) {
                // One try covers the whole block, so a failure keeps the statements that already
                // ran, skips the rest and only logs.
                logger.error(e, decode(42, '\0', 2156).intern());
            }
        }

        if (oldVersion < 22) {
            try {
                db.execSQL(decode(53, '\u79c0', 2198).intern());
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(decode(16, '\0', 2251).intern(), 1);
                db.update(decode(5, '\0', 1819).intern(), contentValues, null, null);
                // Clearing is needed because the values are reused; without it the second update
                // would also write the first column into the second table.
                contentValues.clear();
                contentValues.put(decode(13, '\ub715', 2080).intern(), 1);
                // A null where clause updates every row of the table.
                db.update(decode(11, '\0', 2267).intern(), contentValues, null, null);
            } catch (Exception e) {
                logger.error(e, decode(44, '\0', 2278).intern());
            }
        }

        if (oldVersion < 23) {
            // Unlike most blocks, the calls from here to oldVersion < 24 have no catch, so an
            // exception leaves onUpgrade and stops the migration.
            VisitDataStore.rewriteVisitData(db);
        }

        if (oldVersion < 24) {
            DatabaseSetup.createTables(db);
        }

        if (oldVersion < 27) {
            try {
                // Only SQLException is caught here; any other exception still stops the migration.
                SchemaSqlRunner.executeStatements(db);
            } catch (SQLException e) {
                logger.error(e, decode(24, '\0', 2322).intern());
            }
        }

        if (oldVersion < 28) {
            try {
                DatabaseSchemaHelper.createSchema(db);
            } catch (SQLException e) {
                logger.error(e, decode(30, '\u6a35', 2346).intern());
            }
        }

        if (oldVersion < 29) {
            db.execSQL(decode(299, '\0', 2376).intern());
        }

        if (oldVersion < 31) {
            db.execSQL(decode(25, '\ue009', 2675).intern());
            db.execSQL(decode(296, '\u3d12', 2700).intern());
        }

        if (oldVersion < 32) {
            db.execSQL(decode(193, '\u6f57', 2996).intern());
        }

        if (oldVersion < 33) {
            try {
                db.execSQL(decode(47, '\0', 3189).intern());
            } catch (SQLException e) {
                logger.error(decode(52, '\u8dc0', 3236).intern(), e.getMessage());
            }
        }

        if (oldVersion < 34) {
            try {
                db.execSQL(decode(49, '\u874e', 3288).intern());
                db.execSQL(decode(57, '\u07db', 3337).intern());
            } catch (SQLException e) {
                logger.error(decode(78, '\0', 3394).intern(), e.getMessage());
            }
        }

        if (oldVersion < 35) {
            try {
                db.execSQL(decode(45, '\0', 3472).intern());
                db.execSQL(decode(44, '\0', 3517).intern());
                ContentValues contentValues = new ContentValues(1);
                // The two columns get the same value on every row, since the update has no where
                // clause.
                contentValues.put(decode(12, '\0', 3561).intern(), decode(7, '\0', 3573).intern());
                contentValues.put(decode(11, '\0', 3580).intern(), decode(7, '\0', 3573).intern());
                db.update(decode(4, '\ue56f', 3591).intern(), contentValues, null, null);
            } catch (SQLException e) {
                logger.error(decode(40, '\0', 3595).intern(), e.getMessage());
            }
        }

        if (oldVersion < 36) {
            SchemaV36ScriptRunner.executeSchemaScript(db);
        }

        if (oldVersion < 37) {
            SchemaCreator.createSchema(db);
        }

        if (oldVersion < 38) {
            try {
                SqlScriptRunner.executeScript(db);
            } catch (SQLException e) {
                logger.error(decode(44, '\0', 3635).intern(), e.getMessage());
            }
        }

        if (oldVersion < 39) {
            SchemaInitializer.createTables(db);
        }
    }

    // Decodes a slice of the string table, XOR-ing each char with a position-dependent key.
    private static String decode(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Runs from the static block, before any field initializer calls decode, because static
     * initializers run in textual order.
     */
    static void initStringTable() {
        stringKey = -3468526991026288041L;
        char[] chars = new char[6018];
        // ByteBuffer is big-endian by default, so each pair of bytes becomes one char; filling
        // 6018 chars needs 12036 bytes, and get throws if fewer are there.
        ByteBuffer.wrap(""
                .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 6018);
        stringTable = chars;
    }

}
