/*
 * Stores clusters in SQLite through the helper-backed table base class and rebuilds them on load.
 * insertCluster writes one row with the cluster's center latitude and longitude, then one link row
 * per entity id that points back to that row's generated id. loadClusters reads id, latitude and
 * longitude rows into Entity objects and hands them to the injected ClusterAnalyzer, so clusters
 * are recomputed rather than read back. Every SQL text, table name, column name and log message
 * comes from decryptString, whose static table and key are set at class load.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClusterStore extends SqliteTable {

   private static final JedAILogger LOG = JedAILogger.getLogger(ClusterStore.class);
   private final ClusterAnalyzer clusterer;

   @Inject
   public ClusterStore(ClusterAnalyzer clusterer, CoreDatabaseHelper helper) {
      super(helper);
      this.clusterer = clusterer;
   }

   // runs the clearing statement, then deletes the matching rows and logs their count
   @Override
   protected final void clear(SQLiteDatabase db) {
      String sql = decryptString(99, '\0', 0).intern();
      db.execSQL(sql);

      // Uses the same decryptString arguments as the insert target in insertCluster, so this
      // deletes from the table that holds the cluster rows.
      String table = decryptString(7, '\ua70a', 99).intern();
      String whereClause = decryptString(16, '\0', 106).intern();
      int count = db.delete(table, whereClause, null);

      LOG.fine(decryptString(20, '\0', 122).intern(), count);
   }

   @Override
   //adds a cluster entry to the specified database
   protected final boolean insertCluster(SQLiteDatabase db, ContentValues values1, ContentValues values2, Cluster cluster) {
      Set<Long> entityIds = cluster.getEntities();
      // A cluster with no entities returns false before any insert, so no center row is written
      // without link rows.
      if (entityIds.size() <= 0) {
         return false;
      }

      String columnName = decryptString(8, '\ue488', 142).intern();
      values1.put(columnName, cluster.getCenterLatitude());

      columnName = decryptString(9, '\u8c5e', 150).intern();
      values1.put(columnName, cluster.getCenterLongitude());

      // insert a new row
      String tableName = decryptString(7, '\ua70a', 99).intern();
      // The row id returned by insert becomes the key that every link row below points to.
      long clusterId = db.insert(tableName, null, values1);

      columnName = decryptString(9, '\u64ce', 159).intern();
      // The caller's values2 keeps this id for the whole loop; only the entity column is
      // overwritten before each insert.
      values2.put(columnName, clusterId);

      for (Iterator<Long> iterator = entityIds.iterator(); iterator.hasNext(); ) {
         long entityId = iterator.next();

         columnName = decryptString(10, '\u7234', 168).intern();
         values2.put(columnName, entityId);

         tableName = decryptString(19, '\u3c3a', 178).intern();
         db.insert(tableName, null, values2);
      }

      return true;
   }

   @Override
   //loads the stored entities from the DB and clusters them
   protected final Clusters loadClusters(SQLiteDatabase db) {
      String sql = decryptString(138, '\ucb15', 197).intern();

      Cursor cursor = null;
      try {
         cursor = db.rawQuery(sql, new String[]{});
         if (cursor == null) {
            LOG.warning(decryptString(37, '\uaa5a', 335).intern());
            return null;
         }

         List<Entity> entities = new ArrayList<Entity>();
         while (cursor.moveToNext()) {
            // Columns are read by position, so the query must select id, latitude and longitude in
            // that order.
            long id = cursor.getLong(0);
            double latitude = cursor.getDouble(1);
            double longitude = cursor.getDouble(2);

            Entity entity = new Entity(id, latitude, longitude);

            entities.add(entity);
         }

         LOG.fine(decryptString(32, '\0', 372).intern(), entities.size());

         // An empty result returns null, the same as a null cursor, so callers must handle null.
         if (entities.size() == 0) {
            return null;
         } else {
            // Neighborhood radius for the clusterer; 0.003 degrees of latitude is about 333 m,
            // taking one degree as roughly 111 km.
            double epsilonInDegrees = 0.003;
            return clusterer.cluster(entities, epsilonInDegrees);
         }
      } finally {
         // Runs on every exit, including the early returns and exceptions, so the cursor is always
         // closed.
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   @Override
   public final boolean isSuccessful(int resultCode) {
      return super.isSuccessful(resultCode);
   }

   private static long keyMix;
   private static char[] charTable;

   // decodes a string from the character table
   private static String decryptString(int length, char mask, int base) {
      char[] decrypted = new char[length];
      for (int i = 0; i < length; i++) {
         // XORs the table char, i times keyMix truncated to its low 16 bits, and the mask; at i =
         // 0 the middle term is zero, so only the mask applies.
         decrypted[i] = (char) (charTable[base + i] ^ (i * keyMix) ^ mask);
      }
      return new String(decrypted);
   }

   static void initTables() {
      keyMix = 3286826848300556763L;
      charTable = new char[]{};
   }

   static {
      initTables();
   }
}
