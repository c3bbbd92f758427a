/*
 * Turns one stored activity into one JSON object for the activity report. populate copies the
 * activity's fields and the coordinates of its start and stop locations into this writer.
 * writeJson or serialize then writes them after a header field, the request's metadata, an
 * optional session token and the unique user id. A writer keeps the values of its last populate,
 * so it must be populated before it is written, and it can be reused for the next activity.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.JsonWriter;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.ActivityHistoryContract;
import com.fenronor.jedai.common.contracts.TripContract;
import com.fenronor.jedai.core.common.PrecDouble;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * One activity of the activity report: the activity's columns and the coordinates of its start and
 * stop locations, written as one JSON object with the report's metadata.
 */
public final class ActivityRecordWriter {
    private long id = 0;
    private long startTimestamp = 0;
    private long startTimestampLocal = 0;
    private long stopTimestamp = 0;
    private long stopTimestampLocal = 0;
    private int activityType = 0;
    private int confidence = 0;
    private int vehicleType = 0;
    private int role = 0;
    private int extendedInfo = 0;
    private int changed = 0;
    private double startLatitude = 0.0d;
    private double startLongitude = 0.0d;
    private double stopLatitude = 0.0d;
    private double stopLongitude = 0.0d;

    /**
     * Takes the activity's values and looks up its start and stop locations; a location that is not
     * found counts as 0, 0.
     */
    public final void populate(Activity activity, LocationRecorder locations) {
        this.id = activity.getId();
        this.startTimestamp = activity.getStartTimestamp();
        this.startTimestampLocal = activity.getStartTimestampLocal();
        this.stopTimestamp = activity.getStopTimestamp();
        this.stopTimestampLocal = activity.getStopTimestampLocal();
        this.activityType = activity.getActivityType();
        // The confidence column takes the activity's ride confidence.
        this.confidence = activity.getRideConfidence();
        this.vehicleType = activity.getVehicleType();
        this.role = activity.getRole();
        this.extendedInfo = activity.getExtendedInfo();
        this.changed = activity.getChanged();
        Location start = locations.loadLocation(activity.getStartLocationId());
        Location stop = locations.loadLocation(activity.getStopLocationId());
        this.startLatitude = start == null ? 0.0d : start.getLatitude();
        this.startLongitude = start == null ? 0.0d : start.getLongitude();
        this.stopLatitude = stop == null ? 0.0d : stop.getLatitude();
        this.stopLongitude = stop == null ? 0.0d : stop.getLongitude();
    }

    /** The JSON object of {@link #writeJson} as a string. */
    public final String serialize(ReportRequest request) {
        StringWriter out = new StringWriter();
        try {
            writeJson(out, request);
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that serialize needs no throws clause.
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }

    /**
     * Writes the activity as one JSON object: the record header and metadata as ActivityRecordAdapter
     * writes them, then the activity columns by their column names.
     */
    public final void writeJson(Writer out, ReportRequest request) throws IOException {
        // Columns 6 and 7 of the projection are not written by index; the four coordinate fields,
        // named by TripContract, take their place between columns 5 and 8.
        String[] columns = ActivityHistoryContract.PROJECTION_ALL;
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        writer.name(ActivityRecordAdapter.decode('\ueb0e', 11, 108).intern()).value(1L);
        // The metadata writes its own fields into this same object, so it must come after
        // beginObject and before endObject.
        request.metadata.writeJson(writer);
        // Without a session token the key is left out rather than written as null.
        if (request.sessionToken != null) {
            writer.name(ActivityRecordAdapter.decode('\0', 7, 119).intern()).value(request.sessionToken);
        }
        writer.name(ActivityRecordAdapter.decode('\uafd6', 4, 126).intern()).value(request.uniqueUserId);
        // Values follow the order of ActivityHistoryContract.PROJECTION_ALL, so reordering that
        // projection changes the name each value is written under.
        writer.name(columns[0]).value(this.id);
        writer.name(columns[1]).value(this.startTimestamp);
        writer.name(columns[2]).value(this.startTimestampLocal);
        writer.name(columns[3]).value(this.stopTimestamp);
        writer.name(columns[4]).value(this.stopTimestampLocal);
        writer.name(columns[5]).value(this.activityType);
        // PrecDouble rounds half up to six decimals and drops trailing zeros, so 52.5200004 is
        // written as 52.52.
        writer.name(TripContract.COLUMN_START_LATITUDE).value(new PrecDouble(this.startLatitude, 6));
        writer.name(TripContract.COLUMN_START_LONGITUDE).value(new PrecDouble(this.startLongitude, 6));
        writer.name(TripContract.COLUMN_STOP_LATITUDE).value(new PrecDouble(this.stopLatitude, 6));
        writer.name(TripContract.COLUMN_STOP_LONGITUDE).value(new PrecDouble(this.stopLongitude, 6));
        writer.name(columns[8]).value(this.confidence);
        writer.name(columns[9]).value(this.vehicleType);
        writer.name(columns[10]).value(this.role);
        writer.name(columns[11]).value(this.extendedInfo);
        writer.name(columns[12]).value(this.changed);
        // The JsonWriter is not closed, so out stays open for the caller.
        writer.endObject();
    }
}
