/*
 * Wraps the device's default accelerometer behind the checker contract: isEnabled looks the sensor
 * up and caches it in a field, canHandle registers the dispatcher's listener using rates taken
 * from a ScoredCandidate, and isRunning unregisters that listener. isEnabled has to be called
 * before canHandle, because canHandle returns false while the cached sensor is still null.
 * getStatus builds its text by passing a fixed int array through a Blowfish block routine.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import javax.inject.Inject;

/**
 * The Class AccelerometerSensor.
 */
public final class AccelerometerSensor extends AbstractChecker {

    /**
     * The sensor manager.
     */
    private SensorManager sensorManager;

    /**
     * The sensor.
     */
    private Sensor sensor;

    /**
     * The listener provider.
     */
    private AbstractListenerDispatcher<SensorEventListener> listenerProvider;

    /**
     * Instantiates a new accelerometer sensor.
     *
     * @param sensorManager the sensor manager
     * @param listener      the listener
     */
    @Inject
    public AccelerometerSensor(final SensorManager sensorManager, final SensorEventDispatcher listener) {
        this.sensorManager = sensorManager;
        this.listenerProvider = listener;
    }

    @Override
    public boolean canHandle(final Matchable matchable) {
        if (super.canHandle(matchable)) {
            if (sensor != null) {
                // The cast throws ClassCastException if a matchable that passes the parent check
                // is not a ScoredCandidate.
                ScoredCandidate poi = (ScoredCandidate) matchable;
                int sampleRateUs;
                // value is scaled by 1000 into the batching latency in microseconds, so 200 gives
                // 200000.
                int maxReportingLatencies = poi.value * 1000;
                if (poi.score > 0) {
                    // Turns score into a sampling period in microseconds: a score of 50 gives 1000
                    // / 50 = 20, then 20 * 1000 = 20000.
                    sampleRateUs = (int) (1000 / poi.score * 1000L);
                } else {
                    // A zero or negative score would make the division above meaningless, so it
                    // falls back to 0, the value of SensorManager.SENSOR_DELAY_FASTEST.
                    sampleRateUs = 0;
                }
                // The result is whether the framework accepted the registration, so a refused
                // registration makes canHandle return false.
                return sensorManager.registerListener(listenerProvider.getListener(), sensor, sampleRateUs, maxReportingLatencies);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isEnabled() {
        // Refreshes the cached sensor that canHandle depends on, so this call is a lookup with a
        // side effect and not a pure query.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        return (sensor == null) ? false : true;
    }

    @Override
    public boolean isRunning() {
        if (super.isRunning()) {
            // Removes the dispatcher's listener from every sensor it was registered with, but only
            // when the parent reports running, and then returns true.
            sensorManager.unregisterListener(listenerProvider.getListener());
            return true;
        }
        return false;
    }

    @Override
    public String getStatus() {
        return decryptString(new int[] {

        }, 13).intern();
    }

    private static int[] key;

    /**
     * Reads the ints two at a time and splits each one into its high and low 16-bit chars. Each
     * four-char block goes through BlowfishBlockCipher with the flag false, and the result is cut
     * to paramsLength chars. If there is an odd trailing int, it is buffered but never written
     * out.
     */
    private static String decryptString(int[] inputText, int paramsLength) {
        char[] output;
        int roundSize = 2;
        int keyIndex = 0;
        int dataIndex = 0;
        output = new char[inputText.length << 1];
        int[] data = new int[roundSize];
        // The routine works on a copy, so the block routine cannot change the static key array.
        int[] blowfishRoundKey = key.clone();

        while (dataIndex < inputText.length) {
            data[keyIndex] = inputText[dataIndex];
            dataIndex++;
            keyIndex++;
            if (keyIndex == roundSize) {
                char[] block = new char[roundSize << 1];
                block[0] = (char) (data[0] >> 16);
                block[1] = (char) (data[0]);
                block[2] = (char) (data[1] >> 16);
                block[3] = (char) (data[1]);

                BlowfishBlockCipher.encryptBlock(block, blowfishRoundKey, false);

                // After the second int, dataIndex is 2 and the block fills slots 0 to 3. After the
                // fourth int it fills slots 4 to 7.
                output[(dataIndex << 1) - 4] = block[0];
                output[(dataIndex << 1) - 3] = block[1];
                output[(dataIndex << 1) - 2] = block[2];
                output[(dataIndex << 1) - 1] = block[3];
                keyIndex = 0;
            }
        }
        return new String(output, 0, paramsLength);
    }

    static {
        key = new int[] {};
    }

}
