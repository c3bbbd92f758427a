/*
 * Event marking the start or end of a visit to a point of interest. It carries a visit id and the
 * Poi, on top of the timestamp and location held by the JedAIEvent base.
 */
package com.fenronor.jedai.core.smartpoi;

import com.fenronor.jedai.common.JedAIEvent;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;

public class SmartPoiVisitEvent extends JedAIEvent {
    public static final long SMART_POI_VISIT_START_EVENT = 64L;
    public static final long SMART_POI_VISIT_END_EVENT = 128L;
    private static long key = 7275802973043529472L;
    private long mVisitId;
    private Poi mPoi;

    public SmartPoiVisitEvent(long visitId, long timestamp, Point location, Poi poi, boolean isVisitStartEvent) {
        // The boolean picks the event type passed to the base: true gives 64 and false gives 128,
        // two distinct single bits.
        super(timestamp, location, isVisitStartEvent ? SMART_POI_VISIT_START_EVENT : SMART_POI_VISIT_END_EVENT);
        mVisitId = visitId;
        mPoi = poi;
    }

    public long getVisitId() {
        return mVisitId;
    }

    public Poi getPoi() {
        return mPoi;
    }

    @Override
    public String toString() {
        return decodeString("").intern() +
                getTimestamp() +
                decodeString("").intern() +
                getLocation() +
                decodeString("").intern() +
                mPoi +
                '}';
    }

    // Decodes an obfuscated string constant; the first char is the per-string seed.
    private static String decodeString(String s) {
        // Output char i - 1 is input char i XORed with i times the first char and with key, so the
        // result is one char shorter than the input.
        char[] encoded = s != null ? s.toCharArray() : null;
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            // Multiplication binds tighter than XOR, and the cast keeps only the low 16 bits of
            // the long result.
            decoded[i - 1] = (char) (encoded[i] ^ i * seed ^ key);
        }
        return new String(decoded);
    }

}
