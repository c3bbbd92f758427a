package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GeoUtils {
    private static char[] decodeTable;
    private static int sequence;
    private static long decodeKey;
    private static final JedAILogger LOG;
    private static int step;

    static {
        step = 1;
        initDecodeTables();
        LOG = JedAILogger.getLogger(GeoUtils.class);
        int i = sequence + 13;
        step = i % 128;
        int i1 = i % 2;
    }

    // Great-circle distance, converted according to the given unit code.
    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        if (lat1 == lat2) {
            int i = step + 71;
            sequence = i % 128;
            if (i % 2 != 0) {
                try {
                    ((GeoUtils) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (lon1 == lon2) {
                int i1 = step + 95;
                sequence = i1 % 128;
                int i2 = i1 % 2;
                return 0.0;
            }
        }
        double lon = lon1 - lon2;
        double lat1Rad = lat1 * 3.141592653589793 / 180.0;
        double sin = Math.sin(lat1Rad);
        double lat2Rad = lat2 * 3.141592653589793 / 180.0;
        double size = Math.acos(sin * Math.sin(lat2Rad)
                + Math.cos(lat1Rad) * Math.cos(lat2Rad) * Math.cos(lon * 3.141592653589793 / 180.0)) * 180.0 / 3.141592653589793
                * 60.0 * 1.1515;
        if (decodeString(1, '\0', 0).intern().equals(unit)) {
            size *= 1.609344;
        } else if (decodeString(1, '\0', 1).intern().equals(unit)) {
            int i = step + 55;
            sequence = i % 128;
            if (i % 2 != 0) {
                size /= 0.8684;
            } else {
                size *= 0.8684;
            }
        }
        return size;
    }

    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        Location location = new Location("");
        location.setLatitude(lat1);
        location.setLongitude(lon1);
        Location location2 = new Location("");
        location2.setLatitude(lat2);
        location2.setLongitude(lon2);
        double distanceTo = location.distanceTo(location2);
        int i = step + 95;
        sequence = i % 128;
        if (i % 2 != 0) {
            try {
                ((GeoUtils) null).superHashCode();
                return distanceTo;
            } catch (Throwable e) {
                throw e;
            }
        }
        return distanceTo;
    }

    public static double degreesPerMeter() {
        int i = step + 59;
        sequence = i % 128;
        if (i % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = step + 29;
        sequence = i1 % 128;
        int i2 = i1 % 2;
        return 0.0008983148615910332;
    }

    public static Location centroid(List<Location> locations) {
        Iterator<Location> it = locations.iterator();
        double d = 0.0;
        double d2 = 0.0;
        while (it.hasNext()) {
            int i = step + 71;
            sequence = i % 128;
            Location next;
            if (i % 2 == 0) {
                next = it.next();
                d += next.getLatitude();
            } else {
                next = it.next();
                d /= next.getLatitude();
            }
            d2 += next.getLongitude();
        }
        Location location = new Location("");
        // An empty list yields the origin instead of dividing by zero
        double count = locations.size() == 0 ? 1 : locations.size();
        location.setLatitude(d / count);
        location.setLongitude(d2 / count);
        int i = step + 81;
        sequence = i % 128;
        if (i % 2 != 0) {
            try {
                ((GeoUtils) null).superHashCode();
                return location;
            } catch (Throwable e) {
                throw e;
            }
        }
        return location;
    }

    public static List<Location> toLocations(List<Poi> pois) {
        List<Location> arrayList = new ArrayList<>();
        Iterator<Poi> it = pois.iterator();
        int i = step + 17;
        sequence = i % 128;
        int i1 = i % 2;
        while (it.hasNext()) {
            Poi poi = it.next();
            Location location = new Location("");
            location.setLatitude(poi.getLatitude());
            location.setLongitude(poi.getLongitude());
            arrayList.add(location);
        }
        return arrayList;
    }

    public static Location toLocation(Poi poi) {
        Location location = new Location("");
        location.setLatitude(poi.getLatitude());
        location.setLongitude(poi.getLongitude());
        int i = step + 57;
        sequence = i % 128;
        if (i % 2 != 0) {
            try {
                ((GeoUtils) null).superHashCode();
                return location;
            } catch (Throwable e) {
                throw e;
            }
        }
        return location;
    }

    public static List<Point> parsePoints(JSONObject jSONObject) throws JSONException {
        if (jSONObject != null) {
            int i = sequence + 41;
            step = i % 128;
            if (!jSONObject.toString().equals(decodeString(4, '\u91d1', 2).intern())
                    && jSONObject.has(decodeString(4, '\u0000', 6).intern())
                    && jSONObject.getString(decodeString(4, '\u0000', 6).intern()).equals(decodeString(7, '\u0000', 10).intern())) {
                int i1 = step + 67;
                sequence = i1 % 128;
                int i2 = i1 % 2;
                if (jSONObject.has(decodeString(11, '\u0000', 17).intern())) {
                    JSONArray jSONArray = jSONObject.getJSONArray(decodeString(11, '\u0000', 17).intern());
                    if (jSONArray.length() <= 0) {
                        LOG.fine(decodeString(38, '\ua44e', 56).intern());
                        return null;
                    }
                    // Only the first ring is read; each entry holds longitude then latitude
                    JSONArray jSONArray2 = new JSONArray(jSONArray.getString(0));
                    List<Point> arrayList = new ArrayList<>();
                    for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                        JSONArray jSONArray3 = new JSONArray(jSONArray2.getString(i3));
                        if (jSONArray3.length() >= 2) {
                            String string = jSONArray3.getString(0);
                            String string2 = jSONArray3.getString(1);
                            arrayList.add(new Point(Double.valueOf(string2).doubleValue(),
                                    Double.valueOf(string).doubleValue()));
                        }
                    }
                    return arrayList;
                }
            }
        }
        LOG.fine(decodeString(28, '\uc803', 28).intern());
        return null;
    }

    public static Polygon buildPolygon(List<Point> vertices, double latitude, double longitude) {
        int i = sequence + 59;
        step = i % 128;
        int i1 = i % 2;
        if (vertices != null) {
            int i3 = sequence + 23;
            step = i3 % 128;
            if (vertices.size() >= 3) {
                return Polygon.Builder().addVerticesArray(vertices).close().build();
            }
        }
        // Without enough vertices, a small square around the given point is used
        Point point = new Point(latitude, longitude);
        double centerLatitude = point.getLatitude();
        double centerLongitude = point.getLongitude();
        double north = centerLatitude + 0.00013474722923865497;
        double east = centerLongitude + 0.00013474722923865497;
        double west = centerLongitude - 0.00013474722923865497;
        double south = centerLatitude - 0.00013474722923865497;
        return Polygon.Builder()
                .addVertex(new Point(north, east))
                .addVertex(new Point(north, west))
                .addVertex(new Point(south, west))
                .addVertex(new Point(south, east)).build();
    }

    private static String decodeString(int number, char xor, int offset) {
        int i2 = sequence + 33;
        step = i2 % 128;
        int i3 = i2 % 2;
        char[] resultChar = new char[number];
        int i = 0;
        int i5 = step + 1;
        sequence = i5 % 128;
        int i6 = i5 % 2;
        for (; i < number; i++) {
            int i7 = step + 53;
            sequence = i7 % 128;
            int i8 = i7 % 2;
            resultChar[i] = (char) (decodeTable[offset + i] ^ i * decodeKey ^ xor);
        }
        return new String(resultChar);
    }

    static void initDecodeTables() {
        decodeKey = 5632840700771301949L;
        decodeTable = new char[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
