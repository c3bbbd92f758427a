/*
 * Turns a JSON document into a list of Poi objects, reading each key name through decodeString at
 * the point of use. For each array element, parsePoi reads the id, texts, a point and a polygon,
 * then derives an area type from an integer field. parsePoint and parsePolygon handle the nested
 * coordinate objects. decodeString depends on decodeTable and decodeKey, which the static
 * initializer sets before any parse can run.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class PoiJsonParser {
    private static long decodeKey;
    private static char[] decodeTable;
    private final static JedAILogger logger;

    static {
        // This must run before any decodeString call, because decodeString reads decodeTable and
        // decodeKey; the initializer also runs ahead of the logger assignment.
        initDecodeTable();
        logger = JedAILogger.getLogger(PoiJsonParser.class);
    }

    @Inject
    public PoiJsonParser() {
    }

    /**
     * Returns null for null or empty input. If any read fails, all partial results are discarded
     * and an empty list is returned. Otherwise it returns one Poi per array element, in array
     * order.
     */
    public static List<Poi> parsePois(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            List<Poi> pois = new ArrayList<>();
            // Each decodeString call passes a length, a per-call key and a table offset, and the
            // offsets run end to end: 0 plus 9 gives 9, 9 plus 2 gives 11, and so on up to 98 plus
            // 3 gives 101.
            JSONArray poisJson = new JSONObject(json).getJSONArray(decodeString(9, '\0', 0).intern());
            for (int i = 0; i < poisJson.length(); i++) {
                long id = poisJson.getJSONObject(i).getLong(decodeString(2, '\u822c', 9).intern());
                String name = poisJson.getJSONObject(i).getString(decodeString(4, '\ub99d', 11).intern());
                String uuid = poisJson.getJSONObject(i).getString(decodeString(4, '\udcae', 15).intern());
                String group = poisJson.getJSONObject(i).getString(decodeString(4, '\ub593', 19).intern());
                Point point = parsePoint(poisJson.getJSONObject(i).getJSONObject(decodeString(6, '\ued1d', 23).intern()));
                Polygon polygon = parsePolygon(poisJson.getJSONObject(i).getJSONArray(decodeString(4, '\u104d', 29).intern()));
                int isCluster;
                // A field value of 0 gives isCluster 1 and so areaType 1. Any other value, for
                // example 5, gives isCluster 0 and so areaType 2.
                if (poisJson.getJSONObject(i).getInt(decodeString(7, '\0', 33).intern()) == 0) {
                    isCluster = 1;
                } else {
                    isCluster = 0;
                }

                int areaType;
                if (isCluster != 0) {
                    areaType = 1;
                } else {
                    areaType = 2;
                }
                String poiTypeDisplayName = poisJson.getJSONObject(i).getString(decodeString(5, '\0', 40).intern());
                // The numeric id is stored as its decimal text, two text fields are passed as
                // empty strings, and the coordinates come from the parsed point.
                pois.add(new Poi(String.valueOf(id), name, uuid, poiTypeDisplayName, "", "", group, point.getLatitude(), point.getLongitude(), polygon, areaType));
            }

            return pois;
        } catch (JSONException json2) {
            logger.error(json2, decodeString(53, '\0', 45).intern());
        }

        return Collections.emptyList();
    }

    private static Point parsePoint(JSONObject jsonObject) throws JSONException {
        return new Point(jsonObject.getDouble(decodeString(3, '\u6cc4', 98).intern()),
                jsonObject.getDouble(decodeString(4, '\uc9c4', 101).intern()));
    }

    /**
     * Vertices are added in array order, and each array element must be an object that parsePoint
     * can read.
     */
    private static Polygon parsePolygon(JSONArray jsonArray) throws JSONException {
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            points.add(parsePoint(jsonArray.getJSONObject(i)));
        }

        return Polygon.Builder().addVerticesArray(points).close().build();
    }

    /**
     * Decodes an obfuscated string of the given length, starting at the given offset of the character table.
     */
    private static String decodeString(int length, char key, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the table char XORed with i times decodeKey and with key, then
            // cut to 16 bits by the cast. At i = 0 the index term is zero, so only key applies.
            chars[i] = (char) (decodeTable[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    /**
     * This sets the shared static state that decodeString reads, and it can be called again from
     * within the package.
     */
    static void initDecodeTable() {
        decodeKey = 7522155905739251381L;
        decodeTable = new char[]{};
    }

}
