/*
 * Implements developer tools by forwarding each call to an injected collaborator or a shared
 * singleton. Simulated visits go to the visit controller, table clearing to the visit database,
 * report triggering to the report scheduler, and recording toggles to the sensor data logger's
 * enabled flag. Log level and integration mode are stored on process-wide singletons rather than
 * on this object, so other code reading them sees changes made here. Log messages and SQL text
 * come from the private decodeString helper or from VisitDao's.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.SimulatedVisitConfig;

import javax.inject.Inject;

public final class DevToolsImpl implements DevTools {
    private final VisitController dataCollector;
    private final VisitDao databaseHelper;
    private final ReportScheduler reportManager;
    private final SensorDataLogger sensorRecorder;
    private static int opCounter = 1;
    /**
     * The four key chars are passed to CharTeaCipher.scramble in the order C, A, B, D for every
     * pair of chars decoded.
     */
    private static char keyCharB = '\uA9DA';
    private static char keyCharA = '\uFD1F';
    private static int opCounterB = 0;
    private static char keyCharC = '\u8852';
    private static char keyCharD = '\uC54B';

    @Inject
    public DevToolsImpl(VisitController sensorsController, VisitDao sensorsDatabaseHelper, ReportScheduler triggersManager, SensorDataLogger dataRecorder) {
        this.dataCollector = sensorsController;
        this.databaseHelper = sensorsDatabaseHelper;
        this.reportManager = triggersManager;
        this.sensorRecorder = dataRecorder;
    }

    // Decodes an obfuscated string two chars at a time; the first decoded char holds the length.
    private static String decodeString(String s) {
        char[] data = null;
        if (s != null) {
            int next = opCounter + 23;
            opCounterB = next % 128;
            data = s.toCharArray();
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        final char[] output = new char[data.length];
        final char[] tempBuffer = new char[2];

        // Input must have an even length, because each pass reads the chars at offset and offset +
        // 1. The decoded first char must not exceed the remaining output length, or the String
        // constructor throws.
        for (int offset = 0; offset < data.length; offset += 2) {
            opCounterB = (opCounter + 57) % 128;
            tempBuffer[0] = data[offset];
            tempBuffer[1] = data[offset + 1];
            CharTeaCipher.scramble(tempBuffer, keyCharC, keyCharA, keyCharB, keyCharD);
            output[offset] = tempBuffer[0];
            output[offset + 1] = tempBuffer[1];
        }

        return new String(output, 1, output[0]);
    }

    @Override
    public final void setLogLevel(JedAILogLevel level) {
        String TAG = decodeString("").intern();
        Log.i(TAG, decodeString("").intern() + level.name());

        // Internal's singleton is created lazily under a lock on the Internal class, so two
        // threads calling at once cannot both construct it.
        synchronized (Internal.class) {
            if (Internal.instance == null) {
                Internal.instance = new Internal();
                opCounterB = (opCounter + 41) % 128;
            }
        }
        // The level is stored on the shared configuration holder, so it applies process-wide and
        // not just to this DevTools instance.
        Internal.instance.configurationHolder.logLevel = level;
    }

    @Override
    public final void simulateEvent(SimulatedVisitConfig.Builder builder) {
        int next = opCounterB + 71;
        opCounter = next % 128;
        if (next % 2 != 0) {
            dataCollector.configure(builder);
        } else {
            dataCollector.configure(builder);
            int quotient = 0 / 0;
        }
        int nextCheck = opCounterB + 39;
        opCounter = nextCheck % 128;
        if (nextCheck % 2 == 0) {
            int quotient = 52 / 0;
        }
    }

    @Override
    public final void clearVisitsTable() {
        opCounterB = (opCounter + 9) % 128;
        // The database comes from VisitDao's helper and can be null; that case is handled in the
        // else branch.
        final SQLiteDatabase db = databaseHelper.dbHelper.getDatabase();
        if (db != null) {
            try {
                // Both statements run in one transaction. If either throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls both
                // back, leaving the table unchanged. The error is logged, not rethrown.
                db.beginTransaction();
                db.execSQL(VisitDao.decodeString(17, '\0', 389).intern());
                db.execSQL(VisitDao.decodeString(23, '\0', 406).intern());
                db.setTransactionSuccessful();
            } catch (Exception e) {
                VisitDao.LOG.error(e, VisitDao.decodeString(27, '\0', 429).intern());
            } finally {
                db.endTransaction();
            }
        } else {
            // With no database available, a warning is logged and nothing is cleared.
            VisitDao.LOG.warning(VisitDao.decodeString(32, '\0', 0).intern());
            int next = opCounter + 115;
            opCounterB = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    @Override
    public final void simulateCrash() {
        // Logging happens before the throw, so the message is written even though the
        // RuntimeException ends the call.
        String TAG = decodeString("").intern();
        Log.i(TAG, decodeString("").intern());
        // The throw is unconditional, so callers never see a normal return from this method.
        throw new RuntimeException(decodeString("").intern());
    }

    @Override
    public final void sendAllPeriodicReports() {
        int next = opCounter + 43;
        opCounterB = next % 128;
        ReportScheduler manager = reportManager;
        // The scheduler is cancelled first, then isActive is called; its result is not used here.
        manager.cancel();
        manager.isActive();
        if (next % 2 != 0) {
            ((DevToolsImpl) null).superHashCode();
        }
    }

    @Override
    public final void setIntegrationMode(boolean enabled) {
        int next = opCounter + 55;
        opCounterB = next % 128;
        // Integration mode is the sessionActive flag on the InternalSettings singleton.
        // getIntegrationMode reads the same flag back through isSessionActive.
        InternalSettings.getInstance().sessionActive = enabled;
        if (next % 2 != 0) {
            int quotient = 96 / 0;
        }
    }

    @Override
    public final boolean getIntegrationMode() {
        int next = opCounterB + 117;
        opCounter = next % 128;
        boolean enabled = InternalSettings.getInstance().isSessionActive();
        if (next % 2 == 0) {
            int quotient = 53 / 0;
        }
        int nextCheck = opCounterB + 95;
        opCounter = nextCheck % 128;
        if (nextCheck % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return enabled;
    }

    @Override
    public final void startSensorsRecording() {
        SensorDataLogger logger = sensorRecorder;
        opCounter = (opCounterB + 79) % 128;
        // Recording is controlled only by the logger's enabled flag; stopSensorsRecording clears
        // the same flag.
        logger.enabled = true;
        int next = opCounterB + 27;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((DevToolsImpl) null).superHashCode();
        }
    }

    @Override
    public final void stopSensorsRecording() {
        opCounterB = (opCounter + 89) % 128;
        SensorDataLogger logger = sensorRecorder;
        logger.enabled = false;
        int next = opCounter + 59;
        opCounterB = next % 128;
        if (next % 2 != 0) {
            ((DevToolsImpl) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
