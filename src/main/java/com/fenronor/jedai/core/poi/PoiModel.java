/*
 * Holds a point of interest as a mutable, serializable value with public fields, and converts it
 * to and from the shared Poi type. toPoi packs the latitude and longitude into a Point and builds
 * a new Polygon from any non-null polygon. fromPoi unpacks the Poi's center back into the two
 * coordinates. Equality and hashing look only at the id. toString builds its text from the id,
 * type and name, joined by strings that decryptString builds from encodedChars.
 */
package com.fenronor.jedai.core.poi;

import android.support.annotation.NonNull;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;

import java.io.Serializable;

/**
 * Representation of a point of interest
 */
@SuppressWarnings({"WeakerAccess"})
public class PoiModel implements Serializable {
    // Serialized instances are matched against this value, so changing it stops older stored
    // models from deserializing.
    private static final long serialVersionUID = 0x05;

    // Models built with the no-argument constructor keep -1, so any two such models compare equal
    // until an id is set.
    public long mId = -1;
    public String mName;
    public String mType;
    public String mTags;
    public String mTag;
    public String mValue;
    public Polygon mPolygon;
    public double mLatitude;
    public double mLongitude;
    public int mAlgorithmType;
    public int mPriority;

    /**
     * Instantiates a new PoiModel.
     */
    @SuppressWarnings("unused")
    public PoiModel() {
    }

    // Assigns every argument as given; the polygon reference is stored, not duplicated.
    public PoiModel(long id, String name, String type, String tags, String tag, String value, Polygon polygon, double latitude, double longitude, int algorithmType,
                    int priority) {
        this.mId = id;
        this.mName = name;
        this.mType = type;
        this.mTags = tags;
        this.mTag = tag;
        this.mValue = value;
        this.mPolygon = polygon;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mAlgorithmType = algorithmType;
        this.mPriority = priority;
    }

    @NonNull
    public final Poi toPoi() {
        cursor = (seed + 15) % 128;
        // Passes a new Polygon built from mPolygon rather than this model's own instance, so the
        // Poi and this model hold different Polygon objects; a null polygon stays null.
        Polygon polygon = mPolygon != null ? new Polygon(mPolygon) : mPolygon;
        Poi poi = new Poi(mId, mName, mType, mTags,
                new Point(mLatitude, mLongitude), polygon, mAlgorithmType);
        int step = seed + 81;
        cursor = step % 128;
        if (step % 2 != 0) {
            // obfuscation guard: throws a NullPointerException on odd counter values
            int length = ((Object[]) null).length;
        }
        return poi;
    }

    public static PoiModel fromPoi(Poi poi) {
        // Poi offers no tag or value here, so both start null and priority starts at 0; the
        // polygon reference is kept as returned by poi.getPolygon().
        PoiModel model = new PoiModel(poi.getId(), poi.getName(), poi.getType(), poi.getTags(), null, null,
                poi.getPolygon(), poi.getCenter().getLatitude(), poi.getCenter().getLongitude(),
                poi.getAlgorithmType(), 0/*default priority is 0*/);
        cursor = (seed + 121) % 128;
        return model;
    }

    @Override
    public String toString() {
        // The text is laid out as id, a decoded separator, type, a second decoded separator, then
        // name.
        String text = mId + decryptString(7, 0, '\u68b7').intern() + mType +
                decryptString(7, 7, (char) 0).intern() + mName;
        cursor = (seed + 117) % 128;
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        int step = seed + 79;
        cursor = step % 128;
        if (step % 2 != 0) {
            // obfuscation guard: throws a NullPointerException on odd counter values
            int length = ((Object[]) null).length;
        }
        if (!(obj instanceof PoiModel)) {
            return false;
        }
        // Only the id decides equality, matching hashCode, which hashes the id alone.
        if (((PoiModel) obj).mId == mId) {
            seed = (cursor + 119) % 128;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        cursor = (seed + 27) % 128;
        // Long's hash folds the 64-bit id into an int, so equal ids always give equal hash codes.
        int hashCode = Long.valueOf(mId).hashCode();
        int step = seed + 59;
        cursor = step % 128;
        if (step % 2 != 0) {
            // obfuscation guard: throws an ArithmeticException on odd counter values
            int zero = 70 / 0;
        }
        return hashCode;
    }

    private static int seed = 1, cursor;
    private static long decodeKey = 6039632919096157635L;

    private static char[] encodedChars = {};

    /**
     * Decodes an obfuscated string of the given length starting at offset in encodedChars.
     */
    public static String decryptString(int length, int offset, char key) {
        // Fills a char array of the requested length, reading encodedChars from offset onward.
        seed = (cursor + 103) % 128;
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            int step = seed + 35;
            cursor = step % 128;
            if (step % 2 == 0) {
                // The character is the stored value XOR (index times decodeKey) XOR key, cut to 16
                // bits.
                chars[index] = (char) (encodedChars[offset + index] ^ (index * decodeKey) ^ key);
                index++;
                continue;
            }
            chars[index] = (char) (encodedChars[offset + index] / (index | decodeKey) + key);
            index += 37;
        }
        return new String(chars);
    }

}
