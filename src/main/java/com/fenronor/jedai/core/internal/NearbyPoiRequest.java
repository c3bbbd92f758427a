/*
 * Builds nearby-place lookup URLs from a visit's coordinates and turns the JSON reply into Poi
 * objects. The constructor reads an API key, a client id and a radius from the request config's
 * headers. isEnabled checks those values together with the keep-alive flag and the URL template.
 * formatUrl fills the template only when isEnabled passes, and createRequest wraps the resulting
 * URL in a RequestTask. The static parsePois converts a response into at most a given number of
 * Poi objects, and findClosestPoi picks the one nearest to a visit; most methods also advance two
 * static counters shared by all instances.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.text.TextUtils;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.smartpoi.SmartPoiAlgorithmType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NearbyPoiRequest extends PoiRequestBase {

    private final String apiKey;
    /**
     * Stays 0 when the config has no radius header, and isEnabled then returns false.
     */
    private int radius;
    private final String urlTemplate;
    private boolean enabled;
    private final String clientId;
    private static long keySeed = 1857230807962995899L;
    private static char[] encodedChars = {};
    /**
     * cursorA and cursorB are static, so every instance and every thread shares them; each update
     * reduces modulo 128, keeping both in 0..127, and several methods branch on their parity.
     */
    private static int cursorA = 1;
    private static int cursorB;

    public NearbyPoiRequest(final String urlTemplate, final RequestConfig requestConfig) {
        this.urlTemplate = urlTemplate;
        // The flag is copied once at construction, so later changes to the config object are not
        // seen here.
        this.enabled = requestConfig.keepAlive;
        // Each header key is rebuilt by decodeString and interned, so repeated lookups of the same
        // key share one String instance.
        String stringHeader = decodeString(9, '\u7e6a', 0).intern();
        this.apiKey = requestConfig.headers.get(stringHeader);
        String stringHeader2 = decodeString(13, '\0', 9).intern();
        this.clientId = requestConfig.headers.get(stringHeader2);
        String stringHeader3 = decodeString(6, '\0', 22).intern();
        String radiusValue = requestConfig.headers.get(stringHeader3);
        if (radiusValue != null) {
            // Integer.valueOf throws NumberFormatException on a non-numeric header, and that
            // exception leaves the constructor; zero or negative values are stored as given and
            // make isEnabled false.
            this.radius = Integer.valueOf(radiusValue);
        }
    }

    @Override
    public final boolean isEnabled() {
        int counter = cursorA + 91;
        cursorB = counter % 128;
        if (counter % 2 != 0) {
            boolean isOn = enabled;
            Object[] cc = null;
            int ll = cc.length;
            if (!isOn) {
                cursorA = (cursorB + 113) % 128;
                return false;
            }
        } else if (!enabled) {
            cursorA = (cursorB + 113) % 128;
            return false;
        }
        cursorB = (cursorA + 43) % 128;
        // All four conditions must hold: a non-empty template, key and client id, and a radius
        // above 0; if any one fails, the method falls through to false.
        if (!TextUtils.isEmpty(this.urlTemplate) && !TextUtils.isEmpty(this.apiKey)) {
            cursorB = (cursorA + 63) % 128;
            if (!TextUtils.isEmpty(this.clientId)) {
                cursorB = (cursorA + 41) % 128;
                if (this.radius > 0) {
                    return true;
                }
            }
        }
        cursorA = (cursorB + 113) % 128;
        return false;
    }

    public static List<Poi> parsePois(String jsonText, int maxPoisToTrack) {
        List<Poi> pois = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(jsonText);
            String stringJson = decodeString(8, '\0', 28).intern();
            JSONObject responseBody = jsonObj.getJSONObject(stringJson);
            if (responseBody == null) {
                return pois;
            }
            cursorA = (cursorB + 95) % 128;
            JSONArray places = null;
            String stringJson1 = decodeString(6, '\0', 36).intern();
            if (responseBody.has(stringJson1)) {
                cursorB = (cursorA + 69) % 128;
                String stringJson2 = decodeString(6, '\0', 36).intern();
                places = responseBody.getJSONArray(stringJson2);
            }
            // A response without the expected array yields an empty list rather than an error.
            if (places == null) {
                return pois;
            }

            // Caps the loop at whichever is smaller. For example, maxPoisToTrack 5 with 3 places
            // parses 3, and a zero or negative cap parses none.
            int lim = Math.min(maxPoisToTrack, places.length());
            for (int i = 0; i < lim; i++) {
                JSONObject place = places.getJSONObject(i);
                String stringJson3 = decodeString(2, '\u3070', 42).intern();
                String id = place.getString(stringJson3);
                String stringJson4 = decodeString(4, '\u20db', 44).intern();
                String name = place.getString(stringJson4);
                // The type and both categories default to empty strings when the place has no
                // category entry. Only the first element of the category array is ever read.
                String typeJson = "";
                String jedai_sub_category = "";
                String jedai_category = "";
                String stringJson5 = decodeString(10, '\0', 48).intern();
                if (place.has(stringJson5)
                        && place.getJSONArray(decodeString(10, '\0', 48).intern()).length() > 0) {
                    cursorB = (cursorA + 45) % 128;
                    String stringJson6 = decodeString(10, '\0', 48).intern();
                    JSONObject categoryObj = place.getJSONArray(stringJson6).getJSONObject(0);
                    if (categoryObj != null) {
                        int counter = cursorB + 83;
                        cursorA = counter % 128;
                        // The key probed here depends on the counter parity
                        String stringJson7 = counter % 2 == 0
                                ? decodeString(5, '\u20db', 119).intern()
                                : decodeString(4, '\u20db', 44).intern();
                        if (categoryObj.has(stringJson7)) {
                            String stringJson8 = decodeString(4, '\u20db', 44).intern();
                            typeJson = categoryObj.getString(stringJson8);
                            if (!TextUtils.isEmpty(typeJson)) {
                                cursorB = (cursorA + 89) % 128;
                                // This is a two-step lookup: the raw type maps to a sub-category,
                                // and that maps to a category. An unmapped type gives a null
                                // sub-category, and the category then stays empty.
                                jedai_sub_category = ReadOnlyStringMap.unmodifiableMap.get(typeJson);
                                if (!TextUtils.isEmpty(jedai_sub_category)) {
                                    jedai_category = JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.get(jedai_sub_category);
                                }
                            }
                        }
                    }
                }
                String stringJson9 = decodeString(8, '\u6ac5', 58).intern();
                // A place without a location object throws JSONException, which ends parsing for
                // all remaining places.
                JSONObject location = place.getJSONObject(stringJson9);
                String stringJson10 = decodeString(3, '\u5baa', 66).intern();
                double latitude = location.getDouble(stringJson10);
                String stringJson11 = decodeString(3, '\ue5a9', 69).intern();
                double longitude = location.getDouble(stringJson11);
                // Each Poi is tagged with the Algorithm_11 id, and its unused text fields get
                // empty strings.
                Poi poi = new Poi(id, name, typeJson, "", jedai_sub_category, jedai_category, "", latitude, longitude, null, SmartPoiAlgorithmType.Algorithm_11.getAlgorithmTypeId());
                pois.add(poi);
            }
        } catch (JSONException exception) {
            // Any JSONException stops the loop, and the places added before it are still returned.
            // For example, if the third place is malformed, the first two come back.
            exception.printStackTrace();
        }

        return pois;
    }

    public static Poi findClosestPoi(List<Poi> pois, VisitEvent event) {
        Location eventLocation;
        if (event.getLocation() == null) {
            cursorA = (cursorB + 59) % 128;
            eventLocation = null;
        } else {
            // A Location with an empty provider name serves only as a coordinate holder for
            // distanceTo.
            eventLocation = new Location("");
            eventLocation.setLatitude(event.getLocation().getLatitude());
            eventLocation.setLongitude(event.getLocation().getLongitude());
        }

        if (eventLocation != null) {
            cursorB = (cursorA + 27) % 128;
            if (pois != null) {
                int counter = cursorA + 91;
                cursorB = counter % 128;
                if (counter % 2 != 0) {
                    boolean empty = pois.isEmpty();
                    ((NearbyPoiRequest) null).hashCode();
                    if (empty) {
                        return null;
                    }
                } else if (pois.isEmpty()) {
                    return null;
                }

                // The scan is linear and reuses one Location for every POI. The strict comparison
                // keeps the earliest of equally distant POIs; for distances 120, 80 and 80, the
                // second POI wins.
                double minDistance = Double.MAX_VALUE;
                Location lastLoc = new Location("");
                cursorA = (cursorB + 35) % 128;
                Poi close = null;

                for (final Poi p : pois) {
                    lastLoc.setLatitude(p.getLatitude());
                    lastLoc.setLongitude(p.getLongitude());
                    // distanceTo returns meters as a float, which is widened to double for the
                    // comparison.
                    double distance = lastLoc.distanceTo(eventLocation);
                    if (distance < minDistance) {
                        int stepCounter = cursorB + 21;
                        cursorA = stepCounter % 128;
                        if (stepCounter % 2 == 0) {
                            Object[] cc = null;
                            int ll = cc.length;
                        }
                        close = p;
                        minDistance = distance;
                    }
                }
                return close;
            }
        }
        return null;
    }

    public final RequestTask createRequest(final VisitEvent event) {
        cursorB = (cursorA + 79) % 128;
        // formatUrl returns null when the request is disabled or the event has no location, and
        // createRequest then returns null too, so callers must check the result.
        String urlFormat = formatUrl(event);
        if (!TextUtils.isEmpty(urlFormat)) {
            // The task receives the URL, the Algorithm_11 id, the value 10 and this request as its
            // source.
            RequestTask rr = new RequestTask(urlFormat, SmartPoiAlgorithmType.Algorithm_11.getAlgorithmTypeId(), 10, this);
            cursorB = (cursorA + 99) % 128;
            return rr;
        }
        return null;
    }

    @Override
    protected final String formatUrl(final JedAIEvent event) {
        cursorA = (cursorB + 95) % 128;
        // The enabled check runs again on every call, and a null event gives null instead of an
        // exception.
        if (isEnabled() && event != null) {
            int counter = cursorB + 3;
            cursorA = counter % 128;
            if (counter % 2 == 0) {
                Point location = event.getLocation();
                int cc = 69 / 0;
                if (location == null) {
                    return null;
                }
            } else if (event.getLocation() == null) {
                return null;
            }
            double locationLat = event.getLocation().getLatitude();
            double locationLon = event.getLocation().getLongitude();
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is. The
            // template must take its arguments in the order latitude, longitude, key, client id,
            // radius, and a placeholder whose type does not match an argument throws
            // IllegalFormatException.
            String finalUrl = String.format(Locale.ENGLISH, this.urlTemplate, locationLat, locationLon, this.apiKey, this.clientId, this.radius);
            return finalUrl;
        }
        return null;
    }

    // Decodes an obfuscated string constant from encodedChars
    private static String decodeString(final int length, char ch, int o) {
        cursorA = (cursorB + 121) % 128;
        char[] stringChar = new char[length];
        for (int i = 0; i < length; i++) {
            cursorB = (cursorA + 33) % 128;
            stringChar[i] = (char) (int) (encodedChars[o + i] ^ i * keySeed ^ ch);
        }
        return new String(stringChar);
    }
}
