/*
 * Writes a list of clustered trips to a JSON file in the app cache directory and returns that
 * file's path. exportTrips creates the file and the top-level object and array, then calls
 * writeTrip once per cluster. writeTrip emits the cluster's start and stop coordinates, then each
 * trip's timestamps, locations and route points, using formatTimestamp for the readable times.
 * Every JSON name and format string comes from decryptString, which reads the static table and key
 * that initKeys sets when the class loads.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.util.JsonWriter;

import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.Trip;
import com.fenronor.jedai.common.trip.TripRoutePoint;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TripJsonExporter {

    static {
        // This block sits above the logger field, so sKey and sStrings are set before anything
        // that follows can call decryptString.
        initKeys();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(TripJsonExporter.class.getSimpleName());
    private final Context context;

    @Inject
    public TripJsonExporter(final Context context) {
        this.context = context;
    }

    /**
     * A null list is logged and gives an empty string instead of a path, while an empty list still
     * writes a file holding one object with an empty array.
     */
    public String exportTrips(final List<ClusteredTrip> clusteredTrips) throws IOException {
        if (clusteredTrips == null) {
            logger.error(decryptString(29, (char) 7813, 0).intern());
            return "";
        }

        // The file name is fixed, so each export overwrites the file from the previous call.
        File cacheFile = new File(context.getCacheDir(), decryptString(20, (char) 32928, 29).intern());
        // Resources close in reverse order, JsonWriter first, so its output reaches the file
        // before the stream closes; an IOException from opening or writing goes to the caller.
        try (OutputStream outputStream = new FileOutputStream(cacheFile);
             Writer writer = new OutputStreamWriter(outputStream)) {

            try (JsonWriter jsonWriter = new JsonWriter(writer)) {
                jsonWriter.setIndent(decryptString(2, (char) 18619, 49).intern());
                jsonWriter.beginObject();
                jsonWriter.name(decryptString(14, (char) 0, 51).intern());
                jsonWriter.beginArray();

                for (ClusteredTrip clusteredTrip : clusteredTrips) {
                    writeTrip(jsonWriter, clusteredTrip);
                }

                jsonWriter.endArray();
                jsonWriter.endObject();
            }
        }

        return cacheFile.getAbsolutePath();
    }

    /**
     * Errors inside one cluster are logged and not rethrown, so exportTrips moves on to the next
     * cluster and still returns the path.
     */
    private static void writeTrip(final JsonWriter jsonWriter,
                                  final ClusteredTrip clusteredTrip) {
        try {
            jsonWriter.beginObject();

            double startLat = clusteredTrip.getStartLocation().getLatitude();
            double startLng = clusteredTrip.getStartLocation().getLongitude();
            double stopLat = clusteredTrip.getStopLocation().getLatitude();
            double stopLng = clusteredTrip.getStopLocation().getLongitude();

            // The same two name strings label latitude and longitude in every start and stop
            // object, at cluster level and inside each trip.
            jsonWriter.name(decryptString(13, (char) 46386, 238).intern())
                    .beginObject()
                    .name(decryptString(8, (char) 14007, 251).intern())
                    .value(startLat)
                    .name(decryptString(9, (char) 12287, 259).intern())
                    .value(startLng).endObject();

            jsonWriter.name(decryptString(12, (char) 0, 268).intern())
                    .beginObject()
                    .name(decryptString(8, (char) 14007, 251).intern())
                    .value(stopLat)
                    .name(decryptString(9, (char) 12287, 259).intern())
                    .value(stopLng).endObject();

            jsonWriter.name(decryptString(5, (char) 32511, 65).intern())
                    .beginArray();

            for (Trip trip : clusteredTrip.getTrips()) {
                // The offset is the local start time minus the start time, in milliseconds; for
                // example, a start of 0 and a local start of 3,600,000 give one hour. That single
                // offset is then applied to the stop time and to every route point.
                int timezoneRawOffset = (int) (trip.getStartTimestampLocal() - trip.getStartTimestamp());

                jsonWriter.beginObject()
                        .name(decryptString(14, (char) 0, 133).intern()).value(trip.getStartTimestamp())
                        .name(decryptString(13, (char) 0, 147).intern()).value(trip.getStopTimestamp())
                        .name(decryptString(19, (char) 0, 160).intern()).value(trip.getStartTimestampLocal())
                        .name(decryptString(18, (char) 30450, 179).intern()).value(trip.getStopTimestampLocal())
                        .name(decryptString(21, (char) 0, 197).intern()).value(formatTimestamp(trip.getStartTimestamp(), timezoneRawOffset))
                        .name(decryptString(20, (char) 61808, 218).intern()).value(formatTimestamp(trip.getStopTimestamp(), timezoneRawOffset));

                jsonWriter.name(decryptString(13, (char) 46386, 238).intern())
                        .beginObject()
                        .name(decryptString(8, (char) 14007, 251).intern())
                        .value(trip.getStartLocation().getLatitude())
                        .name(decryptString(9, (char) 12287, 259).intern())
                        .value(trip.getStartLocation().getLongitude()).endObject();

                jsonWriter.name(decryptString(12, (char) 0, 268).intern())
                        .beginObject()
                        .name(decryptString(8, (char) 14007, 251).intern())
                        .value(trip.getStopLocation().getLatitude())
                        .name(decryptString(9, (char) 12287, 259).intern())
                        .value(trip.getStopLocation().getLongitude()).endObject();

                jsonWriter.name(decryptString(5, (char) 34176, 70).intern())
                        .beginArray();

                // A trip with no route points still gets an empty array, so every trip object has
                // the same shape.
                if (trip.getTripRoutePoints() != null) {
                    for (TripRoutePoint point : trip.getTripRoutePoints()) {
                        jsonWriter.beginObject()
                                .name(decryptString(9, (char) 0, 280).intern()).value(point.getTimestamp())
                                .name(decryptString(14, (char) 10831, 289).intern()).value(point.getTimestamp() + timezoneRawOffset)
                                .name(decryptString(16, (char) 0, 303).intern()).value(formatTimestamp(point.getTimestamp(), timezoneRawOffset))
                                .name(decryptString(8, (char) 14007, 251).intern()).value(point.getLatitude())
                                .name(decryptString(9, (char) 12287, 259).intern()).value(point.getLongitude())
                                .endObject();
                    }
                }
                jsonWriter.endArray();
                jsonWriter.endObject();
            }

            jsonWriter.endArray();
            jsonWriter.endObject();
        } catch (IOException | IllegalStateException e) {
            logger.error(decryptString(58, (char) 60533, 75).intern(), e.getMessage());
        }
    }

    private static String formatTimestamp(final long timestamp, final int timezoneRawOffset) {
        TimeZone timezone = TimeZone.getTimeZone(decryptString(3, (char) 0, 319).intern());
        // Setting the raw offset makes the formatted text follow the trip's own offset rather than
        // the device zone.
        timezone.setRawOffset(timezoneRawOffset);

        // A fixed Locale.UK keeps the output independent of the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                decryptString(24, (char) 63972, 322).intern(), Locale.UK
        );
        dateFormat.setTimeZone(timezone);
        // After formatting, every occurrence of one decoded substring is replaced by another.
        return dateFormat.format(timestamp).replace(
                decryptString(1, (char) 32681, 346).intern(),
                decryptString(6, (char) 35142, 347).intern()
        );
    }

    /**
     * These two fields are read by every decryptString call and are set only by initKeys.
     */
    private static long sKey;
    private static char[] sStrings;

    // Decodes a string stored in the shared character table.
    private static String decryptString(final int length, final char key, final int offset) {
        // Each output char is the table char at offset plus i, XORed with i times sKey and with
        // key, and the long result is cut to its low 16 bits.
        char[] data = new char[length];
        for (int i = 0; i < length; ++i) {
            data[i] = (char) (sStrings[offset + i] ^ (i * sKey) ^ key);
        }
        return new String(data);
    }

    static void initKeys() {
        sKey = -2752352691408685974L;
        sStrings = new char[]{};
    }
}
