package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Decides whether a new location should be used, based on the distance moved since the last
 * location and on a back-off after repeated attempts.
 */
public class LocationGate {

  private static int[] keyTable;

  private static int counterA = 1;

  static final JedAILogger LOGGER;

  private static int counterB;

  private final double maxDistance;

  long lastAttemptTime = 0;

  int failureCount = 0;

  PoiCache state;

  public LocationGate(PoiCache store, double accuracy) {
    this.maxDistance = accuracy * 1000.0 * 0.85;
    state = store;
  }

  /**
   * Returns true while the back-off window since the last attempt has not passed yet. The window
   * is 15 ms, doubled per failure for up to six failures.
   */
  public final boolean isBackingOff() {
    counterB = (counterA + 43) % 128;
    if (failureCount != 0)
    {
      int backoffWindow = Math.min(failureCount, 6);
      long timeSinceLastAttempt = System.currentTimeMillis() - lastAttemptTime;
      long elapsedTimeForCurrentBackoffWindow = (long) (Math.pow(2.0, backoffWindow) * 15.0);
      if (timeSinceLastAttempt < elapsedTimeForCurrentBackoffWindow)
      {
        counterA = (counterB + 11) % 128;
        return true;
      }
    }
    return false;
  }

  /**
   * Determines if location has changed beyond the required threshold. Returns true when no
   * previous location is known.
   */
  public final boolean hasMovedBeyond(Location location) {
    int step = counterA + 19;
    counterB = step % 128;
    Location lastLocation = this.state.lastLocation;
    if (step % 2 != 0)
    {
      int length = ((Object[]) null).length;
    }
    if (lastLocation == null) {
      return true;
    }

    boolean moved = false;
    float distance = lastLocation.distanceTo(location);
    if (distance > this.maxDistance)
    {
      int next = counterB + 27;
      counterA = next % 128;
      if (next % 2 != 0)
      {
        moved = true;
      }
      counterB = (counterA + 59) % 128;
    }
    return moved;
  }

  static String decodeString(int[] value, int dst) {
    counterB = (counterA + 63) % 128;

    char[] tmp = new char[4];
    char[] result = new char[value.length << 1];
    int[] key = keyTable.clone();
    counterB = (counterA + 97) % 128;

    // Each pair of ints holds four chars that are deciphered as one block
    for (int i = 0; i < value.length; i += 2) {

      tmp[0] = (char) (value[i] >> 16);
      tmp[1] = (char) value[i];
      tmp[2] = (char) (value[i + 1] >> 16);
      tmp[3] = (char) value[i + 1];

      BlowfishBlockCipher.encryptBlock(tmp, key, false);

      result[i << 1 | 0] = tmp[0];
      result[i << 1 | 1] = tmp[1];
      result[i << 1 | 2] = tmp[2];
      result[i << 1 | 3] = tmp[3];
    }

    return new String(result, 0, dst);
  }

  static void initKeys() {
    keyTable = new int[]{};
  }

  static {
    initKeys();
    LOGGER = JedAILogger.getLogger(LocationGate.class);
    int step = counterA + 25;
    counterB = step % 128;
    if (step % 2 != 0)
    {
      int length = ((Object[])null).length;
    }
  }
}
