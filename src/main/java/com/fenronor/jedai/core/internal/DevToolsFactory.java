/*
 * Builds DevTools through EnvironmentModule.provideDevTools, passing one value pulled from each of
 * four providers (VisitController, VisitDao, ReportScheduler, SensorDataLogger) on every get()
 * call. The result is null-checked with a message assembled by the private decoder. The decoder
 * reads the static short or byte table using the offset, shift and seed values set in the static
 * initializer. The static sequence and counter fields are rewritten by create(), get() and the
 * decoder alike, so all instances share them.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.DevTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevToolsFactory implements Factory {
  private static int sequence;

  private static int counter;

  private static int seed;

  private static short shortTable[];

  private static byte byteTable[];

  private static int offset;

  private static int shift;

  private final EnvironmentModule module;

  private final Provider<VisitController> locationProvider;

  private final Provider<VisitDao> activityProvider;

  private final Provider<ReportScheduler> settingsProvider;

  private final Provider<SensorDataLogger> storageProvider;
  static {
    sequence = 1;
    seed = 563905579;
    byteTable = new byte[]{};
    offset = 1953380781;
    shift = 19;
  }

  private DevToolsFactory(
      EnvironmentModule module,
      Provider<VisitController> locationProvider,
      Provider<VisitDao> activityProvider,
      Provider<ReportScheduler> settingsProvider,
      Provider<SensorDataLogger> storageProvider
  ) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.activityProvider = activityProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static DevToolsFactory create(
      EnvironmentModule module,
      Provider<VisitController> locationProvider,
      Provider<VisitDao> activityProvider,
      Provider<ReportScheduler> settingsProvider,
      Provider<SensorDataLogger> storageProvider
  ) {
    DevToolsFactory factory = new DevToolsFactory(module,
        locationProvider,
        activityProvider,
        settingsProvider,
        storageProvider);
    int step = sequence + 23;
    counter = step % 128;
    if ((step % 2 != 0 ? 0 : 1) != 0) {
      return factory;
    }
    try {
      int unused = ((Object[]) null).length;
      return factory;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public final Object get() {
    int step = counter + 7;
    sequence = step % 128;
    int parity = step % 2;
    // Providers are queried in argument order on each call, so an unscoped provider supplies a new
    // dependency per DevTools; checkNotNull throws NullPointerException with the built message if
    // the module returns null, and that message is built on every call because it is an ordinary
    // argument.
    DevTools devTools = Preconditions.checkNotNull(
        module.provideDevTools(
            locationProvider.get(),
            activityProvider.get(),
            settingsProvider.get(),
            storageProvider.get()
        ),
        decodeString(
        -1953380781,
        (short) 6,
        -563905512,
        37,
        (byte) 0
        ).intern()
    );
    int nextStep = sequence + 43;
    counter = nextStep % 128;
    if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
      return devTools;
    }
    try {
      int unused = 73 / 0;
      return devTools;
    } catch (Throwable e) {
      throw e;
    }
  }

  // Decodes an obfuscated string from the short or byte lookup table.
  private static String decodeString(int index, short delta, int firstChar, int lengthBase, byte mask) {
    StringBuilder builder = new StringBuilder();
    // The target length is lengthBase plus shift; with 37 and 19 as passed from get() it is 56,
    // and only a sum of exactly -1 makes the length come from the table instead.
    int length = lengthBase + shift;
    int lengthFromTable;
    if (length == -1) {
      lengthFromTable = 1;
    } else {
      lengthFromTable = 0;
    }
    if (lengthFromTable != 0) {
      int step = sequence + 41;
      counter = step % 128;
      if ((step % 2 != 0 ? 82 : 24) != 82) {
        if (byteTable == null) {
          // A table entry plus shift, narrowed back to short or byte, becomes the length; the byte
          // table is used whenever it is non-null.
          length = (short) (shortTable[offset + index] + shift);
        } else {
          length = (byte) (byteTable[offset + index] + shift);
        }
      } else {
        byte[] bytes = byteTable;
        try {
          int unused = ((Object[]) null).length;
        } catch (Throwable e) {
          throw e;
        }
        if (bytes == null) {
          length = (short) (shortTable[offset + index] + shift);
        } else {
          length = (byte) (byteTable[offset + index] + shift);
        }
      }
    }
    // A zero or negative length returns an empty string without touching either table.
    if ((length > 0 ? 1 : 0) == 1) {
      // Reading starts near the end of the slice, at index + length - 2 + offset, one position
      // further when the length came from the table, and then moves downward.
      int start = index + length - 2 + offset;
      int adjust;
      if ((lengthFromTable != 0 ? 63 : 13) != 13) {
        int step = counter + 47;
        sequence = step % 128;
        if (step % 2 == 0) {}
        adjust = 1;
      } else {
        adjust = 0;
      }
      int position = start + adjust;
      // The first character is firstChar plus seed narrowed to char, and it is emitted before any
      // table read.
      char current = (char) (firstChar + seed);
      builder.append(current);
      int count = 1;
      while (count < length) {
        int loopStep = sequence + 39;
        counter = loopStep % 128;
        int loopParity = loopStep % 2;
        int nextPosition;
        short value;
        if ((byteTable != null ? 0 : 1) != 0) {
          short[] shorts = shortTable;
          nextPosition = position - 1;
          value = (short) (shorts[position] + delta);
        } else {
          byte[] bytes = byteTable;
          nextPosition = position - 1;
          value = (byte) (bytes[position] + delta);
        }
        // Each later char is the previous one plus (table value + delta) XOR mask, so every char
        // depends on all earlier ones; the compound assignment wraps the sum modulo 65536.
        current += value ^ mask;
        position = nextPosition;
        builder.append(current);
        count++;
        int endStep = sequence + 67;
        counter = endStep % 128;
        int endParity = endStep % 2;
      }
    }
    return builder.toString();
  }

}
