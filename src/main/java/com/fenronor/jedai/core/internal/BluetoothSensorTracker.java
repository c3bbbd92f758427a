/*
 * Tracks Bluetooth connection intents, step-counter readings and a scheduled 60000 ms callback,
 * and folds them into the estimate and stats of a TrackingSession built on an injected
 * TripDetectionContext. A listener must be set through onResult before onStart, and onResult
 * throws once tracking has started. onStart registers three intent actions and the sensor, creates
 * the session and schedules this object with the EventSink; onStop undoes each step and drops the
 * session. Every callback checks for a live session first and does nothing without one, so events
 * that arrive after onStop are ignored.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BluetoothSensorTracker implements
        SensorEventListener,
        LocationReporter,
        Scanner.Listener,
        IntentCallback {

    /**
     * Set to 101 by initDecodeKey and subtracted from every char that decode produces.
     */
    private static int decodeKey;

    private static final JedAILogger logger;

    private final ModuleRegistry moduleRegistry;

    private final TripDetectionContext tracker;
    private final LocationSensorManager sensorManager;
    private final EventSink eventSink;
    private boolean started;
    /**
     * Captured by the TrackingSession in onStart, so it must be non-null by then.
     */
    private LocationReporter.Listener listener = null;

    private TrackingSession session = null;

    static {
        // Runs before any decode call, so every decoded string uses the key of 101 rather than the
        // default 0.
        initDecodeKey();
        logger = JedAILogger.getLogger(BluetoothSensorTracker.class);
    }

    @Override
    public final void onResult(LocationReporter.Listener dataListener) {
        LocationReporter.Listener newListener = dataListener;
        // Replacing the listener after start would not reach the running session, so it is
        // refused.
        if (started) {
            throw new IllegalStateException(decode(195, "", 42, true, 7).intern());
        }
        listener = newListener;
    }

    @Inject
    public BluetoothSensorTracker(LocationSensorManager sensorManager, EventSink eventSink,
                                  ModuleRegistry moduleRegistry, TripDetectionContext tracker) {
        super();
        this.sensorManager = sensorManager;
        this.eventSink = eventSink;
        this.moduleRegistry = moduleRegistry;
        this.tracker = tracker;
        // Uses the same decode arguments as getName, so the context key matches this reporter's
        // name.
        this.tracker.key = decode(177, "", 16, true, 3).intern();
        this.tracker.phase = 2;
    }

    /**
     * Returns whether the device's Bluetooth class is one of the tracked device classes.
     */
    private static boolean isWantedDevice(BluetoothDevice bluetoothDevice)
    {
        int deviceClass;
        BluetoothClass bluetoothClass;

        // A null device or a device with no Bluetooth class counts as unwanted, so callers may
        // pass a missing intent extra directly.
        if (!(bluetoothDevice != null)) {
            return false;
        }
        bluetoothClass = bluetoothDevice.getBluetoothClass();

        if (bluetoothClass == null) {
            return false;
        }
        deviceClass = bluetoothClass.getDeviceClass();

        return ResultCodes.CODES.contains(deviceClass);
    }

    /**
     * Both flags always get the same value; the session must be non-null, which is why onStop
     * calls this before clearing it.
     */
    private void setEstimateFlags(boolean value) {
        session.context.estimate.pending = value;
        session.context.estimate.enabled = value;
    }

    @Override
    public final String getName() {
        return decode(177, "", 16, true, 3).intern();
    }

    @Override
    public final void onStart() {
        if (listener == null) {
            throw new IllegalStateException(decode(196, "", 60, true, 59).intern());
        }
        Set<String> set = new HashSet<>();
        set.add(decode(192, "", 45, false, 34).intern());
        set.add(decode(191, "", 48, false, 30).intern());
        set.add(decode(193, "", 46, true, 8).intern());
        // The three actions registered here are the same three that onIntentReceived matches,
        // since the decode arguments are identical.
        sensorManager.registerIntentFilter((IntentCallback) this, set);
        sensorManager.registerSensor((SensorEventListener) this);
        // Built only after the listener check, so the session never holds a null listener.
        session = new TrackingSession(moduleRegistry, listener, tracker);
        eventSink.schedule((Scanner.Listener) this, 60000L);

        // Flags start cleared on every start; started is set last, once registration has
        // succeeded.
        setEstimateFlags(false);
        started = true;
    }

    @Override
    public final void onStop() {
        // Unscheduling comes first and the flags are cleared while the session still exists, so
        // clearing them cannot hit a null session.
        eventSink.cancel((Scanner.Listener) this);
        setEstimateFlags(false);
        session = null;
        sensorManager.removeIntentListener((IntentCallback) this);
        sensorManager.unregisterSensor((SensorEventListener) this);
        started = false;
    }

    @Override
    public final void setEnabled(boolean enabled, boolean active) {
        // Ignored without a session or while the tracker's store is disabled.
        if (!hasSession()) {
            return;
        }
        if (!tracker.store.isEnabled()) {
            return;
        }
        // enabled=true copies active; enabled=false with active=true clears it; enabled=false with
        // active=false leaves it unchanged.
        if (enabled) {
            session.context.estimate.active = active;
        } else if (active) {
            session.context.estimate.active = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (hasSession()) {
            // 19 is Sensor.TYPE_STEP_COUNTER
            if (sensorEvent.sensor.getType() == 19) {
                // The float reading is truncated, so 1234.9 is stored as 1234; firstTime records
                // when that reading arrived.
                int steps = (int) sensorEvent.values[0];
                long now = tracker.clock.getCurrentTimeMillis();
                session.context.stats.status = steps;
                session.context.stats.firstTime = now;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private boolean hasSession() {
        if (!(session != null)) {
            // Logs a warning whenever a callback arrives with no session, for example after
            // onStop.
            logger.warning(decode(196, "", 47, true, 41).intern());
            return false;
        }
        return true;
    }

    @Override
    public final void onEvent() {
        if (hasSession()) {
            TrackingSession currentSession = session;
            LocationSnapshot stats = currentSession.context.stats;
            DetectionResult estimate = currentSession.context.estimate;
            boolean hasStats = currentSession.context.hasStats();
            String prefix = TrackingSession.decodeString(new int[]{}, 38).intern();

            // Skips the update when none is due and no stats exist, logging elapsed time against
            // 60000 ms; e.g. now 130000 and lastSaveTime 100000 logs 30000 and 60000.
            if (!currentSession.context.isUpdateDue() && !hasStats) {
                String message = new StringBuilder().append(prefix)
                        .append(TrackingSession.decodeString(new int[]{}, 57).intern()).toString();
                long now = currentSession.context.clock.getCurrentTimeMillis();
                long lastSaveTime = currentSession.context.lastSaveTime;

                TrackingSession.LOGGER.fine(new StringBuilder()
                        .append(message)
                        .append(TrackingSession.decodeString(new int[]{}, 18).intern())
                        .append(now - lastSaveTime)
                        .append(TrackingSession.decodeString(new int[]{}, 20).intern())
                        .append(60000L)
                        .toString());
                return;
            }
            TrackingSession.LOGGER.fine(new StringBuilder().append(prefix)
                    .append(TrackingSession.decodeString(new int[]{}, 8).intern()).toString());
            TrackingSession.LOGGER.fine(TrackingSession.decodeString(new int[]{}, 36).intern(), estimate.toString());
            TrackingSession.LOGGER.fine(TrackingSession.decodeString(new int[]{}, 38).intern(), stats.toString());
            TripDetectionContext context = currentSession.context;
            // Each of the three keys is computed twice: with true for the stored estimate fields
            // and with false for the candidates of ratio.
            context.estimate.confidence = context.computeValue(TripDetectionContext.decode('\u9284', 3, 587).intern(), true);
            context.estimate.distance = context.computeValue(TripDetectionContext.decode('\u6e93', 7, 580).intern(), true);
            context.estimate.bearing = context.computeValue(TripDetectionContext.decode('\u3c36', 5, 590).intern(), true);
            float f1 = context.computeValue(TripDetectionContext.decode('\u9284', 3, 587).intern(), false);
            float f2 = context.computeValue(TripDetectionContext.decode('\u6e93', 7, 580).intern(), false);
            float f3 = context.computeValue(TripDetectionContext.decode('\u3c36', 5, 590).intern(), false);
            // ratio is the largest of the three: f1=0.2, f2=0.7, f3=0.5 gives 0.7.
            context.estimate.ratio = Math.max(f3, Math.max(f1, f2));
            // The session's location source is replaced by the copy it returns.
            currentSession.locationSource = currentSession.locationSource.createCopy();
            TrackingSession.LOGGER.fine(TrackingSession.decodeString(new int[]{}, 35).intern(), estimate.toString());
            TrackingSession.LOGGER.fine(TrackingSession.decodeString(new int[]{}, 37).intern(), stats.toString());
        }
    }

    @Override
    public final void onIntentReceived(Intent intent) {
        BluetoothDevice bluetoothDevice;
        int actionState;
        String action;

        if (!(hasSession())) {
            return;
        }
        // Intents without an action cannot be classified, so they are dropped before any extra is
        // read.
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        // The device may be missing; isWantedDevice then returns false and no flags change.
        bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(decode(195, "", 37, false, 36).intern());
        action = intent.getAction();

        // The switch on hashCode picks a candidate, and equals confirms it, so a different action
        // with a colliding hash still falls to -1.
        switch (action.hashCode()) {
            case -1530327060:
                if (action.equals(decode(193, "", 46, true, 8).intern())) {
                    actionState = 2;
                } else {
                    actionState = -1;
                }
                break;
            case -301431627:
                if (action.equals(decode(192, "", 45, false, 34).intern()))
                    actionState = 0;
                else
                    actionState = -1;
                break;
            case 1821585647:
                if (action.equals(decode(191, "", 48, false, 30).intern())) {
                    actionState = 1;
                } else
                    actionState = -1;
                break;
            default:
                actionState = -1;
                break;
        }

        // 0 sets the flags for a wanted device, 1 clears them; 2 clears them only when the int
        // extra equals 10, and a missing extra yields Integer.MIN_VALUE, which never matches.
        switch (actionState) {
            case 0:
                if (isWantedDevice(bluetoothDevice)) {
                    setEstimateFlags(true);
                }
                break;
            case 1:
                if (isWantedDevice(bluetoothDevice)) {
                    setEstimateFlags(false);
                }
                break;
            case 2:
                if (intent.getIntExtra(decode(197, "", 37, false, 32).intern(), Integer.MIN_VALUE) == 10
                        && isWantedDevice(bluetoothDevice)) {
                    setEstimateFlags(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes an obfuscated string: shifts each char, optionally rotates the result and optionally reverses it.
     */
    private static String decode(int offset, String source, int length, boolean reverse, int rotation) {
        char[] sourceChars;
        char[] decoded;
        int j;
        int i;
        if (source != null) {
            sourceChars = source.toCharArray();
        } else {
            sourceChars = null;
        }
        // Each output char is the source char plus offset minus decodeKey, wrapping as an unsigned
        // 16-bit char; e.g. source 200 with offset 195 gives 294.
        decoded = new char[length];
        j = 0;
        for (; j < length; ) {
            decoded[j] = ((char) (sourceChars[j] + offset));
            decoded[j] = ((char) (decoded[j] - (char) decodeKey));
            j++;
        }
        // Rotates left by rotation: with length 5 and rotation 2, i is 3 and "abcde" becomes
        // "cdeab"; rotation must not exceed length, or i goes negative and arraycopy throws.
        if (rotation > 0) {
            char[] copy = new char[length];

            i = length - rotation;

            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, i, rotation);
            System.arraycopy(copy, rotation, decoded, 0, i);
        }
        // Reversal is applied after rotation, so swapping the two steps would give a different
        // string.
        if (reverse) {
            char[] reversed = new char[length];
            for (j = 0; j < length; j = j + 1) {
                reversed[j] = decoded[length - j - 1];
            }
            return new String(reversed);
        }
        return new String(decoded);
    }

    /**
     * Called from the static initializer before the logger is created.
     */
    static void initDecodeKey() {decodeKey = 94 + 7;}
}
