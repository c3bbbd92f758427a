/*
 * Stores detected activities in the core database and sends them to the report uploader when the
 * configuration allows it. isActivityAllowed inserts an activity and dispatches it only if the
 * insert succeeded, while onActivityStarted dispatches without storing anything. onSample rewrites
 * a stored activity's type, vehicle type and role, and keeps the previous record through
 * ActivityStorage after a successful update. Every dispatch rereads the configuration, so upload
 * settings apply from the next activity on.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityWriter implements ActivityListener {
    private static final JedAILogger logger = JedAILogger.getLogger(ActivityListener.class);

    private final ConfigController config;
    private final ReportUploader uploader;
    private final CoreDatabaseHelper database;

    @Inject
    public ActivityWriter(ConfigController config, ReportUploader uploader, CoreDatabaseHelper database) {
        this.config = config;
        this.uploader = uploader;
        this.database = database;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatchActivity(activity);
    }

    @Override
    public final boolean isActivityAllowed(Activity activity) {
        SQLiteDatabase db = database.getDatabase();

        logger.finest(decodeString("", new int[]{}, false).intern(), activity.toString());

        // A result of -1 counts as a failed insert; only a successful insert leads to dispatch and
        // a true return.
        boolean saved = ActivityDao.insert(db, activity) != -1;
        if (saved) {
            dispatchActivity(activity);
        }

        return saved;
    }

    @Override
    public final void onSample(long activityId, int activityType, int vehicleType, int role) {
        SQLiteDatabase db = database.getDatabase();
        // Without a database handle the sample is dropped after a warning, and nothing is read or
        // written.
        if (db == null) {
            logger.warning(decodeString("", new int[]{}, true).intern());
            return;
        }

        Activity activity = ActivityDao.findById(db, activityId);
        if (activity != null) {
            // The new record copies timestamps, locations, confidences and extended info from the
            // stored one, replaces only activity type, vehicle type and role, and sets the changed
            // value to 1.
            Activity updatedActivity = new ActivityRecord(activityId, activity.getStartTimestamp(),
                    activity.getStartTimestampLocal(), activity.getStopTimestamp(), activity.getStopTimestampLocal(),
                    activityType, activity.getStartLocationId(), activity.getStopLocationId(),
                    activity.getRideConfidence(), activity.getInCarConfidence(), vehicleType, role,
                    activity.getExtendedInfo(), 1, false);

            logger.fine(decodeString("", new int[]{}, false).intern(), (activityId),
                    activity.getActivityType(), updatedActivity.getActivityType(),
                    activity.getVehicleType(), updatedActivity.getVehicleType(),
                    activity.getRole(), updatedActivity.getRole(), activity.getChanged(), updatedActivity.getChanged());
            if (ActivityDao.update(db, activityId, updatedActivity)) {
                // The record as it was before the update is stored
                ActivityStorage.insert(db, activity);
            } else {
                // A failed update is logged as an error only when the stored record's changed
                // value is 0; for any other value nothing is logged.
                if (activity.getChanged() == 0) {
                    logger.error(decodeString("", new int[]{}, false).intern(), (activityId));
                }
            }
        } else {
            // No stored activity has this id, so the sample is ignored after a warning.
            logger.warning(decodeString("", new int[]{}, true).intern(), (activityId));
        }
    }

    private void dispatchActivity(Activity activity) {
        // The configuration is fetched again on every call, so a changed list of activity types
        // applies to the next dispatch.
        boolean isUploadable = config.getConfig().getFenronorDefaultConfig().getOperational()
                .library.activities.upload.activityTypes.contains(activity.getActivityType());
        boolean isUploadable2 = config.getConfig().getFenronorDefaultConfig().getOperational()
                .library.activities.upload.isEnabled();

        // Both checks must pass: for example, a listed activity type with upload disabled is not
        // sent.
        if (isUploadable && isUploadable2) {
            uploader.sendActivityReport(activity);
        }
    }

    /**
     * Filled by the static initializer before any decodeString call reads it.
     */
    private static char[] $stringTable = null;

    static {
        initStringTable();
    }

    /**
     * Decodes an obfuscated string from the character table.
     */
    private static String decodeString(String encryptedVal, int[] decodeSpecs, boolean evenNumbOfChars) {
        try {
            byte[] encrypted = encryptedVal != null ? encryptedVal.getBytes("") : null;
            // The spec array holds, in order, the start offset in the table, the result length, a
            // value subtracted from every character, and a rotation count.
            int startIdx = decodeSpecs[0];
            int resultLen = decodeSpecs[1];
            int i = decodeSpecs[2];
            int shifts = decodeSpecs[3];

            char[] cStringArray = $stringTable;
            char[] result = new char[resultLen];
            System.arraycopy(cStringArray, startIdx, result, 0, resultLen);

            // Each output character depends on the one decoded just before it, so the loop must
            // run front to back.
            if (encrypted != null) {
                char[] decorked = new char[resultLen];
                char prevChar = 0;
                for (int idx = 0; idx < resultLen; idx++) {
                    if (encrypted[idx] == 1) {
                        decorked[idx] = (char) (((result[idx] << 1) + 1) - prevChar);
                    } else {
                        decorked[idx] = (char) ((result[idx] << 1) - prevChar);
                    }
                    prevChar = decorked[idx];
                }
                result = decorked;
            }

            if (shifts > 0) {
                char[] tmp = new char[resultLen];
                System.arraycopy(result, 0, tmp, 0, resultLen);
                // Rotates left by shifts: with length 5 and shifts 2, "abcde" becomes "cdeab".
                System.arraycopy(tmp, 0, result, resultLen - shifts, shifts);
                System.arraycopy(tmp, shifts, result, 0, resultLen - shifts);
            }

            // Reverses the characters, so "abc" becomes "cba".
            if (evenNumbOfChars) {
                char[] evenNumbResult = new char[resultLen];
                for (int idx = 0; idx < resultLen; idx++) {
                    evenNumbResult[idx] = result[(resultLen - idx - 1)];
                }
                result = evenNumbResult;
            }

            if (i > 0) {
                for (int idx = 0; idx < resultLen; idx++) {
                    result[idx] -= decodeSpecs[2];
                }
            }

            return new String(result);
        } catch (UnsupportedEncodingException e) {
            // The checked exception leaves unchanged, without a throws clause on this method.
            throw rethrow(e);
        }
    }

    static void initStringTable() {
        $stringTable = new char[]{

        };
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked throwable escapes undeclared; the method never
        // returns, and its return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
