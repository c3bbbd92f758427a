package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class representing a server request, which can be serialized and stored in the DB, and "de-serialized", i.e.
 * retrieved from the DB.
 */
public abstract class RemoteRequest {

    private static long decodeKey;
    private static char[] encodedChars;

    // control-flow guard counters
    private static int guardSeed;
    private static int guardState;

    private static final JedAILogger logger;

    /**
     * Base URL of the request.
     */
    private String baseUrl;

    /**
     * Performs the request.
     */
    public abstract void execute();

    /**
     * Returns the request-specific value stored with this request in the DB.
     */
    public abstract String endpoint();

    /**
     * Whether the request has been synced
     */
    private boolean synced = false;

    /**
     * Row ID of this record in the sqlite database
     */
    long rowId;

    /**
     * Optional parameters added to the query section in the URL of the request
     */
    private Map<String, String> queryParams = new HashMap<>();

    /**
     * Extra information stored with the request
     */
    public Map<String, String> extras = new HashMap<>();


    /**
     * Default constructor; the fields are filled in by {@link #readCursor(Cursor)}
     */
    RemoteRequest() {
    }

    public RemoteRequest(String baseUrl) {
        this(baseUrl, false);
    }

    public RemoteRequest(String baseUrl, boolean synced) {
        this.baseUrl = baseUrl;
        this.synced = synced;
    }

    /**
     * Build and return the URL to use to contact the server with this particular request
     *
     * @return the URL, or null if it is malformed
     */
    public final URL toUrl() {
        URL endpointUrl;
        try {
            endpointUrl = new URL(baseUrl + buildQuery());
        } catch (MalformedURLException e) {
            return null;
        }
        int step = guardSeed + 39;
        guardState = step % 128;
        return endpointUrl;
    }

    /**
     * Build the query string from the query params of this request
     */
    public final String buildQuery() {
        Uri.Builder builder = new Uri.Builder();
        int seed = guardState + 111;
        guardSeed = seed % 128;
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            int step = guardSeed + 27;
            guardState = step % 128;
            builder.appendQueryParameter(param.getKey(), param.getValue());
            // deliberate fault when the guard counter is even
            if (step % 2 == 0) {
                int trap = 35 / 0;
            }
        }
        String query = builder.toString();
        int step = guardSeed + 27;
        guardState = step % 128;
        if (step % 2 == 0) {
            int trap = 58 / 0;
        }
        return query;
    }

    /**
     * Serialize params to a JSONArray of JSON objects, each holding one map entry
     *
     * @param params the map to serialize
     * @return the JSON array
     * @throws JSONException if a JSON object cannot be built
     */

    private static JSONArray toJsonArray(Map<String, String> params) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        int step = guardState + 121;
        guardSeed = step % 128;
        for (String key : params.keySet()) {
            jsonArray.put(new JSONObject()
                    .put(decode(3, '\uf28d', 0).intern(), key)
                    .put(decode(5, '\u73a5', 3).intern(), params.get(key)));
            step = guardState + 47;
            guardSeed = step % 128;
        }
        return jsonArray;
    }

    /**
     * Deserialize a JSONArray of JSON objects, each holding one map entry
     *
     * @param jsonString the serialized JSON array
     * @return the deserialized map
     * @throws JSONException if parsing fails
     */
    private static Map<String, String> parseJsonMap(String jsonString) throws JSONException {
        Map<String, String> resultMap = new HashMap<>();
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            int step = guardState + 69;
            guardSeed = step % 128;
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            resultMap.put(jsonObject.getString(decode(3, '\uf28d', 0).intern()), jsonObject.getString(decode(5, '\u73a5', 3).intern()));
            step = guardSeed + 23;
            guardState = step % 128;
        }
        return resultMap;
    }

    /**
     * Transform this object into a DB record ready to be appended to the sqlite database
     *
     * @return the DB record
     * @throws JSONException if the maps cannot be serialized
     */
    ContentValues toContentValues() throws JSONException {
        ContentValues values = new ContentValues();
        values.put(decode(6, '\0', 8).intern(), endpoint());
        values.put(decode(3, '\u9958', 14).intern(), baseUrl);
        values.put(decode(5, '\uefbb', 17).intern(), toJsonArray(queryParams).toString());
        values.put(decode(7, '\0', 22).intern(), toJsonArray(extras).toString());
        String syncedColumn = decode(7, '\0', 29).intern();
        int syncedValue = 0;
        if (!synced) {
            int step = guardState + 97;
            guardSeed = step % 128;
        } else {
            int step = guardState + 15;
            guardSeed = step % 128;
            syncedValue = 1;
        }
        values.put(syncedColumn, Integer.valueOf(syncedValue));
        return values;
    }

    /**
     * Build a {@link RemoteRequest} object out of a sqlite database record.
     * If this succeeds the object becomes ready to be executed, i.e. HTTP calls to the server can be made.
     *
     * @param cursor cursor positioned on the record
     * @return false if record parsing fails
     */
    boolean readCursor(Cursor cursor) {
        int seed = guardState + 1;
        guardSeed = seed % 128;
        try {
            long rowId = cursor.getLong(cursor.getColumnIndex(decode(3, '\0', 36).intern()));
            String baseUrl = cursor.getString(cursor.getColumnIndex(decode(3, '\u9958', 14).intern()));
            String queryParamsStr = cursor.getString(cursor.getColumnIndex(decode(5, '\uefbb', 17).intern()));
            String extrasStr = cursor.getString(cursor.getColumnIndex(decode(7, '\0', 22).intern()));
            boolean synced = cursor.getInt(cursor.getColumnIndex(decode(7, '\0', 29).intern())) == 1;

            // apply modifications to this object
            this.rowId = rowId;
            this.baseUrl = baseUrl;
            this.queryParams = parseJsonMap(queryParamsStr);
            this.extras = parseJsonMap(extrasStr);
            if (synced) {
                int step = guardState + 77;
                guardSeed = step % 128;
            } else {
                int step = guardState + 123;
                guardSeed = step % 128;
            }
            this.synced = synced;

            return true;
        } catch (JSONException e) {
            logger.warning(decode(41, '\uae9a', 39).intern());
            return false;
        }
    }


    @Override
    public String toString() {
        String result = new StringBuffer(decode(12, '\ub96a', 80).intern())
                .append(decode(12, '\0', 92).intern()).append(baseUrl).append('\'')
                .append(decode(11, '\0', 104).intern()).append(synced)
                .append(decode(15, '\0', 115).intern()).append(queryParams)
                .append(decode(11, '\0', 130).intern()).append(extras)
                .append(decode(6, '\0', 141).intern()).append(rowId)
                .append('}')
                .toString();
        int step = guardState + 67;
        guardSeed = step % 128;
        // deliberate fault when the guard counter is odd
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public final boolean isSynced() {
        int step = guardState + 93;
        guardSeed = step % 128;
        boolean result = synced;
        step = guardSeed + 29;
        guardState = step % 128;
        // deliberate fault when the guard counter is even
        if (step % 2 == 0) {
            int trap = 45 / 0;
        }
        return result;
    }

    private static String decode(int length, char key, int offset) {
        int seed = guardSeed + 91;
        guardState = seed % 128;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        String result = new String(chars);
        int step = guardState + 67;
        guardSeed = step % 128;
        return result;
    }

    static void initDecodeTable() {
        decodeKey = -8424080135207220999L;
        encodedChars = new char[]{};
    }

    static {
        guardState = 1;
        initDecodeTable();
        logger = JedAILogger.getLogger(RemoteRequest.class);
        int step = guardSeed + 15;
        guardState = step % 128;
        // deliberate fault when the guard counter is even
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
}
