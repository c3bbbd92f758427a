package com.fenronor.jedai.core.clustering;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.fenronor.jedai.core.common.JedAIWeekData;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HomeOfficeClusterCalculator {

    public static class ClusterData {
        private static final String COLUMN_CLUSTER_ID = "ClusterId";
        private static final String COLUMN_LATITUDE = "Latitude";
        private static final String COLUMN_LONGITUDE = "Longitude";
        private static final String COLUMN_COUNTRY = "Country";
        public final long clusterId;
        public final double latitude;
        public final double longitude;
        public final String country;

        ClusterData(Cursor clusterCursor) {
            this.clusterId = clusterCursor.getLong(clusterCursor.getColumnIndex(decodeString(9, (char) 51367, 0).intern()));
            this.latitude = clusterCursor.getDouble(clusterCursor.getColumnIndex(decodeString(8, (char) 0x0, 9).intern()));
            this.longitude = clusterCursor.getDouble(clusterCursor.getColumnIndex(decodeString(9, (char) 0x0, 17).intern()));
            this.country = clusterCursor.getString(clusterCursor.getColumnIndex(decodeString(7, (char) 0x0, 26).intern()));
        }

        // Decodes a string from the XOR-encoded character table.
        private static String decodeString(int length, char key, int offset) {
            char[] values = new char[length];

            for (int index = 0; index < length; index++) {
                values[index] = (char) (encodedChars[offset + index] ^ (index * xorKey) ^ key);
            }

            return new String(values);
        }


        private static char[] encodedChars = { 
        };
        private static long xorKey = -1320401946908106573L;
    }

    public static final String HOME = "Home";

    public static final String WORK = "Work";

    private static final double LIMIT_DISTANCE_KM = 1;

    private static final String HOME_LOCATION_REQUEST = "WITH nightVisits AS (   SELECT _id, EnterTimestampLocal, ExitTimestampLocal, NetCountry, SimCountry, PoiId,       CAST(STRFTIME('%s',DATETIME((ExitTimestampLocal)/1000,'unixepoch','start of day', '-1 hours'))*1000 AS INTEGER) AS nightStart,       CAST(STRFTIME('%s',DATETIME((ExitTimestampLocal)/1000,'unixepoch','start of day', '+6 hours'))*1000 AS INTEGER) AS nightEnd    FROM Visit   WHERE         (EnterTimestampLocal <= nightEnd  AND ExitTimestampLocal >= nightStart )       AND CAST((STRFTIME('%s', 'now', 'start of day') - STRFTIME('%s', ExitTimestampLocal / 1000, 'unixepoch')) AS INT)/ 86400 <= 40), nightsVisitExpand AS (   SELECT _id, NetCountry, SimCountry, PoiId,        CASE            WHEN EnterTimestampLocal < nightStart THEN nightStart            ELSE EnterTimestampLocal       END AS nEnterTimeStamp,       CASE            WHEN ExitTimestampLocal> nightEnd THEN nightEnd            ELSE ExitTimestampLocal       END AS nExitTimeStamp   FROM        nightVisits), topHomeLocation AS (       SELECT            cv.ClusterId,            IFNULL (NetCountry, '') As NetCountry,  SimCountry,           SUM(nExitTimeStamp - nEnterTimeStamp) As totalDuration,           IFNULL (group_concat(DISTINCT type), '') types       FROM            nightsVisitExpand v        INNER JOIN ClusteredVisits cv ON            v._id== cv.VisitId       LEFT JOIN VisitedPois vp ON           v.PoiId == vp._id       WHERE NetCountry <> ''        GROUP BY             cv.ClusterId     ORDER BY        totalDuration DESC     LIMIT 10 ) SELECT Latitude, Longitude, ClusterId, NetCountry AS Country FROM    topHomeLocation loc INNER JOIN Cluster c  ON    c._id = loc.ClusterId WHERE totalDuration >= 35*60*60*1000   OR (totalDuration >= 6*60*60*1000   AND instr(types, 'hotel') = 0   AND instr(types, 'airport') = 0   AND instr(types, 'hospital') = 0   AND Country == SimCountry) ORDER BY    totalDuration DESC LIMIT 1";

    private static final String WORK_LOCATION_REQUEST = " WITH workVisit AS (    SELECT cv.ClusterId, NetCountry, EnterTimestampLocal, ExitTimestampLocal,       CAST(STRFTIME('%s', DATETIME((EnterTimestampLocal) / 1000, 'unixepoch', 'start of day', '+6 hours')) * 1000 AS INTEGER) AS workStart,      CAST(STRFTIME('%s', DATETIME((ExitTimestampLocal) / 1000, 'unixepoch', 'start of day', '+15 hours')) * 1000 AS INTEGER) AS workEnd,      date(EnterTimestampLocal / 1000, 'unixepoch') AS dayStart,      date(ExitTimestampLocal / 1000, 'unixepoch') AS dayEnd    FROM Visit v       INNER JOIN ClusteredVisits cv         ON cv.VisitId=v._id    WHERE (dayStart = dayEnd)           AND cv.ClusterId<> ?           AND EnterTimestampLocal >= workStart           AND EnterTimestampLocal <= workEnd           AND CAST(STRFTIME('%w', EnterTimestampLocal / 1000, 'unixepoch') AS INT) >= ?           AND CAST(STRFTIME('%w', EnterTimestampLocal / 1000, 'unixepoch') AS INT) <= ?           AND CAST((STRFTIME('%s', 'now', 'start of day') - STRFTIME('%s', EnterTimestampLocal / 1000, 'unixepoch')) AS INT) / 86400 <= 40 ),    topWorkLocations AS (      SELECT ClusterId, NetCountry,           SUM(ExitTimestampLocal - EnterTimestampLocal) totalDur,          COUNT (DISTINCT dayStart) AS daysCnt      FROM workVisit v       GROUP BY ClusterId  ),    maxTotalDuration AS (       SELECT max(totalDur) AS maxTotal       FROM topWorkLocations  ) SELECT Latitude,Longitude,ClusterId, NetCountry Country, maxTotal FROM topWorkLocations loc INNER JOIN Cluster c ON c._id=loc.ClusterId   JOIN (SELECT maxTotal FROM maxTotalDuration) WHERE totalDur >= maxTotal / 5 AND maxTotal >= 10*60*60*1000 AND daysCnt > 1 ORDER BY totalDur DESC  LIMIT 3";

    private static final String ClusterContract_TABLE_NAME = "Cluster";
    private static final String ClusterContract__ID = "";
    private static final String ClusterContract_COLUMN_NAME_LATITUDE = "Latitude";
    private static final String ClusterContract_COLUMN_NAME_LONGITUDE = "Longitude";


    private static final String VisitInternalContract_TABLE_NAME = "Visit";
    private static final String VisitInternalContract__ID = "";
    private static final String VisitInternalContract_COLUMN_NETWORK_COUNTRY = "NetCountry";

    private static final String VisitedPoiContract_TABLE_NAME = "VisitedPois";
    private static final String VisitedPoiContract__ID = "";
    private static final String VisitedPoiContract_COLUMN_NAME_TYPE = "type";

    private static final String ClusteredVisitsContract_TABLE_NAME = "ClusteredVisits";
    private static final String ClusteredVisitsContract_COLUMN_NAME_CLUSTER_ID = "ClusterId";
    private static final String ClusteredVisitsContract_COLUMN_NAME_VISIT_ID = "VisitId";

    public static List<Long> extractAllId(List<ClusterData> clusterDataList){
        List<Long> output = new ArrayList<>();

        for (ClusterData clusterData : clusterDataList) {
            output.add(clusterData.clusterId);
        }
        
        return output;
    }

    public Location getHomeLocation(SQLiteDatabase db) {
        ClusterData homeCluster = getHomeClusterData(db);
        Location location = homeCluster != null ? new Location("") : null;
        if (location != null) {
            location.setLatitude(homeCluster.latitude);
            location.setLongitude(homeCluster.longitude);
        }
        return location;
    }

    public List<Location> getWorkLocations(SQLiteDatabase db) {
        List<Location> result = new ArrayList<>();
        if (db != null) {
            ClusterData homeCluster = getHomeClusterData(db);
            if (homeCluster != null) {
                List<ClusterData> clusters = getOfficeClusters(
                        db,
                        homeCluster.clusterId,
                        JedAIWeekData.getInstance().getSQLiteWorkweekBegin(),
                        JedAIWeekData.getInstance().getSQLiteWorkweekEnd());
                for (ClusterData cl : clusters) {
                    Location location = new Location("");
                    location.setLatitude(cl.latitude);
                    location.setLongitude(cl.longitude);
                    result.add(location);
                }
            }
        }
        return result;
    }

    public ClusterData getHomeClusterData(SQLiteDatabase db) {
        ClusterData homeCluster = null;
        if (db != null) {
            try (Cursor cursor = db.rawQuery(decodeString(1904, (char) 0x0, 0).intern(), null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    homeCluster = new ClusterData(cursor);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return homeCluster;
    }

    public List<ClusterData> getOfficeClusters(SQLiteDatabase db, long homeClusterId, int workweekBegin, int workweekEnd) {
        List<ClusterData> result = new ArrayList<>();
        if (db != null) {
            try (Cursor cursor = db.rawQuery(decodeString(1658, (char) 28285, 1904).intern(), new String[]{String.valueOf(homeClusterId), String.valueOf(workweekBegin), String.valueOf(workweekEnd)})) {
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        result.add(new ClusterData(cursor));
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (result.size() > 1) {
                // Compare every further cluster with the first one and drop those that fail the distance check.
                ListIterator<ClusterData> iterator = result.listIterator();
                ClusterData first = iterator.next();
                while (iterator.hasNext()) {
                    ClusterData other = iterator.next();
                    float[] distance = new float[1];
                    Location.distanceBetween(first.latitude, first.longitude, other.latitude, other.longitude, distance);
                    if (distance[0] / 1000.0F >= LIMIT_DISTANCE_KM) {
                        iterator.remove();
                    }
                }
            }
        }
        return result;
    }

    // Decodes a string from the XOR-encoded character table.
    private static String decodeString(int length, char key, int offset) {
        char[] values = new char[length];
        for (int index = 0; index < length; index++) {
            values[index] = (char) (encodedChars[offset + index] ^ (index * xorKey) ^ key);
        }

        return new String(values);
    }


    private static char[] encodedChars;
    private static long xorKey = 8405776961690684205L;

    static {
        try {
            char[] values = new char[3562];
            ByteBuffer
                    .wrap(
                            "".getBytes("ISO-8859-1")
                    )
                    .asCharBuffer()
                    .get(values, 0, 3562);
            encodedChars = values;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
