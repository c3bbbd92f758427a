/*
 * Builds point-of-interest request URLs from a format template and settings read from a request
 * config's header map, and parses JSON array responses into PoiDetails. The constructor fixes the
 * settings. isEnabled gates formatUrl, and createRequest wraps any URL that formatUrl produces in
 * a RequestTask. parsePois turns a response into at most maxResults entries, measuring each
 * entry's distance from the visit's location. The lookup keys in all of these steps are produced
 * by decodeString from a static table and key that initDecoder sets during class initialization.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.smartpoi.SmartPoiAlgorithmType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  SmartPoiRequestFactory extends PoiRequestBase {

    /**
     * Shared static state read by decodeString and assigned only in initDecoder.
     */
    private static char[] encodedChars;
    private static long key;

    static {
        // Class initialization finishes before any constructor or static method runs, so the table
        // and key are set before any decodeString call.
        initDecoder();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(SmartPoiRequestFactory.class);

    /**
     * Template arguments are filled positionally in the order lat, lon, maxCount, threshold,
     * radius, level, weight, category, type, so its specifiers must match that order and those
     * types.
     */
    private final String urlTemplate;
    private boolean enabled = false;
    /**
     * These defaults stay in effect when the config, its header map or an individual header is
     * missing.
     */
    private int maxCount = 10;
    private int threshold = 10;
    private int radius = 3000;
    private int level = 1;
    private double weight = 1;
    private String category="";
    private String type="";

    public SmartPoiRequestFactory(String urlTemplate, RequestConfig requestConfig) {
        this.urlTemplate = urlTemplate;

        if (requestConfig != null) {
            // The enabled flag copies keepAlive; isEnabled also requires a template.
            enabled = requestConfig.keepAlive;
            Map<String, String> headers = requestConfig.headers;

            // A present header replaces its default through Integer.valueOf or Double.valueOf, so
            // a non-numeric value makes the constructor throw NumberFormatException; a value of
            // "25" sets the field to 25.
            if (headers != null) {
                maxCount    = headers.get(decodeString(11, '\0', 0).intern())      != null ? Integer.valueOf(headers.get(decodeString(11, '\0', 0).intern()))      : 10;
                threshold   = headers.get(decodeString(9, '\0', 11).intern())      != null ? Integer.valueOf(headers.get(decodeString(9, '\0', 11).intern()))      : 10;
                radius      = headers.get(decodeString(6, '\u2721', 20).intern())  != null ? Integer.valueOf(headers.get(decodeString(6, '\u2721', 20).intern()))  : 3000;
                level       = headers.get(decodeString(4, '\0', 26).intern())      != null ? Integer.valueOf(headers.get(decodeString(4, '\0', 26).intern()))      : 1;
                weight      = headers.get(decodeString(7, '\0', 30).intern())      != null ? Double.valueOf(headers.get(decodeString(7, '\0', 30).intern()))       : 1;
                category    = headers.get(decodeString(11, '\0', 37).intern())     == null ? ""                                                                    : headers.get(decodeString(11, '\0', 37).intern());
                type        = headers.get(decodeString(7, '\0', 48).intern())      != null ? headers.get(decodeString(7, '\0', 48).intern())                       : "";
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        // TextUtils.isEmpty treats a null template as empty, so a factory built with null is never
        // enabled.
        return enabled && !TextUtils.isEmpty(urlTemplate);
    }

    @Override
    protected final String formatUrl(JedAIEvent event) {
        if (isEnabled() && event != null && event.getLocation() != null) {
            double lat = event.getLocation().getLatitude();
            double lon = event.getLocation().getLongitude();

            // Locale.ENGLISH keeps the decimal point a period, so a latitude prints as 48.85
            // rather than 48,85 under locales that use commas.
            return String.format(
                    Locale.ENGLISH,
                    urlTemplate,
                    lat,
                    lon,
                    maxCount,
                    threshold,
                    radius,
                    level,
                    weight,
                    category,
                    type
            );
        } else {
            // Null tells createRequest that no request should be built.
            return null;
        }
    }

    public final RequestTask createRequest(VisitEvent event) {
        String url = formatUrl(event);
        if (!TextUtils.isEmpty(url)) {
            // The third argument is the larger of the two counts; threshold 10 and maxCount 25
            // pass 25.
            return new RequestTask(
                    url,
                    SmartPoiAlgorithmType.Algorithm_7.getAlgorithmTypeId(),
                    Math.max(threshold, maxCount),
                    this);
        }

        return null;
    }

    /**
     * Any JSONException stops the loop, but entries added before it are still returned. A null
     * visitEvent throws NullPointerException at the first entry.
     */
    public static List<PoiDetails> parsePois(String json, int maxResults, VisitEvent visitEvent) {
        List<PoiDetails> pois = new ArrayList<>();
        try {

            JSONArray pois_json = new JSONArray(json);
            // A maxResults of zero or less yields an empty list; otherwise the loop stops at
            // whichever limit is smaller.
            for (int i = 0; i < Math.min(maxResults, pois_json.length()); i++) {
                JSONObject poiJObject = pois_json.getJSONObject(i);
                int algorithm = SmartPoiAlgorithmType.Algorithm_7.getAlgorithmTypeId();
                // The id is read as a long and turned into text; an absent id becomes an empty
                // string.
                String id = (poiJObject.has(decodeString(2, '\0', 133).intern()) ? String.valueOf(poiJObject.getLong(decodeString(2, '\0', 133).intern())) : "");
                String name = normalizeName(poiJObject);
                String type = (poiJObject.has(decodeString(4, '\0', 135).intern()) ? poiJObject.getString(decodeString(4, '\0', 135).intern()) : "");
                // Missing coordinates default to 0, as does a visit without a location.
                double lat1 = (poiJObject.has(decodeString(3, '\0', 139).intern()) ? poiJObject.getDouble(decodeString(3, '\0', 139).intern()) : 0);
                double lon1 = (poiJObject.has(decodeString(3, '\u9b78', 142).intern()) ? poiJObject.getDouble(decodeString(3, '\u9b78', 142).intern()) : 0);
                double lat2 = visitEvent.getLocation() != null ? visitEvent.getLocation().getLatitude() : 0;
                double lon2 = visitEvent.getLocation() != null ? visitEvent.getLocation().getLongitude() : 0;
                // The GeoUtils.distance result is multiplied by 1000 before it is stored.
                double distance = GeoUtils.distance(lat1, lon1, lat2, lon2, decodeString(1, '\u64f5', 145).intern()) * 1000;
                double score = (poiJObject.has(decodeString(4, '\uc75c', 146).intern()) ? poiJObject.getDouble(decodeString(4, '\uc75c', 146).intern()) : 0D);
                boolean isInside = poiJObject.has(decodeString(6, '\u9cdb', 150).intern()) && poiJObject.getBoolean(decodeString(6, '\u9cdb', 150).intern());
                int entryId = (poiJObject.has(decodeString(14, '\u26e2', 156).intern()) ? poiJObject.getInt(decodeString(14, '\u26e2', 156).intern()) : 0);
                double confidence = (poiJObject.has(decodeString(8, '\0', 170).intern()) ? poiJObject.getDouble(decodeString(8, '\0', 170).intern()) : 0D);
                // Address and city share the same fallback string when their keys are absent.
                String address = poiJObject.has(decodeString(10, '\0', 178).intern()) ? poiJObject.getString(decodeString(10, '\0', 178).intern()) : decodeString(5, '\0', 188).intern();
                String city = (poiJObject.has(decodeString(19, '\u366d', 193).intern()) ? poiJObject.getString(decodeString(19, '\u366d', 193).intern()) : decodeString(5, '\0', 188).intern());
                String postal = (poiJObject.has(decodeString(5, '\0', 212).intern()) ? poiJObject.getString(decodeString(5, '\0', 212).intern()) : "");
                List poiPolygon = null;
                // The polygon stays null unless its key is present.
                if (poiJObject.has(decodeString(7, '\u40c7', 217).intern())) {
                    JSONObject poilpolyJObject = poiJObject.getJSONObject(decodeString(7, '\u40c7', 217).intern());
                    poiPolygon = GeoUtils.parsePoints(poilpolyJObject);
                }

                PoiDetails poiDetails = new PoiDetails(id, name, type, address, city, postal, visitEvent.getVisitId(), lat1, lon1, distance, score, isInside, confidence, algorithm, entryId, poiPolygon);
                pois.add(poiDetails);
            }
        } catch (JSONException e) {
            // Logs the exception message together with the raw response that failed to parse.
            logger.error(decodeString(78, '\u6e6b', 55).intern(), e.getMessage(), json);
        }
        return pois;
    }


    /**
     * Tries one name key, then a second key if the first is empty or equals a placeholder word
     * (ignoring case), and finally falls back to the address. A present key with a non-string
     * value can throw JSONException, which propagates to parsePois.
     */
    private static String normalizeName(JSONObject jsonObject) throws JSONException {
        String name = (jsonObject.has(decodeString(4, '\u1d72', 224).intern()) ? jsonObject.getString(decodeString(4, '\u1d72', 224).intern()) : "");
        if (name.isEmpty() || name.equalsIgnoreCase(decodeString(4, '\0', 228).intern())) {
            name = (jsonObject.has(decodeString(10, '\0', 232).intern()) ? jsonObject.getString(decodeString(10, '\0', 232).intern()) : "");
        }

        if (name.isEmpty() || name.equalsIgnoreCase(decodeString(4, '\0', 228).intern())) {
            // Fall back to the address, capitalizing each word
            name = (jsonObject.has(decodeString(10, '\0', 178).intern()) ? jsonObject.getString(decodeString(10, '\0', 178).intern()) : "");
            // Text of length 0 or 1 is not split; a single character is uppercased below and an
            // empty name stays empty.
            String[] addressWords = name.length() > 1 ? name.split(decodeString(1, '\u6b0a', 242).intern()) : null;
            if (addressWords != null) {

                if (addressWords.length > 1) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < addressWords.length; i++) {
                        String nextWord = addressWords[i];

                        // Empty pieces from adjacent separators add no letters but still get a
                        // separator, so the separator count is preserved.
                        if (!nextWord.isEmpty()) {
                            builder.append(nextWord.substring(0, 1).toUpperCase(Locale.ENGLISH));
                            builder.append(nextWord.substring(1).toLowerCase(Locale.ENGLISH));
                        }
                        // A separator is added after every piece except the last; pieces mAIN and
                        // sT become Main and St joined by that string.
                        if (i < addressWords.length - 1) {
                            builder.append(decodeString(1, '\0', 243).intern());
                        }
                    }
                    name = builder.toString();
                } else {
                    // With no separator found, the whole name is capitalized as one word: hELLO
                    // becomes Hello.
                    name = name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1).toLowerCase(Locale.ENGLISH);
                }
            } else if (name.length() == 1) {
                name = name.toUpperCase(Locale.ENGLISH);
            }
        }
        return name;
    }

    /**
     * Called from the static initializer; calling it again reassigns the table and key for all
     * later decodeString calls.
     */
    static void initDecoder() {
        key = 552461647606524806L;
        encodedChars = new char[]{};
    }

    /**
     * Decodes an obfuscated string from the encoded character table.
     */
    private static String decodeString(int wordCount, char firstWord, int keyStart) {
        // keepStart through keyStart plus wordCount minus one must lie inside encodedChars, or an
        // ArrayIndexOutOfBoundsException is thrown.
        char[] result = new char[wordCount];
        int i = 0;
        while (i < wordCount) {
            // i times key is computed as a long and the combined XOR is cast to char, keeping the
            // low 16 bits. At i equal to 0 the key term is zero, so the first character is the
            // table character XOR firstWord.
            result[i] = (char) (encodedChars[keyStart + i] ^ (i * key) ^ firstWord);
            i++;
        }
        return new String(result);
    }
}
