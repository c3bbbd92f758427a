/*
 * Turns activity-transition events from Google Play services into internal state updates and fans
 * each one out to registered listeners. The constructor hands the SensorListener to the superclass
 * and builds one anonymous listener. For each event, that listener reads the activity type,
 * whether it was an enter, and the elapsed-realtime timestamp. It passes these to the inherited
 * dispatcher's onStateChanged, logs them, then posts the same event to every registered handler.
 * getListener returns that single instance.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

/** This class represents a transition manager for activity transitions. */
@Singleton
public class ActivityTransitionManager
    extends AbstractListenerDispatcher<ActivityTransitionListener> {

  public final ActivityTransitionListener listener;
  private static final JedAILogger logger = JedAILogger.getLogger(ActivityTransitionManager.class);

  /**
   * Constructor.
   *
   * @param dispatcher the sensor listener
   */
  @Inject
  public ActivityTransitionManager(SensorListener dispatcher) {
    super(dispatcher);
    // The anonymous listener reaches the inherited dispatcher and listener set through this
    // reference.
    final ActivityTransitionManager manager = this;

    listener = new ActivityTransitionListener() {
      @Override
      public final void onActivityTransition(final ActivityTransitionEvent event) {
        int activityType = event.getActivityType();
        boolean entered;
        // Only ACTIVITY_TRANSITION_ENTER yields true; every other transition type, such as an
        // exit, yields false.
        if (event.getTransitionType() != ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
          entered = false;
        } else {
          int enterCounter = counterA + 45;
          counterB = enterCounter % 128;
          entered = true;
        }
        long timestampNanos = event.getElapsedRealTimeNanos();

        // The dispatcher is updated synchronously, before logging and before any listener callback
        // is posted.
        manager.dispatcher.onStateChanged(activityType, entered, timestampNanos);
        // The activity type is turned into a flag and then into readable text only for this log
        // line.
        logger.fine(decodeString(true, "", new int[]{}).intern(), ActivityEvent.activityToString(ActivityRecord.toActivityFlag(activityType)), entered, timestampNanos);


        // Each listener is notified by posting to its own handler, so the callback runs on that
        // handler's thread and this method does not wait. All posted runnables share one event
        // object.
        for (final HandlerKey key : manager.listeners) {
          key.handler.post(new Runnable() {
            @Override
            public final void run() {
              ((ActivityTransitionListener) key.value).onActivityTransition(event);
            }
          });
        }

        int exitCounter = counterB + 77;
        counterA = exitCounter % 128;
        if (exitCounter % 2 == 0) {
          // Obfuscation trap: always throws ArithmeticException
          int trap = 42 / 0;
        }
      }
      
      private static int counterA = 1;
      private static int counterB;
      private static char[] charTable = {} ;

      // Takes len chars from charTable starting at start. If input is non-null, each char becomes
      // twice its value minus the previous output char, plus one where the matching input byte is
      // 1. The result is then rotated left by rotation and optionally reversed. Finally params[2]
      // is subtracted from every char when it is positive.
      private static String decodeString(boolean reverse, String input, int[] params) {
        int startCounter = counterA + 69;
        counterB = startCounter % 128;
        byte[] bytes = null;
        if (input != null) {
          int bytesCounter = counterA + 29;
          counterB = bytesCounter % 128;
          bytes = input.getBytes(StandardCharsets.ISO_8859_1);
          if (bytesCounter % 2 != 0) {
            // Obfuscation trap: always throws NullPointerException
            int trap = ((Object[]) null).length;
          }
        }

        // params holds start, length, subtraction amount and rotation, in that order. start + len
        // must fit in charTable, and a given input must have at least len bytes.
        int start = params[0];
        int len = params[1];
        int stepParam = params[2];
        int rotation = params[3];
        char[] subset = new char[len];
        System.arraycopy(charTable, start, subset, 0, len);

        char[] stepResult;
        if (bytes != null) {
          int stepCounter = counterA + 81;
          counterB = stepCounter % 128;
          stepResult = new char[len];
          int i = stepCounter % 2 != 0 ? 1 : 0;
          char previous = '\0';
          for (; i < len; i++) {
            if (bytes[i] != 1) {
              // Example: subset values 10 and 15 with bytes 0 and 1 give 10 * 2 - 0 = 20, then 15
              // * 2 + 1 - 20 = 11.
              stepResult[i] = (char) (subset[i] * 2 - previous);
            } else {
              stepResult[i] = (char) (subset[i] * 2 + 1 - previous);
            }
            previous = stepResult[i];
          }
        } else {
          stepResult = subset;
        }

        if (rotation > 0) {
          char[] temp = new char[len];
          System.arraycopy(stepResult, 0, temp, 0, len);
          // Left rotation: with len 5 and rotation 2, a b c d e becomes c d e a b; rotation must
          // not exceed len.
          System.arraycopy(temp, 0, stepResult, len - rotation, rotation);
          System.arraycopy(temp, rotation, stepResult, 0, len - rotation);
        }

        char[] finalResult;
        if (reverse) {
          finalResult = new char[len];
          for (int i = 0; i < len; i++) {
            int reverseCounter = counterB + 43;
            counterA = reverseCounter % 128;
            finalResult[i] = stepResult[len - i - 1];
            reverseCounter = counterA + 37;
            counterB = reverseCounter % 128;
          }
        } else {
          finalResult = stepResult;
        }

        if (stepParam > 0) {
          for (int i = 0; i < len; i++) {
            finalResult[i] -= params[2];
          }
        }

        return new String(finalResult);
      }
    };
  }

  /**
   * Returns the listener built in the constructor, the same instance on every call.
   */
  @Override
  public final ActivityTransitionListener getListener() {
    return listener;
  }
}
