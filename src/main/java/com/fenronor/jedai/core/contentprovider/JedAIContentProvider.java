/*
 * Serves read-only queries over four URI patterns, each backed by the database from
 * JedAIApiWrapperThreadSafe. The class registers itself in ProviderRegistry when loaded, and
 * onCreate adds its paths to a shared UriMatcher under the authority from JedAIContract. query
 * turns each match into a strict SQLiteQueryBuilder call, with its own table, grouping, filter,
 * ordering or column prefixes. Every table name, path, column and message comes from decodeString,
 * so the static block that fills cipherTable must finish before any of these methods run.
 */
package com.fenronor.jedai.core.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenronor.jedai.common.contracts.JedAIContract;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.internal.ProviderRegistry;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class JedAIContentProvider extends ContentProvider{

    private static final int URI_ENVIRONMENT = 1;
    private static final int URI_MY_LOCATION = 17;
    private static final int URI_SENSOR_CONDITION_FEATURES = 257;
    private static final int URI_FEATURES_PAST = 4097;


    /**
     * Static, so one matcher serves every instance; it starts with NO_MATCH and gets its paths
     * only in onCreate.
     */
    private static final UriMatcher uriMatcher;

    static {
        // Creates the registry on demand so registration still works when nothing else has set
        // ProviderRegistry.instance yet.
        if (ProviderRegistry.instance == null) {
            ProviderRegistry.instance = new ProviderRegistry();
        }
        ProviderRegistry.instance.register(JedAIContentProvider.class.getName());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    }

    @Override
    public boolean onCreate() {
        // The authority needs a Context, so the paths are added here rather than in the static
        // block.
        uriMatcher.addURI(JedAIContract.getAuthority(getContext()), decodeString(8, 0, '\0').intern(), URI_ENVIRONMENT);
        uriMatcher.addURI(JedAIContract.getAuthority(getContext()), decodeString(5, 8, '\0').intern(), URI_MY_LOCATION);
        uriMatcher.addURI(JedAIContract.getAuthority(getContext()), decodeString(7, 13, '\0').intern(), URI_SENSOR_CONDITION_FEATURES);
        uriMatcher.addURI(JedAIContract.getAuthority(getContext()), decodeString(5, 20, '\u5e13').intern(), URI_FEATURES_PAST);

        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // Strict mode makes the builder check the selection for SQL that would escape its WHERE
        // clause.
        builder.setStrict(true);
        String groupBy = null;
        String having = null;
        String orderBy = sortOrder;

        SQLiteDatabase db = null;

        Context context = getContext();
        // Without a context or application context there is nothing to query, so null is returned
        // instead of a cursor.
        if (context == null) return null;
        Context appContext = context.getApplicationContext();
        if (appContext == null) return null;


        // Any URI that matches none of the four added paths reaches the default branch and throws.
        switch (uriMatcher.match(uri)) {
            case URI_ENVIRONMENT:
                builder.setTables(decodeString(8, 375, '\0').intern());
                db = JedAIApiWrapperThreadSafe.getInstance().getJedAIDb();
                break;

            case URI_MY_LOCATION:
                builder.setTables(decodeString(91, 383, '\u6dd2').intern());
                qualifyColumns(projection);
                db = JedAIApiWrapperThreadSafe.getInstance().getJedAIDb();
                break;

            case URI_SENSOR_CONDITION_FEATURES:
                builder.setTables(decodeString(54, 474, '\0').intern());
                db = JedAIApiWrapperThreadSafe.getInstance().getJedAIDb();
                groupBy = decodeString(5, 528, '\ua8f5').intern();
                having = decodeString(8, 533, '\0').intern();
                // The ternary binds before the last +, so a null selection gives just the trailing
                // fixed clause, while a given one is wrapped in a prefix and suffix before that
                // clause is added.
                selection = (selection == null ? "" : (decodeString(1, 556, '\0').intern() + selection) + decodeString(5, 557, '\ue0e1').intern()) +
                        decodeString(42, 562, '\0').intern();
                qualifyColumns(projection);
                // A null projection selects all columns, so there is nothing to qualify
                if (projection != null) {
                    for(int i = 0 ; i < projection.length; i ++) {
                        if (projection[i].equals(decodeString(5, 541, '\uc797').intern())) {
                            projection[i] = (decodeString(10, 546, '\0').intern() + projection[i]);
                        }
                    }
                }
                break;
            case URI_FEATURES_PAST:
                builder.setTables(decodeString(5, 604, '\uec2c').intern());
                db = JedAIApiWrapperThreadSafe.getInstance().getJedAIDb();
                // A fixed ordering always comes first, and the caller's sortOrder, if any, is
                // joined after it as a secondary key.
                orderBy = decodeString(16, 609, '\0').intern();
                if (sortOrder != null)
                    orderBy = orderBy + decodeString(1, 625, '\uc691').intern() + sortOrder;
                break;

            default:
                throw new IllegalArgumentException(decodeString(20, 296, '\0').intern() + uri.toString());

        }

        // Covers a wrapper that returns no database; the caller gets null rather than an
        // exception.
        if (db == null) {
            return null;
        }

        Cursor cursor = builder.query(
                db,
                projection,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy);

        // Setting the notification URI lets observers registered on this URI see changes through
        // the returned cursor.
        if (cursor != null) {
            if (getContext() == null) {
                throw new IllegalStateException(decodeString(15, 673, '\u3d26').intern());
            }
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Edits the caller's array in place, prefixing each element that equals one fixed name; other
     * names and a null array stay as they are.
     */
    private static void qualifyColumns(String[] columns) {
        if(columns == null) {
            return;
        }
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(decodeString(3, 316, '\0').intern())){
                columns[i] = (decodeString(2, 319, '\ue689').intern() + columns[i]);
            }
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        final String content_type;
        switch (uriMatcher.match(uri)) {
            case URI_ENVIRONMENT:
                content_type = decodeString(66, 44, '\0').intern();
                break;
            case URI_MY_LOCATION:
                content_type = decodeString(62, 110, '\udaf2').intern();
                break;
            case URI_SENSOR_CONDITION_FEATURES:
                content_type = decodeString(63, 172, '\u339b').intern();
                break;
            case URI_FEATURES_PAST:
                content_type = decodeString(61, 235, '\u4c72').intern();
                break;
            default:
                throw new IllegalArgumentException(decodeString(20, 296, '\0').intern() + uri.toString());
        }

        return content_type;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues value) {
        // The provider is read-only, so insert, update and delete all throw the same exception.
        throw new UnsupportedOperationException(decodeString(19, 25, '\0').intern());
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues value, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException(decodeString(19, 25, '\0').intern());
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException(decodeString(19, 25, '\0').intern());
    }
    /**
     * Not given initial values, so the assignments from the static block at the end of the class
     * are kept.
     */
    private static char[] cipherTable;
    private static long cipherKey;

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initCipherTable() throws UnsupportedEncodingException {
        // Every offset and length passed to decodeString must stay inside these 688 chars.
        char[] table = new char[688];
        ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 688);
        cipherTable = table;
        cipherKey = -7284659329602475749L;
    }

    // Decodes a string of the given length stored in the cipher table at the given offset
    private static String decodeString(int length, int offset, char mask) {
        // Each output char depends only on its own table entry, its index and the mask, so strings
        // at different offsets decode independently.
        char[] chars = new char[length];
        int index = 0;

        while(index < length) {
            // The cast keeps only the low 16 bits of the long product; at index 0 the key term is
            // zero, so the first char is just the table entry XOR the mask.
            chars[index] = (char) (int) (cipherTable[offset + index] ^ index * cipherKey ^ mask);
            ++index;
        }

        return new String(chars);
    }

    static {
        // Runs after the first static block but still during class loading, so the table is ready
        // before onCreate or query can call decodeString.
        try {
            initCipherTable();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

}
