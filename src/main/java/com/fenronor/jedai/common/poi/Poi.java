/*
 * A single POI record holding ids, a name, type strings, a latitude and longitude, an algorithm
 * code and an optional polygon outline. A Poi is either built by the full constructor and written
 * out through toContentValues, or created empty by the no-arg constructor and filled by restore
 * from a Cursor row. The polygon crosses the database as a blob of big-endian doubles, written by
 * convertPolygonToByteArray and read back by convertPolygonByteArrayToPolygon. mId stays 0 until
 * setId or restore sets it, and restore needs a non-zero id before it decodes the polygon.
 */
package com.fenronor.jedai.common.poi;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Poi implements Serializable {
    private static final long serialVersionUID = 5L;

    /**
     * Each coordinate takes 8 bytes in the blob, so a polygon with 4 vertices is stored as 8
     * doubles, or 64 bytes.
     */
    public static final int BYTES_IN_JAVA_DOUBLE = 8;

    public static final int ALGORITHM_1 = 1;
    public static final int ALGORITHM_2 = 2;
    public static final int ALGORITHM_3 = 3;
    public static final int ALGORITHM_4 = 4;
    public static final int ALGORITHM_5 = 5;
    public static final int ALGORITHM_6 = 6;
    public static final int ALGORITHM_7 = 7;
    public static final int ALGORITHM_11 = 11;
    public static final int ALGORITHM_12 = 12;

    public static final int UNKNOWN_POI_SIZE_INDEX = 0;
    public static final int SMALL_POLYGON_POI_SIZE_INDEX = 30;
    public static final int MEDIUM_POLYGON_POI_SIZE_INDEX = 20;
    public static final int BIG_POLYGON_POI_SIZE_INDEX = 10;

    /**
     * The row id. A value of 0 means the object was not loaded, which restorePolygon rejects, and
     * toContentValues does not write it.
     */
    private long mId;
    private String mPoiId;
    private String mName;
    private String mRawType;
    private String mSubtype;
    private String mType;
    private String mCategory;
    private String mExtra;
    private Polygon mPolygon;
    private double mLatitude;
    private double mLongitude;
    private int mAlgorithmType;

    public Poi(String poiId, String name, String rawType, String subtype, String type, String category, String extra,
               double latitude, double longitude, Polygon polygon, int algorithmType) {
        mPoiId = poiId;
        mName = name;
        mRawType = rawType;
        mSubtype = subtype;
        mType = type;
        mCategory = category;
        mExtra = extra;
        mPolygon = polygon;
        mLatitude = latitude;
        mLongitude = longitude;
        mAlgorithmType = algorithmType;
    }

    /**
     * Meant to be paired with restore: the object is empty, with id 0, until a cursor row is
     * loaded into it.
     */
    public Poi() {

    }

    /**
     * Reads columns by fixed position, so the query's projection must list them in this order: 0
     * id, 1 PoiId, 2 algorithm type, 3 name, 4 raw type, 5 subtype, 6 extra, 7 latitude, 8
     * longitude, 10 type, 11 category. Only the polygon is looked up by column name. The cursor
     * must already be positioned on a row.
     */
    public void restore(Cursor cursor) {
        mId = cursor.getLong(0);
        mPoiId = cursor.getString(1);
        mAlgorithmType = cursor.getInt(2);
        mName = cursor.getString(3);
        mRawType = cursor.getString(4);
        mSubtype = cursor.getString(5);
        mType = cursor.getString(10);
        mCategory = cursor.getString(11);
        mExtra = cursor.getString(6);
        mLatitude = cursor.getDouble(7);
        mLongitude = cursor.getDouble(8);
        // Runs last because restorePolygon throws unless mId, read from column 0 above, is
        // non-zero. A row whose id is 0 therefore fails at this step.
        restorePolygon(cursor);
    }

    private void restorePolygon(Cursor cursor) {
        if (mId == 0) {
            throw new IllegalStateException("Poi wasn't loaded before restoring the polygon");
        }

        mPolygon = convertPolygonByteArrayToPolygon(cursor.getBlob(cursor.getColumnIndexOrThrow("Polygon")));
    }

    public long getId() {
        return mId;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public Polygon getPolygon() {
        return mPolygon;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getRawType() {
        return mRawType;
    }

    public String getSubtype() {
        return mSubtype;
    }

    public String getType() {
        return mType;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getExtra() {
        return mExtra;
    }

    public int getAlgorithmType() {
        return mAlgorithmType;
    }

    @Override
    public String toString() {
        return "Poi{" +
                "mId=" + mId +
                ", mPoiId='" + mPoiId + '\'' +
                ", mAlgorithmType=" + mAlgorithmType +
                ", mName='" + mName + '\'' +
                ", mRawType='" + mRawType + '\'' +
                ", mSubtype='" + mSubtype + '\'' +
                ", mType='" + mType + '\'' +
                ", mCategory='" + mCategory + '\'' +
                ", mExtra='" + mExtra + '\'' +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mPolygon=" + mPolygon +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Poi poi = (Poi) o;

        // mId takes part in both equality and the hash, so the same POI compares unequal and
        // hashes differently before and after setId. Keep it out of hash-based collections until
        // its id is final.
        if (mId != poi.mId) return false;
        if (mAlgorithmType != poi.mAlgorithmType) return false;
        if (Double.compare(poi.mLatitude, mLatitude) != 0) return false;
        if (Double.compare(poi.mLongitude, mLongitude) != 0) return false;
        if (mPoiId != null ? !mPoiId.equals(poi.mPoiId) : poi.mPoiId != null) return false;
        if (mName != null ? !mName.equals(poi.mName) : poi.mName != null) return false;
        if (mRawType != null ? !mRawType.equals(poi.mRawType) : poi.mRawType != null) return false;
        if (mSubtype != null ? !mSubtype.equals(poi.mSubtype) : poi.mSubtype != null) return false;
        if (mType != null ? !mType.equals(poi.mType) : poi.mType != null) return false;
        if (mCategory != null ? !mCategory.equals(poi.mCategory) : poi.mCategory != null)
            return false;
        if (mExtra != null ? !mExtra.equals(poi.mExtra) : poi.mExtra != null) return false;
        return mPolygon != null ? mPolygon.equals(poi.mPolygon) : poi.mPolygon == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (int) (mId ^ (mId >>> 32));
        result = 31 * result + (mPoiId != null ? mPoiId.hashCode() : 0);
        result = 31 * result + mAlgorithmType;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mRawType != null ? mRawType.hashCode() : 0);
        result = 31 * result + (mSubtype != null ? mSubtype.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mCategory != null ? mCategory.hashCode() : 0);
        result = 31 * result + (mExtra != null ? mExtra.hashCode() : 0);
        temp = Double.doubleToLongBits(mLatitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mLongitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mPolygon != null ? mPolygon.hashCode() : 0);
        return result;
    }

    /**
     * The keys match the column names, and the polygon goes under Polygon, the name restorePolygon
     * reads. mId is left out, and a null polygon is stored as a null value.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put("PoiId", mPoiId);
        values.put("Name", mName);
        values.put("RawType", mRawType);
        values.put("Subtype", mSubtype);
        values.put("Type", mType);
        values.put("Category", mCategory);
        values.put("Extra", mExtra);
        values.put("Latitude", mLatitude);
        values.put("Longitude", mLongitude);
        values.put("AlgorithmType", mAlgorithmType);
        values.put("Polygon", convertPolygonToByteArray(mPolygon));

        return values;
    }


    /**
     * @return A byte array that represent a polygon.
     * The array will contain latitudes and longitudes in the following order: lat1, lon1, lat2, lon2
     * and so on. The double values are converted by using getDouble and putDouble according to Java API.
     *
     * The returned array will be null iff polygon is null
     * */
    public static byte[] convertPolygonToByteArray(Polygon polygon) {
        // A polygon with no sides is not null here, so it encodes to an empty array.
        if (polygon == null) {
            return null;
        }

        List<Double> locations = new ArrayList<>();

        // Only each side's start point is written. For a triangle with sides A-B, B-C and C-A this
        // yields latA, lonA, latB, lonB, latC, lonC: six doubles in 48 bytes.
        for (Line side: polygon.getSides()) {
            locations.add(side.getStart().getLatitude());
            locations.add(side.getStart().getLongitude());
        }

        // ByteBuffer.allocate and ByteBuffer.wrap both default to big-endian order, so the encoder
        // and the decoder agree without setting an order.
        ByteBuffer byteBuffer = ByteBuffer.allocate(locations.size() * BYTES_IN_JAVA_DOUBLE);

        for (Double location : locations) {
            byteBuffer.putDouble(location);
        }

        return byteBuffer.array();
    }

    /**
     * Creates a list of lat-lon pairs from the @param bytemap bytes.
     *
     * @param bytemap the byte value of a JedAI poi polygon
     *
     * @return a list of size n where n = bytemap length / BYTES_IN_JAVA_DOUBLE, or null iff bytemap is null
     * */
    public static List<Double> convertPolygonByteArrayToLocationsList(byte[] bytemap) {
        if (bytemap == null) {
            return null;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(bytemap);
        List<Double> locationsList = new ArrayList<>();

        // i counts doubles, not bytes, and steps by 2 to read one lat-lon pair per pass. A 48-byte
        // array holds 6 doubles, so i takes 0, 2 and 4 and reads byte offsets 0/8, 16/24 and
        // 32/40. Bytes left over past the last whole double are dropped by the integer division.
        // An odd count of doubles makes the last longitude read run past the end and throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < bytemap.length / BYTES_IN_JAVA_DOUBLE; i += 2) {
            Double lat = byteBuffer.getDouble(i * BYTES_IN_JAVA_DOUBLE);
            locationsList.add(lat);

            Double lon = byteBuffer.getDouble((i + 1) * BYTES_IN_JAVA_DOUBLE);
            locationsList.add(lon);
        }

        return locationsList;
    }

    public static Polygon convertPolygonByteArrayToPolygon(byte[] bytemap) {
        List<Double> locationsList = convertPolygonByteArrayToLocationsList(bytemap);
        if (locationsList == null) {
            return null;
        }

        Polygon.Builder polygonBuilder = new Polygon.Builder();
        // Consumes the list two values at a time, so vertex k uses elements 2k and 2k+1. The list
        // always has an even size because the decoder adds its values in pairs.
        for (int i = 0; i < locationsList.size(); i += 2) {
            double latitude = locationsList.get(i);
            double longitude = locationsList.get(i + 1);

            polygonBuilder.addVertex(new Point(latitude, longitude));
        }
        // The blob stores vertices only, not sides, so the sides come from the vertex order. close
        // is called after the last vertex and before build.
        polygonBuilder.close();

        return polygonBuilder.build();
    }

    /**
     * Sets the row id, which toContentValues never writes. The value feeds equals and hashCode.
     */
    public void setId(long id) {
        mId = id;
    }
}
