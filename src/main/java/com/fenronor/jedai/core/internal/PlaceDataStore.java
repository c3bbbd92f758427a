/*
 * Reads stored visits, POIs, activity records and location samples from the SDK's SQLite database.
 * It also parses a server JSON reply into at most one best POI and sends request bodies over HTTP
 * through an executor. Nearly all SQL fragments, table names, JSON keys and log texts are built at
 * run time by decryptString from a static character table, which the static initializer fills
 * before any constructor or static method runs. The constructor derives the token, device id and
 * API key that isEnabled checks, and sendRequest attaches that token to each request. Each query
 * method fetches the database from api on every call, returns 0, an empty list or null when it is
 * absent, and closes its cursor in a finally block.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.ActivityHistoryContract;
import com.fenronor.jedai.common.contracts.PoiContract;
import com.fenronor.jedai.common.contracts.VisitContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.api.JedAI;
import com.fenronor.jedai.core.api.JedAIApiInternal;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.smartpoi.SmartPoiAlgorithmType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceDataStore implements Checkable
{
    /**
     * Filled once by initDecodeTable; decryptString reads chars from it at offset + index, so
     * every offset and length passed in must stay within its 743 entries.
     */
    private static char[] decodeTable;
    /**
     * Multiplied by the character index inside decryptString; only its low 16 bits survive the
     * cast to char.
     */
    private static long decodeKey;

    /**
     * Runs before the logger field below is initialized and before any instance exists, so
     * decryptString always has its table when constructors or parse methods call it.
     */
    static
    {
        initDecodeTable();
    }

    public static final JedAILogger logger = JedAILogger.getLogger(PlaceDataStore.class);
    public final JedAIApi api;
    public final JedAIApiInternal apiInternal;
    public final DeviceSettings deviceInfo;
    public final Context context;
    public String requestToken = "", deviceId = "", apiKey = "";
    /**
     * Fixed at construction from requestConfig.keepAlive; a null config leaves it false, and
     * isEnabled then returns false for the object's whole life.
     */
    private final boolean enabled;
    /**
     * Only its executor is used, as the thread pool that runs the HTTP task in sendRequest.
     */
    private final ExecutorTaskFactory requestContext;

    public PlaceDataStore(final ExecutorTaskFactory requestContext, final RequestConfig requestConfig, final JedAIApi api,
            final Context context, final DeviceSettings deviceSettings, final JedAIApiInternal apiInternal)
    {
        this.requestContext = requestContext;
        // A missing config or keepAlive set to false disables the store, even if the headers block
        // below still fills the credentials.
        enabled = requestConfig != null && requestConfig.keepAlive;
        deviceInfo = deviceSettings;
        this.api = api;
        this.apiInternal = apiInternal;
        this.context = context;
        // Without headers the three credential fields keep their empty defaults, so isEnabled
        // returns false.
        if (requestConfig != null && requestConfig.headers != null)
        {
            final Map<String, String> params = requestConfig.headers;
            deviceId = deviceInfo.getManufacturer(this.context);
            apiKey = JedAI.getApiKey();
            String mTags = decryptString(3, (char) 42747, 0).intern();
            // Header lookup uses a decoded key name; a missing header yields an empty prefix
            // rather than null.
            requestToken = params.get(mTags) != null ? params.get(mTags) : "";
            // A decoded 15-character suffix is always appended, so whenever headers exist
            // requestToken has at least 15 characters and passes the emptiness check in isEnabled,
            // even when the header is absent.
            requestToken += decryptString(15, (char) 0, 3).intern();
        }
    }

    @Override
    public final boolean isEnabled()
    {
        // Every part must hold: keepAlive enabled, non-empty apiKey, deviceId and requestToken,
        // and a non-null api, which the query methods dereference.
        return enabled && (!TextUtils.isEmpty(apiKey)) && (!TextUtils.isEmpty(deviceId)) && (!TextUtils.isEmpty(requestToken)) && api != null;
    }

    /**
     * Returns a list of zero or one POI. A null body, a reply without the candidates key, or any
     * JSON error gives an empty list, and a JSON error is also logged with the message and the raw
     * body.
     */
    public static List<Poi> parsePois(final String body)
    {
        final List<Poi> pois = new ArrayList<>();
        if (body == null)
        {
            return pois;
        }
        try
        {
            final Poi poi = parsePoi(body);
            if (poi != null)
            {
                pois.add(poi);
            }
        } catch (final JSONException e)
        {
            logger.error(decryptString(78, (char) 41089, 18).intern(), e.getMessage(), body);
        }
        return pois;
    }

    /**
     * Chooses the candidate with the strictly highest score, then reads its fields with defaults
     * of "" for text and 0 for coordinates. An empty candidate array makes getJSONObject(0) throw,
     * which parsePois catches.
     */
    private static Poi parsePoi(final String body) throws JSONException
    {
        final JSONObject root = new JSONObject(body);
        if (!root.has(decryptString(7, (char) 15495, 96).intern()))
        {
            return null;
        }
        final JSONArray candidates = root.getJSONArray(decryptString(7, (char) 15495, 96).intern());
        // Starting at 0 with a strict comparison means that when all scores are zero, negative or
        // missing, the first candidate wins. Ties also keep the earlier index, so scores [0.2,
        // 0.7, 0.7] pick index 1.
        double bestScore = 0;
        int bestIdx = 0;
        // pick the entry with the highest score
        for (int i = 0; i < candidates.length(); i++)
        {
            final JSONObject candidate = candidates.getJSONObject(i);
            double score = candidate.has(decryptString(5, (char) 0, 103).intern()) ? candidate.getDouble(decryptString(5, (char) 0, 103).intern()) : 0;
            if (score > bestScore)
            {
                bestScore = score;
                bestIdx = i;
            }
        }
        final JSONObject best = candidates.getJSONObject(bestIdx);
        final String type = best.has(decryptString(2, (char) 0, 108).intern()) ? best.getString(decryptString(2, (char) 0, 108).intern()) : "";
        final String name = best.has(decryptString(4, (char) 0, 110).intern()) ? best.getString(decryptString(4, (char) 0, 110).intern()) : "";
        final String desc = best.has(decryptString(4, (char) 41639, 114).intern()) ? best.getString(decryptString(4, (char) 41639, 114).intern()) : "";
        final String city = best.has(decryptString(10, (char) 0, 118).intern()) ? best.getString(decryptString(10, (char) 0, 118).intern()) : "";
        final String phone = best.has(decryptString(19, (char) 0, 128).intern()) ? best.getString(decryptString(19, (char) 0, 128).intern()) : "";
        final String ext_id = best.has(decryptString(5, (char) 47716, 147).intern()) ? best.getString(decryptString(5, (char) 47716, 147).intern()) : "";
        double lat = 0, lon = 0;
        if (best.has(decryptString(3, (char) 0, 152).intern()))
        {
            lat = best.getDouble(decryptString(3, (char) 0, 152).intern());
        }
        if (best.has(decryptString(3, (char) 46394, 155).intern()))
        {
            lon = best.getDouble(decryptString(3, (char) 46394, 155).intern());
        }
        JSONObject polygonObj = null;
        if (best.has(decryptString(7, (char) 0, 158).intern()))
        {
            polygonObj = best.getJSONObject(decryptString(7, (char) 0, 158).intern());
        }
        // The polygon is built from the parsed points when the polygon object is present,
        // otherwise from null plus the lat/lon pair, which may both be 0 when those keys are
        // missing.
        final Polygon polygon = GeoUtils.buildPolygon(polygonObj != null ? GeoUtils.parsePoints(polygonObj) : null, lat, lon);
        // The fourth constructor argument is always an empty string, and the POI is tagged with
        // the Algorithm_12 type id.
        return new Poi(type, name, desc, "", city, phone, ext_id, lat, lon, polygon, SmartPoiAlgorithmType.Algorithm_12.getAlgorithmTypeId());
    }

    /**
     * Send HTTP request to server.
     */
    public final String sendRequest(String params)
    {
        // Holds either the server body or, on failure, a formatted error text, so callers get a
        // non-null string for failed requests but null for a null body.
        String response;

        if (params == null)
        {
            logger.error(decryptString(28, (char) 0, 165).intern());
            return null;
        }
        // Each request carries the current requestToken and one fixed decoded header; params
        // becomes the raw body.
        final HttpRequest request = new HttpRequest(requestToken);
        String headerName = decryptString(12, (char) 0, 193).intern();
        String headerValue = decryptString(16, (char) 10847, 205).intern();
        request.headers.put(headerName, headerValue);
        request.body = params;

        final HttpRequestExecutor executor = new HttpRequestExecutor(request, requestContext.executor);
        // The future must be stored on the executor before get is called; ResponseTask is an inner
        // class, so it is created through this executor instance.
        executor.future = executor.executorService.submit(executor.new ResponseTask());
        Future future = executor.future;

        try
        {
            // Blocks the calling thread until the task finishes. Interruption, a task exception or
            // a wrong result type all fall into the catch below.
            HttpResponse result = (HttpResponse) future.get();
            logger.finest(String.format(Locale.ENGLISH, decryptString(31, (char) 14387, 221).intern(), requestToken));
            response = result.body;
        } catch (final Exception e)
        {
            response = String.format(Locale.ENGLISH, decryptString(47, (char) 0, 252).intern(), requestToken, e.getMessage());
            logger.error(response);
        }
        return response;
    }

    /**
     * Returns the id of the nearest stored visit, or 0 when the database is missing, the query has
     * no row, or the first row lies beyond the distance limit. 0 is therefore the not-found value.
     */
    public final long findNearestVisitId(final double latitude, final double longitude)
    {
        final SQLiteDatabase db = api.getJedAIDb();
        if (db == null)
        {
            logger.warning(decryptString(20, (char) 58634, 430).intern());
            return 0;
        }
        final String cond = decryptString(5, (char) 0, 450).intern();
        final String separator = decryptString(1, (char) 38248, 455).intern();
        String[] columns = {decryptString(3, (char) 18794, 456).intern(), decryptString(8, (char) 26662, 459).intern(),
                decryptString(9, (char) 0, 467).intern()};
        // The joined column list has a trailing separator appended, so the decoded fragment that
        // follows continues the select list.
        final String selectCols = TextUtils.join(separator, columns) + separator;

        String sql = decryptString(7, (char) 49293, 476).intern() + selectCols
                + decryptString(5, (char) 54968, 483).intern() + decryptString(8, (char) 26662, 459).intern()
                + decryptString(10, (char) 1826, 488).intern() + decryptString(9, (char) 0, 467).intern()
                + decryptString(7, (char) 20951, 498).intern() + cond
                + decryptString(6, (char) 24545, 505).intern() + decryptString(7, (char) 0, 511).intern()
                + decryptString(7, (char) 0, 518).intern() + decryptString(14, (char) 0, 525).intern()
                + decryptString(12, (char) 0, 539).intern() + cond;
        // Bound in order to the three placeholders in the assembled SQL: the latitude, the
        // longitude, then the fixed value 3.
        String[] args = {String.valueOf(latitude), String.valueOf(longitude), "3"};

        Cursor cursor = db.rawQuery(sql, args);
        long id = 0;
        if (cursor != null)
        {
            try
            {
                // only accept a match within 30 meters
                if (cursor.moveToFirst() && GeoUtils.distanceMeters(
                        latitude, longitude, cursor.getDouble(1), cursor.getDouble(2)) <= 30.0)
                {
                    id = cursor.getLong(0);
                }
            } finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return id;
    }

    /**
     * Joins visits with a related table filtered by the given id, and builds one VisitSummary per
     * row with both adapter flags false. Each row triggers a further getPoi query using the POI id
     * in column 1.
     */
    public final List<VisitSummary> getVisits(final long id)
    {
        List<VisitSummary> items = new ArrayList<>();
        final SQLiteDatabase db = api.getJedAIDb();
        if (db == null)
        {
            logger.warning(decryptString(20, (char) 58634, 430).intern());
            return items;
        }
        final int size = VisitContract.PROJECTION_ALL.length;
        String[] projection = new String[size];
        // Each projection column is qualified with the same decoded prefix used in the join
        // clause, so column names shared by the joined tables are not ambiguous.
        String prefix = decryptString(2, (char) 0, 551).intern();
        for (int i = 0; i < size; i++)
        {
            projection[i] = prefix + VisitContract.PROJECTION_ALL[i];
        }
        final String clause = decryptString(2, (char) 20264, 553).intern()
                + decryptString(7, (char) 15410, 555).intern()
                + decryptString(1, (char) 9982, 562).intern()
                + decryptString(2, (char) 0, 551).intern()
                + decryptString(3, (char) 18794, 456).intern();
        final String sql = decryptString(7, (char) 49293, 476).intern()
                + TextUtils.join(decryptString(1, (char) 38248, 455).intern(), projection)
                + decryptString(6, (char) 24545, 505).intern()
                + decryptString(15, (char) 55335, 563).intern()
                + decryptString(11, (char) 0, 578).intern()
                + decryptString(5, (char) 0, 589).intern()
                + decryptString(9, (char) 0, 594).intern()
                + clause
                + decryptString(7, (char) 0, 518).intern()
                + decryptString(9, (char) 0, 603).intern()
                + decryptString(3, (char) 33981, 612).intern();

        final Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        Visit visit = new StoredVisit();
                        // restore reads the visit's columns from the cursor, so the projection
                        // order must match what StoredVisit expects.
                        visit.restore(cursor, getPoi(cursor.getLong(1)));
                        items.add(new VisitDataAdapter(visit, false, false));
                    } while (cursor.moveToNext());
                }
            } finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return items;
    }

    /**
     * Returns the first or last visit, depending on getFirst, under a fixed decoded ordering, or
     * null when the database is absent or the table is empty.
     */
    public final VisitSummary getEdgeVisit(final boolean getFirst)
    {
        Visit visit = new StoredVisit();
        final SQLiteDatabase db = api.getJedAIDb();

        if (db == null)
        {
            return null;
        }
        // The limit string differs by direction; with getFirst the first row is taken, otherwise
        // the cursor is moved to the last row of the result.
        final String limit = (getFirst ? decryptString(1, (char) 27470, 615) : decryptString(1, (char) 0, 616)).intern();
        Cursor cursor = db.query(decryptString(5, (char) 0, 589).intern(), VisitContract.PROJECTION_ALL,
                null, null, null, null, decryptString(18, (char) 0, 617).intern(), limit);

        boolean myBoolean = false;
        VisitDataAdapter viz = null;
        if (cursor != null)
        {
            try
            {
                if (cursor.getCount() > 0)
                {
                    if (getFirst)
                    {
                        cursor.moveToFirst();
                    } else
                    {
                        cursor.moveToLast();
                    }

                    Poi poi = getPoi(cursor.getLong(1));
                    visit.restore(cursor, poi);

                    if (poi != null && poi.getName() != null)
                    {
                        // The first adapter flag is true only when the visit's POI name equals one
                        // fixed decoded word; the second flag uses a different word, and a null
                        // POI or name leaves both false.
                        myBoolean = poi.getName().equals(decryptString(4, (char) 0, 635).intern());
                    }

                    viz = new VisitDataAdapter(visit, myBoolean, poi != null && poi.getName() != null && poi.getName().equals(decryptString(4, (char) 0, 639).intern()));
                }
            } finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return viz;
    }

    /**
     * Looks up one POI by its row id and returns null when the database is missing or no row
     * matches; only the first matching row is restored.
     */
    private Poi getPoi(final long poiId)
    {
        Poi poi = null;
        final SQLiteDatabase db = api.getJedAIDb();
        if (db == null)
        {
            return poi;
        }
        final String selection = decryptString(5, (char) 10267, 643).intern();
        final String[] selectionArgs = { String.valueOf(poiId) };
        final Cursor cursor = db.query(decryptString(11, (char) 7720, 648).intern(), PoiContract.PROJECTION_ALL,
                selection, selectionArgs, null, null, null);
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    poi = new Poi();
                    poi.restore(cursor);
                }
            } finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return poi;
    }

    /**
     * Loads activity-history rows selected against a cutoff one fixed interval before latestVisit,
     * in a decoded ordering. Each row is restored into a new ActivityRecord.
     */
    public final List<Activity> getActivities(final long latestVisit)
    {
        final List<Activity> items = new ArrayList<>();
        final SQLiteDatabase db = api.getJedAIDb();
        if (db == null)
        {
            return items;
        }
        final String selection = decryptString(17, (char) 60631, 659).intern();
        // Example: latestVisit 1,000,000 gives a cutoff of 400,000. The subtraction is not
        // clamped, so small inputs produce negative cutoffs.
        final long period = latestVisit - 600000L;
        final String[] selectionArgs = { String.valueOf(period) };
        final Cursor cursor = db.query(decryptString(8, (char) 0, 676).intern(), ActivityHistoryContract.PROJECTION_ALL,
                selection, selectionArgs, null, null, decryptString(19, (char) 0, 684).intern());
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        Activity activity = new ActivityRecord();
                        activity.restore(cursor);
                        items.add(activity);
                    } while (cursor.moveToNext());
                }
            } finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return items;
    }

    /**
     * Uses the same cutoff rule as getActivities, but on the location-history table, copying each
     * row into a LocationSample by fixed column positions.
     */
    public final List<LocationReading> getRecentLocations(final long latestVisit)
    {
        final List<LocationReading> items = new ArrayList<>();
        final SQLiteDatabase db = api.getJedAIDb();
        if (db == null)
        {
            return items;
        }
        final String selection = decryptString(15, (char) 13816, 703).intern();
        final long period = latestVisit - 600000L;
        final String[] selectionArgs = { String.valueOf(period) };
        final Cursor cursor = db.query(decryptString(8, (char) 0, 718).intern(), LocationHistoryColumns.PROJECTION_ALL,
                selection, selectionArgs, null, null, decryptString(17, (char) 0, 726).intern());
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        LocationSample item = new LocationSample();
                        // These indices are tied to the column order of
                        // LocationHistoryColumns.PROJECTION_ALL; reordering that projection
                        // silently shifts every field.
                        item.elapsedTime = cursor.getLong(0);
                        item.distanceMeters = cursor.getDouble(13);
                        item.sourceName = cursor.getString(12);
                        item.tag = cursor.getString(11);
                        item.fixType = cursor.getInt(14);
                        item.time = cursor.getLong(2);
                        String provider = cursor.getString(10);
                        // The stored provider string names the Location. Accuracy, speed and
                        // bearing are read as floats because Location stores them as floats.
                        item.location = new Location(provider);
                        item.location.setLatitude(cursor.getDouble(4));
                        item.location.setLongitude(cursor.getDouble(5));
                        item.location.setAltitude(cursor.getDouble(7));
                        item.location.setAccuracy(cursor.getFloat(6));
                        item.location.setSpeed(cursor.getFloat(8));
                        item.location.setBearing(cursor.getFloat(9));
                        items.add(item);
                    } while (cursor.moveToNext());
                }
            } finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return items;
    }

    /**
     * Decodes a string from the packed character table.
     */
    public static String decryptString(int length, char key, int offset)
    {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
        {
            // Each output char is table[offset + i] XOR the low 16 bits of i times decodeKey XOR
            // key. For i = 0 the middle term is 0, so with key 0 the first char is the table entry
            // unchanged.
            chars[i] = (char) (decodeTable[i + offset] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    static void initDecodeTable()
    {
        try
        {
            // Any failure while filling the table propagates out of the static initializer, so the
            // class fails to load instead of running with a null table.
            decodeKey = 2568803393390704146L;
            char[] chars = new char[743];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 743);
            decodeTable = chars;
        } catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is rethrown unwrapped. The
     * RuntimeException return type lets callers write throw rethrow(e) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
