/*
 * Holds one trip's label, category, tag, owner, origin, points, session snapshot, visit samples,
 * summary, activities and location readings, and turns them into a single JSON object string in
 * toJson. toJson writes the scalar fields, then calls writeDistances, writes a nested session
 * object, then writeSamples, the summary through writeSample, writeActivities and writeMotions, in
 * that order. Every JSON key comes from decodeString, which reads the static char table and key
 * that the static initializer fills before any instance exists. Null lists become empty arrays and
 * a null sample becomes an empty object.
 */
package com.fenronor.jedai.core.internal;

import android.util.JsonWriter;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class TripReport {

    public String reportId;
    public StatusSnapshot session;
    private static final JedAILogger logger;
    private String label;
    private String category;
    private String tag;
    private List<Point> points;
    private List<VisitSummary> samples;
    private VisitSummary summary;
    private Point origin;
    private String owner;
    private List<Activity> activities;
    private List<LocationReading> motions;
    /**
     * xorKey and encodedChars are shared by every decodeString call and are set once by
     * initStrings.
     */
    private static long xorKey;
    private static char[] encodedChars;

    static {
        // Runs before any TripReport can be built, so every decodeString call finds the table
        // already filled.
        initStrings();
        logger = JedAILogger.getLogger(TripReport.class);
    }

    public TripReport(final String label, final String category, final String tag, final String owner, final Point origin, final List<Point> points, final StatusSnapshot session, final List<VisitSummary> samples, final VisitSummary summary, final List<Activity> activities, final List<LocationReading> motions) {
        this.label = label;
        this.category = category;
        this.tag = tag;
        this.owner = owner;
        this.origin = origin;
        this.points = points;
        this.session = session;
        this.samples = samples;
        this.summary = summary;
        this.activities = activities;
        this.motions = motions;
        // A fresh random UUID per instance, so two reports built from identical data still get
        // different reportId values.
        this.reportId = UUID.randomUUID().toString();
    }

    public final String toJson() {
        // Stays null; it is what toJson returns when writing fails.
        String s = null;
        final StringWriter out = new StringWriter();
        final BufferedWriter bw = new BufferedWriter(out);
        final JsonWriter sw;
        // sw and jw name the same JsonWriter, which writes into the BufferedWriter over the
        // StringWriter.
        final JsonWriter jw = (sw = new JsonWriter((Writer) bw));
        try {
            sw.beginObject();
            jw.name(decodeString(8, '\0', 47).intern()).value(this.label);
            jw.name(decodeString(13, '\0', 55).intern()).value(this.category);
            jw.name(decodeString(7, '\0', 68).intern()).value(this.tag);
            jw.name(decodeString(12, '\u89e6', 75).intern()).value(this.reportId);
            jw.name(decodeString(16, '\uf73c', 87).intern()).value(this.owner);
            this.writeDistances(jw);
            // Opens the nested session object, which is closed after its two empty arrays.
            jw.name(decodeString(5, '\u3620', 139).intern());
            jw.beginObject();
            jw.name(decodeString(2, '\0', 144).intern()).value(this.session.getStartTime());
            jw.name(decodeString(3, '\0', 146).intern()).value(this.session.getDistance());
            jw.name(decodeString(3, '\uebe2', 149).intern()).value(this.session.getSpeed());
            jw.name(decodeString(21, '\0', 152).intern()).value(this.session.getEndTime());
            // These two fields are always 0.0, whatever the session holds.
            jw.name(decodeString(8, '\0', 173).intern()).value(0.0);
            jw.name(decodeString(8, '\0', 181).intern()).value(0.0);
            jw.name(decodeString(11, '\0', 189).intern()).value(this.session.getTag());
            jw.name(decodeString(11, '\u22a6', 200).intern()).value(this.session.getLabel());
            jw.name(decodeString(8, '\0', 211).intern()).value(this.session.getDuration());
            jw.name(decodeString(14, '\ub252', 219).intern()).value(this.session.isMoving());
            jw.name(decodeString(14, '\u7622', 233).intern()).value(this.session.isActive());
            // Always false, and the two arrays below are always written empty.
            jw.name(decodeString(19, '\0', 247).intern()).value(false);
            jw.name(decodeString(9, '\u811b', 266).intern());
            jw.beginArray();
            jw.endArray();
            jw.name(decodeString(10, '\u6afe', 277).intern());
            jw.beginArray();
            jw.endArray();
            jw.endObject();
            this.writeSamples(jw);
            jw.name(decodeString(17, '\uec6c', 332).intern());
            // The summary is a single object, not an array; a null summary is written as {}.
            writeSample(jw, this.summary);
            this.writeActivities(jw);
            this.writeMotions(jw);
            jw.endObject();
            // Closing bw flushes its buffer into out; reading out before this could return
            // truncated JSON. Closing a StringWriter has no effect, so toString still works.
            bw.close();
            out.close();
            return out.toString();
        } catch (final IOException e) {
            // The error is logged with the exception message only, and toJson returns null rather
            // than partial JSON.
            TripReport.logger.error(decodeString(47, '\0', 0).intern(), e.getMessage());
            return s;
        }
    }

    /**
     * Both distances are in kilometres (metres from GeoUtils divided by 1000) and default to -1.0
     * when there is no origin or no points; both keys are always written.
     */
    private void writeDistances(final JsonWriter jw) throws IOException {
        double distToOrigin = -1.0;
        double distToClosest = -1.0;
        if (this.origin != null) {
            // The session's getDistance and getSpeed values serve as the first coordinate pair for
            // every distance computed here.
            distToOrigin = GeoUtils.distanceMeters(this.session.getDistance(), this.session.getSpeed(), this.origin.getLatitude(), this.origin.getLongitude()) / 1000.0;
        }
        if (this.points != null && this.points.size() > 0) {
            // Starting at Double.MAX_VALUE lets the first point always win; with points 1200 m and
            // 800 m away, the loop ends at 0.8.
            distToClosest = Double.MAX_VALUE;
            for (final Point poi : this.points) {
                final double distToPoi = GeoUtils.distanceMeters(this.session.getDistance(), this.session.getSpeed(), poi.getLatitude(), poi.getLongitude()) / 1000.0;
                if (distToPoi < distToClosest) {
                    distToClosest = distToPoi;
                }
            }
        }
        jw.name(decodeString(18, '\uf985', 103).intern()).value(distToOrigin);
        jw.name(decodeString(18, '\0', 121).intern()).value(distToClosest);
    }

    /**
     * Writes the samples array; a null list yields [] and each element goes through writeSample.
     */
    private void writeSamples(final JsonWriter jw) throws IOException {
        jw.name(decodeString(11, '\u388a', 287).intern());
        jw.beginArray();
        if (this.samples != null) {
            final Iterator<VisitSummary> iterator = this.samples.iterator();
            while (iterator.hasNext()) {
                final VisitSummary sample = iterator.next();
                writeSample(jw, sample);
            }
        }
        jw.endArray();
    }

    /**
     * Shared by writeSamples and the summary field; where the decodeString arguments repeat those
     * used for the session object or motions, the key names are identical.
     */
    private static void writeSample(final JsonWriter jw, final VisitSummary sample) throws IOException {
        jw.beginObject();
        // A null sample still produces an empty object, keeping array positions aligned with the
        // list.
        if (sample != null) {
            jw.name(decodeString(2, '\0', 144).intern()).value(sample.getStartMillis());
            jw.name(decodeString(21, '\0', 152).intern()).value(sample.getEndMillis());
            jw.name(decodeString(20, '\u7196', 298).intern()).value(sample.getVisitId());
            jw.name(decodeString(3, '\0', 146).intern()).value(sample.getLatitude());
            jw.name(decodeString(3, '\uebe2', 149).intern()).value(sample.getLongitude());
            jw.name(decodeString(8, '\0', 173).intern()).value(sample.getAccuracy());
            jw.name(decodeString(8, '\0', 181).intern()).value(sample.getConfidence());
            jw.name(decodeString(11, '\0', 189).intern()).value(sample.getStartLabel());
            jw.name(decodeString(11, '\u22a6', 200).intern()).value(sample.getEndLabel());
            jw.name(decodeString(7, '\ufe60', 318).intern()).value(sample.hasEnd());
            jw.name(decodeString(7, '\0', 325).intern()).value(sample.isClosed());
        }
        jw.endObject();
    }

    /**
     * Emits one object per Activity with eight fields; a null list gives an empty array.
     */
    private void writeActivities(final JsonWriter jw) throws IOException {
        jw.name(decodeString(15, '\0', 349).intern());
        jw.beginArray();
        if (this.activities != null) {
            for (final Activity activity : this.activities) {
                jw.beginObject();
                jw.name(decodeString(21, '\0', 364).intern()).value(activity.getStartTimestampLocal());
                jw.name(decodeString(20, '\uf046', 385).intern()).value(activity.getStopTimestampLocal());
                jw.name(decodeString(13, '\0', 405).intern()).value(activity.getActivityType());
                jw.name(decodeString(10, '\u7ce5', 418).intern()).value(activity.getRideConfidence());
                jw.name(decodeString(12, '\u1f76', 428).intern()).value(activity.getVehicleType());
                jw.name(decodeString(2, '\0', 144).intern()).value(activity.getId());
                jw.name(decodeString(17, '\u52aa', 440).intern()).value(activity.getStartLocationId());
                jw.name(decodeString(16, '\0', 457).intern()).value(activity.getStopLocationId());
                jw.endObject();
            }
        }
        jw.endArray();
    }

    /**
     * Emits one object per LocationReading with thirteen fields; a null list gives an empty array.
     */
    private void writeMotions(final JsonWriter jw) throws IOException {
        jw.name(decodeString(9, '\0', 473).intern());
        jw.beginArray();
        if (this.motions != null) {
            for (final LocationReading motion : this.motions) {
                jw.beginObject();
                jw.name(decodeString(2, '\0', 144).intern()).value(motion.getElapsedTime());
                jw.name(decodeString(19, '\0', 482).intern()).value(motion.getTime());
                jw.name(decodeString(3, '\0', 146).intern()).value(motion.getLatitude());
                jw.name(decodeString(3, '\uebe2', 149).intern()).value(motion.getLongitude());
                jw.name(decodeString(8, '\0', 173).intern()).value(motion.getAltitude());
                jw.name(decodeString(8, '\0', 181).intern()).value(motion.getAccuracy());
                jw.name(decodeString(5, '\u9c14', 501).intern()).value(motion.getSpeed());
                jw.name(decodeString(7, '\0', 506).intern()).value(motion.getBearing());
                jw.name(decodeString(8, '\u0250', 513).intern()).value(motion.getProvider());
                jw.name(decodeString(11, '\0', 189).intern()).value(motion.getTag());
                jw.name(decodeString(11, '\u22a6', 200).intern()).value(motion.getTag());
                jw.name(decodeString(9, '\0', 521).intern()).value(motion.getDistanceMeters());
                jw.name(decodeString(19, '\u8239', 530).intern()).value(motion.getFixType());
                jw.endObject();
            }
        }
        jw.endArray();
    }

    /**
     * Sets the XOR key and fills the 549-char table; 549 is exactly what the largest read needs,
     * since decodeString(19, ..., 530) reads indices 530 to 548.
     */
    static void initStrings() {
        try {
            xorKey = -3391721528237361149L;
            final char[] chars = new char[549];
            // ByteBuffer defaults to big-endian, so each pair of ISO-8859-1 bytes becomes one char
            // of the table.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 549);
            encodedChars = chars;
        } catch (Throwable t) {
            // Any failure, checked or not, leaves the static initializer unchanged through
            // rethrow.
            throw rethrow(t);
        }
    }

    // Decodes a string of the given length from the embedded char table at the given offset.
    private static String decodeString(final int n, final char c, final int n2) {
        // Each output char i is encodedChars[n2 + i] XOR (i * xorKey) XOR c, cut to 16 bits; for i
        // = 0 the key term is zero, so the first char is just the table char XOR c. Identical
        // arguments always give the same string, and callers intern it.
        final char[] chars = new char[n];
        for (int i = 0; i < n; ++i) {
            chars[i] = (char) (TripReport.encodedChars[n2 + i] ^ i * TripReport.xorKey ^ c);
        }
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
