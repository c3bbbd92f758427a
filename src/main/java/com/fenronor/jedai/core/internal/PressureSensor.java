/*
 * Monitors the device pressure sensor by passing Sensor.TYPE_PRESSURE, the injected source and the
 * Handler named "manager" to AbstractSensorMonitor, which handles the rest of the sensor work.
 * getStatus builds its text by looking up characters in a static char table.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The Class PressureSensor.
 */
public final class PressureSensor extends AbstractSensorMonitor {

    /**
     * Instantiates a new pressure sensor.
     *
     * @param sensorManager sensor manager.
     * @param sti           the sensor tracker
     * @param manager       the manager
     */
    @Inject
    public PressureSensor(final SensorManager sensorManager, final PressureSensorSource sti,
                          @Named("manager") final Handler manager) {
        super(sensorManager, sti, Sensor.TYPE_PRESSURE, manager);
    }

    @Override
    public String getStatus() {
        // Only strParam and the offset 127 are read on the char-mode path. The null arguments
        // belong to the other branches.
        return decryptString(null, null, 127, "").intern();
    }

    private static boolean charMode = true;
    private static boolean byteMode = true;
    private static int modulus = 120;
    private static char[] charKey = {

    };

    /**
     * Walks the input from its last element to its first and maps each element through charKey,
     * then subtracts modulus. The index adds offset in char mode and subtracts it in the other
     * modes. charMode is checked first.
     */
    private static String decryptString(String charParam, int[] ints, int offset, String strParam) {
        char[] inputChars;
        byte[] inputBytes;
        char[] output;

        // ISO-8859-1 turns each char into one signed byte, so 0xC8 becomes -56, and adding the
        // offset 127 gives index 71.
        inputBytes = strParam != null ? strParam.getBytes(StandardCharsets.ISO_8859_1) : null;
        inputChars = charParam != null ? charParam.toCharArray() : null;
        char[] key = charKey;
        int mod = modulus;
        int len;

        if (charMode) {
            len = inputBytes.length;
            output = new char[len];
            for (int i = 0; i < len; i++) {
                output[i] = (char) ((key[inputBytes[len - 1 - i] + offset]) - mod);
            }
            return new String(output);
        } else if (byteMode) {
            len = inputChars.length;
            output = new char[len];
            for (int j = 0; j < len; j++) {
                output[j] = (char) ((key[inputChars[len - 1 - j] - offset]) - mod);
            }
            return new String(output);
        } else {
            len = ints.length;
            output = new char[len];
            for (int i = 0; i < len; i++) {
                output[i] = (char) ((key[ints[len - 1 - i] - offset]) - mod);
            }
            return new String(output);
        }
    }

}
