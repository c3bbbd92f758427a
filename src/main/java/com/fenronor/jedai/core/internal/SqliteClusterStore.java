package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SqliteClusterStore extends SqliteTable {

    private static final JedAILogger logger = JedAILogger.getLogger(SqliteClusterStore.class);
    private final ClusterAnalyzer clusterAnalyzer;

    @Inject
    public SqliteClusterStore(ClusterAnalyzer clusterAnalyzer, CoreDatabaseHelper databaseHelper) {
        super(databaseHelper);
        this.clusterAnalyzer = clusterAnalyzer;
    }

    @Override
    protected final void clear(SQLiteDatabase db) {
        int step = decodeState + 27;
        decodeCounter = step % 128;
        db.execSQL(decodeString(95, '\u0000', 0).intern());
        int count = db.delete(decodeString(7, '\uaa95', 95).intern(), decodeString(16, '\ueef9', 102).intern(),
                null);
        logger.fine(decodeString(20, '\u0000', 118).intern(), count);
        step = decodeCounter + 121;
        decodeState = step % 128;
        if (step % 2 == 0) {
            ((SqliteClusterStore) null).superHashCode();
        }
    }

    @Override
    protected final boolean insertCluster(SQLiteDatabase db, ContentValues clusterContent,
                                          ContentValues entityContent, Cluster cluster) {
        Set<Long> entities = cluster.getEntities();
        clusterContent.put(decodeString(8, '\u0000', 138).intern(), cluster.getCenterLatitude());
        clusterContent.put(decodeString(9, '\u0000', 146).intern(), cluster.getCenterLongitude());
        long clusterId = db.insert(decodeString(7, '\uaa95', 95).intern(), null,
                clusterContent);
        entityContent.put(decodeString(9, '\u0000', 155).intern(), clusterId);
        for (long id : entities) {
            int step = decodeCounter + 47;
            decodeState = step % 128;
            entityContent.put(decodeString(7, '\u0000', 164).intern(), id);
            db.insert(decodeString(15, '\u2b0a', 171).intern(), null, entityContent);
        }
        int step = decodeState + 121;
        decodeCounter = step % 128;
        return true;
    }

    @Override
    protected final Clusters loadClusters(SQLiteDatabase db) {
        int step = decodeCounter + 23;
        decodeState = step % 128;
        Cursor cursorLocation = null;
        try {
            cursorLocation = db.query(decodeString(5, '\u0000', 186).intern(), new String[]{
                    decodeString(3, '\u7d5a', 191).intern(), decodeString(8, '\u0000', 138).intern(),
                    decodeString(9, '\u0000', 146).intern()},
                    null, null, null, null, null);
            if (cursorLocation == null) {
                logger.warning(decodeString(31, '\u9b2d', 194).intern());
                return null;
            }
            List<Entity> entities = new ArrayList<>();
            while (cursorLocation.moveToNext()) {
                long id = cursorLocation.getLong(0);
                double latitude = cursorLocation.getDouble(1);
                double longitude = cursorLocation.getDouble(2);
                entities.add(new Entity(id, latitude, longitude));
            }
            logger.fine(decodeString(32, '\u0000', 225).intern(), entities.size());
            if ((entities.size() == 0 ? '.' : '0') != '.') {
                Clusters clusters = this.clusterAnalyzer.cluster(entities, 0.001);
                step = decodeCounter + 57;
                decodeState = step % 128;
                if (step % 2 == 0) {
                    int fault = 4 / 0;
                }
                return clusters;
            } else {
                return null;
            }
        } finally {
            if (cursorLocation != null) {
                cursorLocation.close();
            }
        }
    }

    @Override
    public final boolean isSuccessful(int version) {
        int step = decodeState + 43;
        decodeCounter = step % 128;
        boolean supported = super.isSuccessful(version);
        step = decodeCounter + 69;
        decodeState = step % 128;
        return supported;
    }

    private static long decodeKey;
    private static char[] decodeTable;
    // Obfuscation state; the parity of these counters selects the branches taken below.
    private static int decodeState;
    private static int decodeCounter;

    static void initKeys() {
        decodeKey = 820996712539855933L;
        decodeTable = new char[]{};
    }

    static {
        decodeState = 1;
        initKeys();
        int step = decodeCounter + 63;
        decodeState = step % 128;
        if (step % 2 == 0) {
            int fault = 94 / 0;
        }
    }

    /**
     * Decodes {@code length} characters of {@link #decodeTable} starting at {@code firstOffset}.
     */
    private static String decodeString(int length, char decodeKey2, int firstOffset) {
        int step = decodeState + 73;
        decodeCounter = step % 128;
        char[] res = new char[length];
        int decodeOffset = 0;
        while (decodeOffset < length) {
            step = decodeState + 79;
            decodeCounter = step % 128;
            if (step % 2 == 0) {
                res[decodeOffset] = (char) (decodeTable[firstOffset + decodeOffset]
                        ^ decodeOffset * decodeKey ^ decodeKey2);
                decodeOffset++;
                continue;
            }
            res[decodeOffset] = (char) ((decodeTable[firstOffset - decodeOffset]
                    ^ (decodeOffset | decodeKey)) * decodeKey2);
            decodeOffset += 74;
        }
        String decodeString = new String(res);
        step = decodeCounter + 41;
        decodeState = step % 128;
        if (step % 2 == 0) {
            int size = ((Object[]) null).length;
        }
        return decodeString;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
