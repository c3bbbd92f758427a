/*
 * The constructor restores tracking state from SharedPreferences, filling a DetectionResult and a
 * LocationSnapshot field by field and attaching both to the shared TripDetectionContext. It then
 * asks the module registry for the tracker matching a stored index. Each preference key comes from
 * SharedPreferencesProvider.decode, and each read falls back to the field's value on the new
 * object, so a missing key keeps that default. decodeString depends on the static key table, which
 * the static initializer sets before any call can run.
 */
package com.fenronor.jedai.core.internal;

import android.content.SharedPreferences;

import com.fenronor.jedai.core.logger.JedAILogger;

public class TrackingSession {
    static final JedAILogger LOGGER = JedAILogger.getLogger(TrackingSession.class);
    /**
     * decodeIndex is private and only read here, so it stays 0 and decodeState ends up 123 after
     * each decodeString call.
     */
    private static int decodeState = 1;
    private static int decodeIndex;
    private final ModuleRegistry factory;
    final TripDetectionContext context;
    AbstractLocationTracker locationSource;
    private static int[] keys;

    public TrackingSession(ModuleRegistry moduleRegistry, LocationReporter.Listener listener, TripDetectionContext locationTracker) {
        factory = moduleRegistry;
        context = locationTracker;
        // The listener is stored on the context before any state is loaded, so the context carries
        // it from construction onward.
        locationTracker.listener = listener;
        ModuleRegistry moduleRegistry2 = factory;
        TripDetectionContext tripDetectionContext = context;
        SharedPreferencesProvider sharedPreferencesProvider = tripDetectionContext.preferences;
        // A fresh DetectionResult supplies the default for every field read below.
        DetectionResult detectionResult = new DetectionResult();
        SharedPreferences prefs = sharedPreferencesProvider.getPreferences();
        // Interning makes equal decoded keys share a single String instance.
        String key = SharedPreferencesProvider.decode('\u6182', 8, 72).intern();
        detectionResult.confidence = prefs.getFloat(key, detectionResult.confidence);
        key = SharedPreferencesProvider.decode('\0', 12, 80).intern();
        detectionResult.distance = prefs.getFloat(key, detectionResult.distance);
        key = SharedPreferencesProvider.decode('\u280e', 10, 92).intern();
        detectionResult.bearing = prefs.getFloat(key, detectionResult.bearing);
        key = SharedPreferencesProvider.decode('\0', 15, 102).intern();
        detectionResult.ratio = prefs.getFloat(key, detectionResult.ratio);
        key = SharedPreferencesProvider.decode('\u5b49', 18, 117).intern();
        detectionResult.active = prefs.getBoolean(key, detectionResult.isActive());
        key = SharedPreferencesProvider.decode('\0', 12, 135).intern();
        detectionResult.count = prefs.getInt(key, detectionResult.count);
        // The estimate is published on the context only after all six fields are loaded.
        tripDetectionContext.estimate = detectionResult;
        TripDetectionContext locationTracker1 = context;
        sharedPreferencesProvider = locationTracker1.preferences;
        LocationSnapshot locationSnapshot = new LocationSnapshot();
        prefs = sharedPreferencesProvider.getPreferences();
        key = SharedPreferencesProvider.decode('\u3e0d', 16, 147).intern();
        locationSnapshot.status = prefs.getInt(key, locationSnapshot.status);
        key = SharedPreferencesProvider.decode('\u5e74', 25, 163).intern();
        // to is a reused scratch variable holding each long field's default before its read.
        long to = locationSnapshot.firstTime;
        locationSnapshot.firstTime = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\u3083', 31, 188).intern();
        to = locationSnapshot.secondTime;
        locationSnapshot.secondTime = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\0', 38, 219).intern();
        to = locationSnapshot.thirdTime;
        locationSnapshot.thirdTime = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\0', 27, 257).intern();
        locationSnapshot.firstCount = prefs.getInt(key, locationSnapshot.firstCount);
        key = SharedPreferencesProvider.decode('\0', 21, 284).intern();
        locationSnapshot.secondCount = prefs.getInt(key, locationSnapshot.secondCount);
        key = SharedPreferencesProvider.decode('\u66e4', 19, 305).intern();
        to = locationSnapshot.firstFix;
        locationSnapshot.firstFix = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\0', 26, 324).intern();
        to = locationSnapshot.secondFix;
        locationSnapshot.secondFix = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\0', 17, 350).intern();
        to = locationSnapshot.thirdFix;
        locationSnapshot.thirdFix = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\0', 24, 367).intern();
        to = locationSnapshot.fourthFix;
        locationSnapshot.fourthFix = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\0', 29, 391).intern();
        to = locationSnapshot.fifthFix;
        locationSnapshot.fifthFix = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\u5a46', 23, 420).intern();
        to = locationSnapshot.sixthFix;
        locationSnapshot.sixthFix = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\ua58a', 31, 443).intern();
        locationSnapshot.ready = prefs.getBoolean(key, locationSnapshot.isReady());
        key = SharedPreferencesProvider.decode('\uf421', 35, 474).intern();
        to = locationSnapshot.lastTime;
        locationSnapshot.lastTime = prefs.getLong(key, to);
        key = SharedPreferencesProvider.decode('\0', 31, 509).intern();
        locationSnapshot.lastCount = prefs.getInt(key, locationSnapshot.lastCount);
        // These loads take stored fix values as their arguments, so they must follow the reads of
        // fifthFix, firstFix and thirdFix; for example, thirdLocation is built from fifthFix.
        locationSnapshot.thirdLocation = sharedPreferencesProvider.config.loadLocation(locationSnapshot.fifthFix);
        locationSnapshot.firstLocation = sharedPreferencesProvider.config.loadLocation(locationSnapshot.firstFix);
        locationSnapshot.secondLocation = sharedPreferencesProvider.config.loadLocation(locationSnapshot.thirdFix);
        locationTracker1.stats = locationSnapshot;
        tripDetectionContext = context;
        sharedPreferencesProvider = tripDetectionContext.preferences;
        // A missing key gives 0, which is widened to long and narrowed back, so getHandler then
        // receives 0.
        key = SharedPreferencesProvider.decode('\0', 16, 56).intern();
        to = (long) sharedPreferencesProvider.getPreferences().getInt(key, 0);
        locationSource = moduleRegistry2.getHandler((int) to);
    }

    // Unpacks two chars from each int, deciphers them in blocks of four and keeps the first length chars.
    static String decodeString(int[] data, int length) {
        char[] block = new char[4];
        // Two chars come out of each int, so for example 4 ints give room for 8 chars.
        char[] result = new char[data.length << 1];
        // The routine works on a copy, so the shared keys array itself stays as it is.
        int[] key = keys.clone();
        // The loop steps by two and reads data[index + 1], so data needs an even length or the
        // last step throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < data.length; index += 2) {
            int counter = decodeIndex + 123;
            decodeState = counter % 128;
            // The high 16 bits of an int become the first char and the low 16 bits the second.
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            int next = index + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            // The four chars are read back from block afterwards, so the routine writes its output
            // into that same array.
            BlowfishBlockCipher.encryptBlock(block, key, false);
            // Pair index i fills result slots 2i to 2i+3; with index 2 that is slots 4 to 7.
            int position = index << 1;
            result[position] = block[0];
            result[position + 1] = block[1];
            result[position + 2] = block[2];
            result[position + 3] = block[3];
        }
        // length must not exceed twice data.length, or the String constructor throws
        // StringIndexOutOfBoundsException.
        String str = new String(result, 0, length);
        int counter = decodeIndex + 45;
        decodeState = counter % 128;
        return str;
    }

    static void initKeys() {
        keys = new int[]{};
    }

    static {
        // Runs first so keys is set before decodeString can clone it.
        initKeys();
        // With decodeIndex at 0, i is 69, which is odd, and decodeState becomes 69.
        int i = decodeIndex + 69;
        decodeState = i % 128;
        // Only taken for an even counter; the call on null then throws a NullPointerException.
        if (i % 2 == 0) {
            ((TrackingSession) null).superHashCode();
        }
    }

    /**
     * Returns Object's hashCode, since TrackingSession declares no superclass of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
