package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;

/**
 * Base of the tables that hold clusters of stored entities. A subclass clears its cluster rows,
 * loads and clusters its entities, and stores one cluster.
 */
public abstract class SqliteTable {

    private final CoreDatabaseHelper databaseHelper;

    protected SqliteTable(CoreDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    protected abstract void clear(SQLiteDatabase db);

    protected abstract boolean insertCluster(SQLiteDatabase db, ContentValues clusterValues, ContentValues entityValues, Cluster cluster);

    protected abstract Clusters loadClusters(SQLiteDatabase db);

    /**
     * Clusters the stored entities again and replaces the stored clusters, in one transaction.
     *
     * @param minEntities the number of entities a cluster needs to be stored
     * @return true if the clusters were replaced
     */
    public boolean isSuccessful(int minEntities) {
        SQLiteDatabase db = databaseHelper.openWritable();
        if (db == null) {
            return false;
        }
        db.beginTransaction();
        try {
            clear(db);
            Clusters clusters = loadClusters(db);
            if (clusters != null) {
                for (Cluster cluster : clusters) {
                    if (cluster.getEntities().size() >= minEntities) {
                        if (!insertCluster(db, new ContentValues(), new ContentValues(), cluster)) {
                            return false;
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
