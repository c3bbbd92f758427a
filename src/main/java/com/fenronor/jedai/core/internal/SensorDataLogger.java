/*
 * Extends SensorReadingAggregator so that each sensor callback first runs the parent's handling.
 * If the public enabled flag is set, it then writes a record to the injected LogFileWriter and to
 * the class logger. A record is the type name, the current clock time and each value, joined by a
 * decoded separator, with a decoded placeholder for null values. Static tables set in initStatics
 * feed unscrambleText, and every method steps the static indexSeed and nextIndex counters modulo
 * 128.
 */
package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.sensors.SensorType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SensorDataLogger extends SensorReadingAggregator {
   private static int keyBase;
   private static byte[] byteTable;
   private static int nextIndex;
   private static int keyShift;
   private static short[] shortTable;
   private static int keyOffset;
   private static final JedAILogger logger;
   private final LogFileWriter sink;
   private static int indexSeed;
   /**
    * Off by default, so no record is written until a caller sets it; the parent callbacks run
    * either way.
    */
   public boolean enabled = false;

   static {
      indexSeed = 1;
      // Must run before any unscrambleText call, because it fills the tables and offsets that
      // method reads.
      initStatics();
      logger = JedAILogger.getLogger(SensorDataLogger.class.getName());
      int step = nextIndex + 69;
      indexSeed = step % 128;
      if ((step % 2 == 0 ? 18 : 78) != 78) {
         try {
            int quotient = 37 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   /**
    * The Clock goes to the parent, and log reads it back through the inherited clock field.
    */
   @Inject
   public SensorDataLogger(LogFileWriter sink, Clock clock) {
      super(clock);
      this.sink = sink;
   }

   /**
    * The line carries clock time twice, once added by log and once as the last value, next to the
    * reading's own timestamp.
    */
   @Override
   public final void onAxisReadingWithTime(float x, float y, float z, long timestamp) {
      int step = indexSeed + 73;
      nextIndex = step % 128;
      int parity = step % 2;
      super.onAxisReadingWithTime(x, y, z, timestamp);
      this.log(SensorType.AXIS_READING_WITH_TIME, x, y, z, timestamp, this.clock.getCurrentTimeMillis());
      int nextStep = nextIndex + 35;
      indexSeed = nextStep % 128;
      if ((nextStep % 2 == 0 ? 38 : 65) != 65) {
         try {
            int length = ((Object[]) null).length;
            return;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   @Override
   public final void onAxisReading(float x, float y) {
      int step = nextIndex + 113;
      indexSeed = step % 128;
      // Both branches log x and y in the same order; one builds the varargs array by hand.
      if ((step % 2 == 0 ? 0 : 1) != 1) {
         super.onAxisReading(x, y);
         SensorType type = SensorType.AXIS_READING;
         Object[] values = new Object[2];
         values[0] = x;
         values[1] = y;
         this.log(type, values);
      } else {
         super.onAxisReading(x, y);
         this.log(SensorType.AXIS_READING, x, y);
      }
      int nextStep = indexSeed + 39;
      nextIndex = nextStep % 128;
      int parity = nextStep % 2;
   }

   @Override
   public final void onBluetoothDeviceFound(BluetoothDevice device, int RSSI, int deviceClass) {
      int step = indexSeed + 45;
      nextIndex = step % 128;
      // Both branches log the device, RSSI and device class alike; the device is written through
      // its toString.
      if ((step % 2 != 0 ? 1 : 85) != 85) {
         super.onBluetoothDeviceFound(device, RSSI, deviceClass);
         SensorType type = SensorType.BLUETOOTH_DEVICE;
         Object[] values = new Object[3];
         values[0] = device;
         values[1] = RSSI;
         values[2] = deviceClass;
         this.log(type, values);
      } else {
         super.onBluetoothDeviceFound(device, RSSI, deviceClass);
         this.log(SensorType.BLUETOOTH_DEVICE, device, RSSI, deviceClass);
      }
      int nextStep = nextIndex + 19;
      indexSeed = nextStep % 128;
      int parity = nextStep % 2;
   }

   @Override
   public final void onLocationChanged(Location location) {
      int step = indexSeed + 89;
      nextIndex = step % 128;
      int parity = step % 2;
      super.onLocationChanged(location);
      // A null location still reaches the parent but writes no record. Otherwise eight fields are
      // logged, ending with the fix time and elapsed realtime nanos.
      if ((location != null ? 92 : 25) != 25) {
         long elapsedRealtimeNanos = location.getElapsedRealtimeNanos();
         this.log(SensorType.LOCATION, location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(), location.getBearing(), location.getProvider(), location.getTime(), elapsedRealtimeNanos);
         int nextStep = indexSeed + 43;
         nextIndex = nextStep % 128;
         int nextParity = nextStep % 2;
      }
   }

   @Override
   public final void onStateChanged(int state, boolean isScanning, long msStart) {
      int step = indexSeed + 3;
      nextIndex = step % 128;
      int parity = step % 2;
      super.onStateChanged(state, isScanning, msStart);
      this.log(SensorType.STATE, state, isScanning, msStart);
      int nextStep = indexSeed + 89;
      nextIndex = nextStep % 128;
      if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
         return;
      }
      try {
         int length = ((Object[]) null).length;
         return;
      } catch (Throwable e) {
         throw e;
      }
   }

   // Writes the sensor type, the current time and the given values as one line when logging is enabled.
   private void log(SensorType type, Object... values) {
      if (!this.enabled) {
         return;
      }

      // The layout is the type name, a separator and the clock millis, then a separator and a
      // value for each argument. For example, three values give five fields: type, time and the
      // three values.
      StringBuilder builder = new StringBuilder(type.name());
      builder.append(unscrambleText(-1915739961, (short) 43, -107716149, -85, (byte) 0).intern());
      builder.append(this.clock.getCurrentTimeMillis());
      int length = values.length;
      for (int index = 0; (index < length ? 0 : 1) != 1; index++) {
         int step = indexSeed + 115;
         nextIndex = step % 128;
         int parity = step % 2;
         Object value = values[index];
         builder.append(unscrambleText(-1915739961, (short) 43, -107716149, -85, (byte) 0).intern());
         // Null values are written as a decoded placeholder rather than through toString.
         builder.append((value != null ? 36 : 41) != 36 ? unscrambleText(-1915739960, (short) 59, -107716048, -85, (byte) 0).intern()
               : value.toString());
      }
      // The logger gets a copy with tabs turned into spaces, while the sink receives the line
      // unchanged.
      logger.info(unscrambleText(-1915739956, (short) -111, -107716076, -85, (byte) 0).intern(), builder.toString().replace('\t', ' '));
      this.sink.log(builder.toString());
      int step = nextIndex + 47;
      indexSeed = step % 128;
      if ((step % 2 == 0 ? 70 : 20) != 70) {
         return;
      }
      try {
         ((SensorDataLogger) null).superHashCode();
         return;
      } catch (Throwable e) {
         throw e;
      }
   }

   // Decodes a string from the static key tables.
   private static String unscrambleText(int index, short delta, int firstChar, int lengthOffset, byte mask) {
      StringBuilder builder = new StringBuilder();
      // Length is lengthOffset plus keyShift, and only a sum of -1 makes it come from byteTable,
      // or from shortTable when byteTable is null. The calls in log pass -85, which with keyShift
      // 84 gives -1, so they read their length from a table.
      int length = lengthOffset + keyShift;
      int fromTable;
      if ((length == -1 ? 21 : 63) != 63) {
         fromTable = 1;
      } else {
         fromTable = 0;
      }
      if ((fromTable != 0 ? 1 : 0) != 0) {
         if ((byteTable != null ? 0 : 1) != 0) {
            length = (short) (shortTable[keyBase + index] + keyShift);
         } else {
            int step = nextIndex + 69;
            indexSeed = step % 128;
            length = (byte) (step % 2 == 0 ? byteTable[index % keyBase] >> keyShift : byteTable[keyBase + index] + keyShift);
         }
      }
      // A length of zero or less returns an empty string.
      if ((length > 0 ? 1 : 0) != 0) {
         // The walk starts at index + length - 2 + keyBase, plus one when the length came from a
         // table.
         int start = index + length - 2 + keyBase;
         int extra;
         if ((fromTable != 0 ? 1 : 0) != 0) {
            extra = 1;
         } else {
            int step = nextIndex + 75;
            indexSeed = step % 128;
            int parity = step % 2;
            extra = 0;
         }
         int position = start + extra;
         // The first char is firstChar plus keyOffset. In the shortTable path, each later char
         // adds the entry plus delta, XORed with mask, to the previous char as the position moves
         // one step down.
         char current = (char) (firstChar + keyOffset);
         builder.append(current);
         int step = nextIndex + 71;
         indexSeed = step % 128;
         int parity = step % 2;
         for (int count = 1; count < length; count++) {
            int loopStep = indexSeed + 117;
            nextIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            int nextPosition;
            int value;
            short entry;
            if ((byteTable != null ? 1 : 0) != 0) {
               int tableStep = nextIndex + 71;
               indexSeed = tableStep % 128;
               if (tableStep % 2 == 0) {
                  byte[] bytes = byteTable;
                  nextPosition = position + 107;
                  value = current % ((byte) (bytes[position] + delta) & mask);
               } else {
                  byte[] bytes = byteTable;
                  nextPosition = position - 1;
                  entry = (byte) (bytes[position] + delta);
                  value = current + (entry ^ mask);
               }
            } else {
               short[] shorts = shortTable;
               nextPosition = position - 1;
               entry = (short) (shorts[position] + delta);
               value = current + (entry ^ mask);
            }
            current = (char) value;
            position = nextPosition;
            builder.append(current);
         }
      }
      return builder.toString();
   }

   /**
    * Sets the offsets and key tables read by unscrambleText; the static initializer calls it
    * before the logger field is created.
    */
   static void initStatics() {
      keyOffset = 107716158;
      byteTable = new byte[]{};
      keyBase = 1915739961;
      keyShift = 84;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
