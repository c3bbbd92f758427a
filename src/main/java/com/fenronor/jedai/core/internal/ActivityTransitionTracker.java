/*
 * Listens for activity transitions from the sensor layer and forwards each one to a single
 * registered listener. A listener must be set through onResult before onStart, and onResult is
 * refused while started is true. onStart and onStop register or unregister activityCallback with
 * the sensor registry only when the device settings report power saving, and only then change
 * started. Each event is wrapped in an ActivityEventRunnable and posted to the main-thread
 * executor, which later reads this tracker's clock, location source and listener. Static state
 * holds the logger, the keys used by decode, and two counters also written by
 * ActivityEventRunnable.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityTransitionTracker implements LocationObserver {
    /**
     * Package-visible because ActivityEventRunnable reads clock, locationSource and listener
     * straight from the tracker.
     */
    final Clock clock;
    private final Context context;
    final LocationRecorder locationSource;
    private final LocationSensorManager sensorRegistry;
    private final DeviceSettings permissionChecker;
    /**
     * Set only when onStart passed the power-saving check, and cleared by an onStop that passes
     * it; while true, onResult refuses a new listener.
     */
    private boolean started;
    final MainThreadExecutor eventDispatcher;
    LocationObserver.Listener listener = null;
    static final JedAILogger logger;
    /**
     * Static counters rewritten by several methods here and by ActivityEventRunnable; every update
     * keeps them in 0..127 through % 128.
     */
    static int counter;
    static int index;
    /**
     * Set by initKeys from the static initializer and XORed into every character that decode
     * produces.
     */
    private static long key;
    private static int keyOffset;
    private static char keyChar;

    // Decodes an obfuscated string constant using a rolling character state.
    static String decode(String text, char mask, String keyText, String stateText, int adjust)
    {
      int next = index + 117;
      counter = next % 128;
      if (next % 2 == 0) {
        int unused = ((Object[]) null).length;
      }
      char[] state = null;
      if (stateText != null) {
        state = stateText.toCharArray();
        counter = ((index + 35) % 128);
      }
      char[] keyChars = keyText != null ? keyText.toCharArray() : null;
      char[] textChars = null;
      if (text != null) {
        counter = ((index + 105) % 128);
        textChars = text.toCharArray();
      }
      char[] mixState = state.clone();
      char[] mixKey = keyChars.clone();
      // mask is folded into the first state char and adjust is added to the third key char, so
      // keyText needs at least three chars and stateText at least one.
      mixState[0] = (char) (mask ^ mixState[0]);
      mixKey[2] += (char) adjust;
      int length = textChars.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++)
      {
        // CharMixer.mixStep advances the state for position i, and output char i is the text char
        // XORed with state slot (i + 3) % 4 and the three static keys, so the state needs four
        // chars.
        CharMixer.mixStep(mixState, mixKey, i);
        result[i] = (char) (int) (textChars[i] ^ mixState[(i + 3) % 4] ^ key ^ keyOffset ^ keyChar);
      }
      return new String(result);
    }

    @Inject
    public ActivityTransitionTracker(Context context, Clock clock,
            LocationRecorder locationSource,
            DeviceSettings permissionChecker,
            LocationSensorManager sensorRegistry,
            MainThreadExecutor eventDispatcher) {
        this.context = context;
        this.clock = clock;
        this.locationSource = locationSource;
        this.permissionChecker = permissionChecker;
        this.sensorRegistry = sensorRegistry;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public final void onResult(Listener listener) {
      int next = counter + 61;
      index = next % 128;
      Listener newListener = listener;
      if (next % 2 != 0) {
        int unused = 58 / 0;
      }
      // While started is true, replacing the listener fails with IllegalStateException; before
      // that, a second call simply overwrites the first.
      if (this.started)
        throw new IllegalStateException(decode("", '\ud412', "", "", 0).intern());
      this.listener = newListener;
      int after = counter + 9;
      index = after % 128;
      if (after % 2 != 0) {
        ((ActivityTransitionTracker) null).superHashCode();
      }
    }

    @Override
    public final String getName() {
        counter = ((index + 125) % 128);
        // Arguments are fixed and the keys are set once, so the name is the same on every call.
        return decode("", '\0', "", "", 0).intern();
    }

    @Override
    public final void onStart() {
        index = ((counter + 5) % 128);
        // Starting with no listener fails here; otherwise the posted runnables would call a null
        // listener.
        if (this.listener == null) {
            throw new IllegalStateException(decode("", '\0', "", "", 0).intern());
        }
        // Registration happens only when isPowerSaving returns true; otherwise onStart returns
        // with started still false and no events arrive.
        if (this.permissionChecker.isPowerSaving(this.context)) {
            counter = ((index + 43) % 128);
            this.sensorRegistry.registerRequest(this.activityCallback);
            this.started = true;
        }
        counter = ((index + 85) % 128);
    }

    @Override
    public final void onStop() {
        index = ((counter + 39) % 128);
        // Unregistering and clearing started depend on isPowerSaving at stop time, not on whether
        // onStart registered.
        if (this.permissionChecker.isPowerSaving(this.context)) {
            index = ((counter + 63) % 128);
            this.sensorRegistry.unregisterRequest(this.activityCallback);
            this.started = false;
            index = ((counter + 5) % 128);
        }
    }

    private final ActivityTransitionListener activityCallback = new ActivityTransitionListener() {
        @Override
        public void onActivityTransition(ActivityTransitionEvent event) {
            // Only ACTIVITY_TRANSITION_ENTER counts as entering, and every other transition type
            // is treated as an exit; the work is posted with false as the second argument.
            eventDispatcher.post(new ActivityEventRunnable(ActivityTransitionTracker.this, event.getActivityType(),
                    event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER,
                    event.getElapsedRealTimeNanos()), false);
        }
    };

    static {
      // initKeys runs first so the keys are set before any decode call; the logger is created
      // under the ActivityRecorder class.
      counter = 1;
      initKeys();
      logger = JedAILogger.getLogger(ActivityRecorder.class);
      int next = index + 69;
      counter = next % 128;
      if (next % 2 == 0) {
        ((ActivityTransitionTracker) null).superHashCode();
      }
    }

    static void initKeys() {
      keyOffset = 0;
      key = 7009059564583318563L;
      keyChar = '\0';
    }

    private int superHashCode() {
      return super.hashCode();
    }
}
