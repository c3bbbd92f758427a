/*
 * Location-tracker state whose createCopy picks what comes next: it marks itself ready after
 * enough steps, hands off to state 0 when no update is due or when moving with a valid location,
 * lets enterState take over when stationary or without a valid location but GPS is ready, and
 * otherwise stays put. createChild resets or notifies, then resolves the next handler through the
 * module registry, and decode builds log text from static tables shared by all instances.
 */
package com.fenronor.jedai.core.internal;

public final class SessionState extends AbstractLocationTracker {
  private static short[] encodedShorts;
  /**
   * toggle and counter are reassigned by each method with sums taken modulo 128, and getVersion's
   * result depends on toggle's parity.
   */
  private static int toggle = 1;
  /**
   * Added to decode's firstChar argument to form the first character of each string.
   */
  private static int charOffset = -1177119881;
  private static int counter;
  /**
   * Byte steps that decode walks backwards from a computed cursor to build each following
   * character.
   */
  private static byte[] encoded = {-19, -114, 125, 108, 97, -41, -99, 127, -127, 109, 63, -64, -112, 127, 123, 66, -98,
          -91, -99, 127, -127, 77, 95, -44, 109, -110, 77, -113, 109, -105, 123, -120, 73, 69, -62, 111, 101, 42, -64,
          -109, 105, 110, 73, -120, -107, 100, -102, 97, -107, 48, -39, 37, -55, 116, 71, 99, -127, 127, -109, -63,
          41, 107, -101, 104, -109, -111, 125, -60, 32, -105, -37, 41, 107, -105, 106, -110, -102, -43, 42, 102, -103,
          96, -59, 49, -34, 36, -55, 116, 68, 106, 111, -107, 103, -100, 97, -104, 102, -58, 42, 102, -103, 96, -59,
          49, -33, 39, -55, 116, 71, 98, -101, -103, 121, -60, 60, -97, 99, -108, 107, -108, -98, -47, 63, -111, -103,
          99, -109, -63, 96, 82, 109, -108, 103, -103, -105, 100, 109, -98, -47, 63, -111, -103, 99, -109, -63, 43,
          107, -105, 108, -102, 108, 111, -105, -47, 116, 64, -109, 108, -77, 113, -109, 105, -123, 118, -73, -15, 27,
          40, 5, -7, 8, -87, 79, 2, -5, 8, -18, 0, 6, 0, -10, 22, -85, 70, -4, 6, 10, -81, 81, -4, -17, 8, -79, 9, 69,
          2, -5, -9, 5, -7, 8, -87, 76, 6, -87, 70, 13, -20, -71, 70, -4, 6, -22, 25, -40, 40, -8, -36, -62, 11, 46,
          -27, -20, -93, -29, 82, 98, 76, 73, -77, 65, -70, 71, -66, 64, -32, 15, 76, -80, 65, -32, 25, -70, 69, -89,
          71, -79, -79, 70, -73, -76, -72, -9, 24, -75, -90, 65, -8, 12, 64, -65, 70, -29, -30, -36, -20, -62, -57,
          61, -49, 52, -55, 48, -50, 110, -127, -62, 62, -49, 110, -120, -59, 60, -49, 41, -57, -63, -57, 49, -47,
          108, -106, 59, 40, -49, 118, -126, -50, 49, -56, 109, -9, 68, -76, 71, -68, -66, 82, -21, 15, -72, -12, 17,
          -72, -68, -13, 16, -73, -12, 6, 68, -72, 69, -67, -75, -6, 1, 75, -80, -4, 19, -80, 76, -69, 68, -69, -79,
          -2, 16, -66, -74, 76, -68, -18, 12, 70, -23, 6, 77, -84, -7, 6, -68, 70, -86, 89, -104, 104, -72, -100, -58,
          -69, 68, -101, 89, -69, 65, -83, 94, -97};
  private static int indexOffset = -1870342213;
  /**
   * Added to the length argument; a sum of -1 makes decode take the length from the table instead.
   */
  private static int valueOffset = 68;

  /**
   * Stores the registry and trip-detection context in inherited fields that createCopy and
   * createChild read later.
   */
  public SessionState(ModuleRegistry registry, TripDetectionContext locationTracker) {
    callback = registry;
    tracker = locationTracker;
  }
  
  @Override
  public final AbstractLocationTracker createCopy() {
    long now = tracker.clock.getCurrentTimeMillis();
    String tag = decode(1870342213, (short)0, 1177119985, -69, (byte)108).intern();
    int steps = computeSteps(true);
    logger.fine(decode(1870342262, (short)0, 1177119954, -69, (byte)-110).intern(), new Object[] { Integer.valueOf(steps), Integer.valueOf(30), Boolean.valueOf(isStationary()) });
    // At 30 or more steps the tracker is marked ready and its start time reset to now; for example
    // 29 steps skips both calls.
    if ((steps >= 30 ? 0 : 1) == 0)
    {
      markReady();
      setStartTime(now);
      int next = toggle + 21;
      counter = next % 128;
      int parity = next % 2;
    }
    // When no update is due, the timing values are logged and control passes to state 0 without
    // forcing.
    if (!shouldUpdate(now))
    {
      String message = new StringBuilder().append(tag).append(decode(1870342378, (short)0, 1177119959, -69, (byte)-3).intern()).append(getTimestamp()).append(decode(1870342431, (short)0, 1177119913, -69, (byte)-19).intern()).append(now).append(decode(1870342437, (short)0, 1177119913, -69, (byte)-76).intern()).append(1500000L).append(decode(1870342476, (short)0, 1177119913, -69, (byte)58).intern()).append(1500000L).toString();
      logger.fine(message);
      return createChild(0, false);
    }
    // The 64-or-5 test holds only when stationary, so this branch runs when the device is
    // stationary or its location is not valid.
    if ((!isStationary() ? 64 : 5) != 64 || !isLocationValid())
    {
      // With GPS ready, the result of enterState replaces this state.
      if (isGpsReady()) {
        return enterState(tag);
      }
      String message = new StringBuilder().append(tag).append(decode(1870342573, (short)0, 1177119954, -69, (byte)-70).intern()).toString();
      logger.fine(message);
      int next = toggle + 81;
      counter = next % 128;
      int parity = next % 2;
      return this;
    }
    String message = new StringBuilder().append(tag).append(decode(1870342514, (short)0, 1177119959, -69, (byte)-67).intern()).toString();
    // Moving with a valid location: refresh runs before handing off to state 0 with force set.
    refresh();
    logger.fine(message);
    return createChild(0, true);
  }
  
  @Override
  public final int getVersion()
  {
    int next = toggle + 45;
    counter = next % 128;
    // An odd toggle+45 yields 3 and an even one 2; for example toggle 1 gives 46 and version 2.
    int version = (next % 2 != 0 ? 93 : 69) != 93 ? 2 : 3;
    int after = toggle + 25;
    counter = after % 128;
    int parity = after % 2;
    return version;
  }
  
  @Override
  protected final AbstractLocationTracker createChild(int state, boolean force)
  {
    int next = counter + 25;
    toggle = next % 128;
    int parity = next % 2;
    check: {
      // State 0 resets with the caller's force flag, then notifies the listener with code 2 and
      // the state.
      if (state == 0)
      {
        int step = counter + 19;
        toggle = step % 128;
        int stepParity = step % 2;
        resetState(force);
        tracker.notifyListener(2, state);
      }
      else if (state == 2)
      {
        int step = toggle + 95;
        counter = step % 128;
        if ((step % 2 != 0 ? 3 : 64) != 64)
        {
          boolean available = isAvailable();
          int zero = 0;
          int unavailable;
          try
          {
            int unused = 97 / 0;
            unavailable = !available ? 1 : zero;
          }
          catch (Throwable e)
          {
            throw e;
          }
          if (unavailable == 1) {
            break check;
          }
        }
        else if ((isAvailable() ? 66 : 44) == 44)
        {
          break check;
        }
        if ((isMoving() ? 87 : 25) != 25) {
          tracker.notifyListener(2, state);
        }
      }
    }
    // Every state, including any not matched above, ends with this registry lookup, and the
    // handler it returns becomes the next tracker.
    AbstractLocationTracker handler = callback.getHandler(state);
    int last = toggle + 11;
    counter = last % 128;
    int lastParity = last % 2;
    return handler;
  }
  
  private static String decode(int index, short shift, int firstChar, int lengthBase, byte mask)
  {
    StringBuilder builder = new StringBuilder();
    int length = lengthBase + valueOffset;
    int zero = 0;
    int position = 1;
    int fromTable;
    // With the calls in this class, lengthBase -69 plus valueOffset 68 gives -1, so the length is
    // read from the table.
    if (length == -1) {
      fromTable = 1;
    } else {
      fromTable = 0;
    }
    if (fromTable != 0)
    {
      int next = toggle + 37;
      counter = next % 128;
      if ((next % 2 != 0 ? 51 : 18) != 51)
      {
        if ((encoded != null ? 1 : 0) == 0) {
          length = (short)(encodedShorts[indexOffset + index] + valueOffset);
        } else {
          length = (byte)(encoded[indexOffset + index] + valueOffset);
        }
      }
      else
      {
        byte[] bytes = encoded;
        try
        {
          int unused = ((Object[]) null).length;
        }
        catch (Throwable e)
        {
          throw e;
        }
        if (bytes == null) {
          length = (short)(encodedShorts[indexOffset + index] + valueOffset);
        } else {
          length = (byte)(encoded[indexOffset + index] + valueOffset);
        }
      }
    }
    if ((length > 0 ? 1 : 0) != 0)
    {
      // The cursor starts at the last table entry of the string's span, after the entry holding
      // its length, and moves down by one per character.
      int cursor = index + length - 2 + indexOffset + ((fromTable != 0 ? 0 : 1) != 1 ? 1 : zero);
      char c = (char)(firstChar + charOffset);
      builder.append(c);
      // each following character is the previous one plus a masked table value, read backwards
      while (position < length)
      {
        byte[] bytes = encoded;
        int nextCursor;
        short delta;
        if (bytes != null)
        {
          nextCursor = cursor - 1;
          // The shift argument is added to each table value before it is XORed with mask.
          delta = (byte)(bytes[cursor] + shift);
        }
        else
        {
          short[] shorts = encodedShorts;
          nextCursor = cursor - 1;
          delta = (short)(shorts[cursor] + shift);
        }
        c += delta ^ mask;
        cursor = nextCursor;
        builder.append(c);
        position++;
        int next = toggle + 17;
        counter = next % 128;
        int parity = next % 2;
      }
    }
    return builder.toString();
  }
}
