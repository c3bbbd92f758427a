/*
 * Wraps the step-counter sensor through AbstractSensorSource and refreshes its listener
 * registration. When canHandle succeeds and no restart is pending, it schedules a RestartTask on
 * the EventSink with a delay of 60000. When the task fires, it unregisters the listener and
 * registers it again at normal rate with a 30-second batching latency, on the manager handler.
 * isRunning cancels and clears a pending task. The static flowSeed and flowCounter are rewritten
 * in nearly every method and choose between branches.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Step counter sensor source. Schedules a task that re-registers the sensor listener and cancels
 * that task again.
 */

@Singleton
public class StepCounterCollector extends AbstractSensorSource {

  // Key subtracted from every character by decode().
  private static int decodeKey;
  // Counters that select the branches taken in the methods below.
  private static int flowCounter;
  private static final JedAILogger logger;
  /**
   * Each write to flowSeed or flowCounter takes the other plus a constant modulo 128, so both stay
   * within 0 to 127.
   */
  private static int flowSeed;
  private final EventSink scheduler;
  /**
   * Set by canHandle and cleared only by isRunning, not when the task fires. A second canHandle
   * after firing therefore logs and returns false until isRunning runs.
   */
  private StepCounterCollector.RestartTask restartTask;

  static {
    flowSeed = 1;
    // decodeKey is set here, before any instance exists that could call decode.
    initDecodeKey();
    logger = JedAILogger.getLogger(StepCounterCollector.class);
    flowSeed = (flowCounter + 3) % 128;
  }

  @Inject
  public StepCounterCollector(SensorManager sensorManager,
      SensorProviderImpl sensorFactory,
      @Named("manager") Handler handler,
      EventSink scheduler) {
    // Fixes the sensor type to step counter for the base-class lookup and registration.
    super(sensorManager, sensorFactory, Sensor.TYPE_STEP_COUNTER, handler);
    this.scheduler = scheduler;
  }

  @Override
  public final boolean canHandle(Matchable matchable) {
    int flow = flowCounter + 13;
    flowSeed = flow % 128;
    boolean providesStepCounter = super.canHandle(matchable);
    if (flow % 2 == 0) {
      ((StepCounterCollector) null).superHashCode();
    }
    if (providesStepCounter) {
      // Guards against scheduling a second restart. Returning true only on the first schedule
      // tells the caller that a new task was created.
      if (restartTask == null) {
        restartTask = new RestartTask();
        scheduler.schedule(restartTask, 60000L);
        return true;
      } else {
        flowSeed = (flowCounter + 23) % 128;
        logger.info(decode("", 18, true, 254, 18).intern());
      }
    } else {
      flowCounter = (flowSeed + 29) % 128;
    }
    return false;
  }

  @Override
  public final boolean isRunning() {
    boolean isRunning = super.isRunning();
    if (isRunning) {
      // Cancelling before the null assignment keeps a scheduled task from firing after the
      // collector has stopped tracking it.
      if (restartTask != null) {
        scheduler.cancel(restartTask);
        restartTask = null;
        return true;
      } else {
        flowSeed = (flowCounter + 97) % 128;
        logger.info(decode("", 17, true, 251, 6).intern());
      }
    } else {
      int flow = flowSeed + 11;
      flowCounter = flow % 128;
      if (flow % 2 != 0) {
        ((StepCounterCollector) null).superHashCode();
      }
    }
    return false;
  }

  @Override
  public final String getStatus() {
    flowCounter = (flowSeed + 81) % 128;
    // Returns a constant decoded text; intern() hands back the canonical pooled String.
    String status = decode("", 22, false, 252, 11).intern();
    flowSeed = (flowCounter + 115) % 128;
    return status;
  }

  static void stopListening(StepCounterCollector collector) {
    flowCounter = (flowSeed + 121) % 128;
    logger.finest(decode("", 55, false, 253, 10).intern());
    // Removes the listener obtained from collector.listeners, so startListening can register that
    // same listener again without duplicating it.
    collector.sensorManager.unregisterListener(collector.listeners.getListener());
    int flow = flowCounter + 41;
    flowSeed = flow % 128;
    if (flow % 2 == 0) {
      int length = ((Object[]) null).length;
    }
  }

  static void startListening(StepCounterCollector collector) {
    int flow = flowSeed + 89;
    flowCounter = flow % 128;
    if (flow % 2 == 0) {
      if (collector.sensor == null) {
        return;
      }
    } else {
      Sensor sensor = collector.sensor;
      ((StepCounterCollector) null).superHashCode();
      if (sensor == null) {
        return;
      }
    }
    flowSeed = (flowCounter + 113) % 128;
    logger.finest(decode("", 53, false, 253, 30).intern());
    // The fourth argument is the maximum report latency in microseconds, 30 s = 30,000,000, so
    // events may be batched up to that long; callbacks arrive on collector.handler.
    collector.sensorManager.registerListener(collector.listeners.getListener(), collector.sensor,
        SensorManager.SENSOR_DELAY_NORMAL,
        (int) TimeUnit.SECONDS.toMicros(30),
        collector.handler);
    flowCounter = (flowSeed + 57) % 128;
  }

  /**
   * Shifts each character by the offset and the key, rotates the result left by the given
   * rotation and optionally reverses it.
   */
  private static String decode(String encoded, int length, boolean reverse, int offset,
      int rotation) {
    Object source = encoded;
    int flow = flowSeed + 53;
    flowCounter = flow % 128;
    if (flow % 2 == 0) {
      if (encoded != null) {
        source = encoded.toCharArray();
      }
    } else {
      int quotient = 86 / 0;
      if (encoded != null) {
        source = encoded.toCharArray();
      }
    }
    char[] chars = (char[]) source;
    char[] decoded = new char[length];
    int index = 0;
    while (index < length) {
      int step = flowSeed + 77;
      flowCounter = step % 128;
      if (step % 2 == 0) {
        // Each output character is the input character plus offset minus decodeKey.
        decoded[index] = (char) (chars[index] + offset);
        decoded[index] -= decodeKey;
        index++;
        continue;
      }
      decoded[index] = (char) (chars[index] + offset);
      decoded[index] %= decodeKey;
      index += 51;
    }
    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(decoded, 0, copy, 0, length);
      // Left rotation example: length 5, rotation 2 gives split 3, so copy[0..1] moves to
      // positions 3..4 and copy[2..4] to 0..2, turning "abcde" into "cdeab".
      int split = length - rotation;
      System.arraycopy(copy, 0, decoded, split, rotation);
      System.arraycopy(copy, rotation, decoded, 0, split);
    }
    char[] result;
    if (reverse) {
      int reverseFlow = flowSeed + 65;
      flowCounter = reverseFlow % 128;
      int start;
      if (reverseFlow % 2 == 0) {
        result = new char[length];
        start = 0;
      } else {
        result = new char[length];
        start = 1;
      }
      for (int position = start; position < length; position++) {
        flowCounter = (flowSeed + 93) % 128;
        // Mirrors the rotated text, e.g. length 3 maps positions 0, 1, 2 to decoded[2],
        // decoded[1], decoded[0].
        result[position] = decoded[length - position - 1];
      }
    } else {
      result = decoded;
    }
    return new String(result);
  }

  static void initDecodeKey() {
    decodeKey = 154;
  }

  /**
   * Fired by the scheduler. It unregisters before registering again, so the listener is never
   * registered twice at once.
   */
  final class RestartTask implements Scanner.Listener {

    @Override
    public final void onEvent() {
      stopListening(StepCounterCollector.this);
      startListening(StepCounterCollector.this);
    }
  }

  // Calls Object.hashCode on this instance, bypassing any override.
  private int superHashCode() {
    return super.hashCode();
  }
}
