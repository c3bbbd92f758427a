package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Step counter sensor event source.
 *
 */
@Singleton
public final class StepCounterMonitor extends AbstractSensorMonitor {
  private static int charOffset = -1381559047;
  private static short[] shortData;
  private static byte[] byteData = {};
  private static int indexOffset = -1703689052;
  private static int lengthOffset = 105;

  /**
   * Default constructor.
   *
   * @param sensorManager The sensor manager. {@link javax.inject.Inject}
   * @param listeners     The sensor event listener object. {@link javax.inject.Inject}
   * @param handler       The handler. {@link javax.inject.Inject} {@link javax.inject.Named Named("manager")}
   */
  @Inject
  public StepCounterMonitor(SensorManager sensorManager, SensorSource listeners, @Named("manager") Handler handler) {
    super(sensorManager, listeners, Sensor.TYPE_STEP_COUNTER, handler);
  }

  @Override
  public final String getStatus() {
    return decode(1703689052, (short) -117, 1381559130, -106, (byte) 0).intern();
  }

  // Decodes a string; a length of -1 means the length is read from the stored data.
  private static String decode(int index, short delta, int firstChar, int length, byte mask) {
    StringBuilder decoded = new StringBuilder();
    int count = length + lengthOffset;
    boolean lengthStored = count == -1;
    if (lengthStored) {
      if (byteData == null) {
        count = (short) (shortData[indexOffset + index] + lengthOffset);
      } else {
        count = (byte) (byteData[indexOffset + index] + lengthOffset);
      }
    }
    if (count > 0) {
      int position = index + count - 2 + indexOffset + (lengthStored ? 1 : 0);
      char c = (char) (firstChar + charOffset);
      decoded.append(c);
      for (int i = 1; i < count; i++) {
        short step;
        if (byteData != null) {
          step = (byte) (byteData[position] + delta);
        } else {
          step = (short) (shortData[position] + delta);
        }
        position--;
        c += step ^ mask;
        decoded.append(c);
      }
    }
    return decoded.toString();
  }
}
