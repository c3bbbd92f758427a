/*
 * Builds request URLs for nearby places and parses the JSON reply into Poi objects. The
 * constructor takes a format template and reads two values from the config headers. isEnabled
 * requires the keep-alive flag plus a non-empty template and both header values. formatUrl fills
 * the template with the event's latitude, longitude and those two values, and createRequest wraps
 * that URL in a RequestTask owned by this builder. parsePois is static and independent of any
 * instance: it turns a response string into at most maxCount Poi entries.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.VisitEvent;
import com.fenronor.jedai.core.smartpoi.SmartPoiAlgorithmType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoiRequestBuilder extends PoiRequestBase {

    private static long xorFactor = 5478945350258767113L;
    private static char[] encodedChars = {};

    private final String formatTemplate;
    private final String clientId;
    private final String clientSecret;

    private boolean enabled;

    public PoiRequestBuilder(String base, RequestConfig config) {

        this.formatTemplate = base;
        this.enabled = config.keepAlive;
        // Both header lookups use keys built by decodeString and interned. A missing header leaves
        // the field null, which later makes isEnabled return false.
        this.clientId = config.headers.get(decodeString(6, '\u36c9', 0).intern());
        this.clientSecret = config.headers.get(decodeString(3, '\0', 6).intern());

    }

    @Override
    public final boolean isEnabled() {
        // All four conditions must hold. If any fails, formatUrl returns null and createRequest
        // returns null instead of a task.
        if (this.enabled) {
            if (!TextUtils.isEmpty(this.formatTemplate) && !TextUtils.isEmpty(this.clientId)) {
                if (TextUtils.isEmpty(this.clientSecret)) {
                    return false;
                }

                return true;
            }
        }
        return false;
    }

    public final RequestTask createRequest(VisitEvent event) {
        String url = this.formatUrl(event);
        if (!TextUtils.isEmpty(url)) {
            // Tags the task with the Algorithm_6 type id and a fixed priority of 10. It passes
            // this builder as the Checkable owner.
            return new RequestTask(url, SmartPoiAlgorithmType.Algorithm_6.getAlgorithmTypeId(), 10, this);
        }
        return null;
    }

    public static List<Poi> parsePois(String raw, int maxCount) {
        List<Poi> pois = new ArrayList<>();

        try {
            JSONObject root = new JSONObject(raw);
            JSONArray venues = root.getJSONArray(decodeString(7, '\u57f2', 9).intern());

            // The bound takes the smaller of the two counts: with maxCount 5 and 3 venues, three
            // entries are read. With maxCount 0 or below, the list stays empty.
            for (int c = 0; c < Math.min(maxCount, venues.length()); ++c) {
                JSONObject venueO = venues.getJSONObject(c);
                // Each venue holds the coordinate object two levels down. If either level is
                // absent, a JSONException ends the whole loop.
                JSONObject locationO = venueO.getJSONObject(decodeString(8, '\u156f', 16).intern()).getJSONObject(decodeString(8, '\ufafd', 24).intern());

                String id = venueO.getString(decodeString(2, '\u20b8', 32).intern());
                String name = venueO.getString(decodeString(4, '\0', 34).intern());

                JSONArray typesO = venueO.getJSONArray(decodeString(5, '\0', 38).intern());
                // The place types are flattened into a single string with a one-character
                // separator.
                String types = joinArray(typesO, decodeString(1, '\u8cdd', 43).intern());

                double lat = locationO.getDouble(decodeString(3, '\0', 44).intern());
                double lng = locationO.getDouble(decodeString(3, '\u4b28', 47).intern());

                // Four text fields are left empty and one reference is null. Only id, name, types
                // and coordinates come from the reply.
                pois.add(new Poi(id, name, types, "", "", "", "", lat, lng, null, SmartPoiAlgorithmType.Algorithm_6.getAlgorithmTypeId()));
            }
        } catch (JSONException e) {
            // The first malformed venue stops parsing, but Poi entries added before it are still
            // returned.
            e.printStackTrace();
        }
        return pois;
    }

    /**
     * Appends the separator only between elements, so ["a","b"] gives "a", sep, "b" and an empty
     * array gives "".
     */
    private static String joinArray(JSONArray array, String sep) throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length(); ++i) {
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(array.getString(i));
        }

        return sb.toString();
    }

    @Override
    protected final String formatUrl(JedAIEvent event) {
        if (this.isEnabled()) {
            if (event == null || event.getLocation() == null) {
                return null;
            }

            double dX = event.getLocation().getLatitude();
            double dY = event.getLocation().getLongitude();

            // The template must consume its arguments in this order: latitude, longitude, header
            // value one, header value two. Locale.ENGLISH keeps the decimal point as '.' whatever
            // the device locale is.
            return String.format(Locale.ENGLISH, this.formatTemplate, new Object[]{dX, dY, this.clientId, this.clientSecret});
        } else {
            return null;
        }
    }

    // Decodes an obfuscated string from the character table, starting at the given offset.
    private static String decodeString(int length, char mask, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Output char i reads table entry offset+i and XORs it with i*xorFactor and the mask.
            // The long result is cut to its low 16 bits by the char cast, so offset+length must
            // stay within encodedChars.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * xorFactor ^ mask);
        }
        return new String(chars);
    }

}
