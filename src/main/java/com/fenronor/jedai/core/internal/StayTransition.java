/*
 * Holds one stay as an ActivityRecord: its latitude and longitude, the start and stop location
 * pairs whose Long keys serve as the record's start and stop location ids, and a label for each
 * end. The constructor passes the timestamps and those ids to ActivityRecord along with fixed
 * arguments, and the getters read the ids back from the pairs. equals and hashCode both cover the
 * coordinates and labels. Most methods also step two static counters shared by all instances, each
 * kept in 0..127.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

public final class StayTransition extends ActivityRecord {
    /**
     * flowState and flowCounter are static, so every instance and thread reads and advances the
     * same pair of values, and each update stores a sum modulo 128.
     */
    private static int flowState = 1;
    /**
     * Constant mixed into every character that decryptString writes.
     */
    private static long xorKey2 = 2262004644463837549L;
    private static int flowCounter = 0;
    final double latitude;
    final double longitude;
    /**
     * The Long in each pair is what getStartLocationId and getStopLocationId return and what the
     * constructor passes to ActivityRecord.
     */
    final Pair<Long, Location> startLocationPair;
    final Pair<Long, Location> stopLocationPair;
    String startLabel;
    String stopLabel;

    public StayTransition(double latitude, double longitude, long startTimestamp, long stopTimestamp, long startElapsedTime, long stopElapsedTime, Pair<Long, Location> startLocationPair, Pair<Long, Location> stopLocationPair, String startLabel, String stopLabel) {
        // Unboxing startLocationPair.first and stopLocationPair.first here means a null pair or a
        // null first value throws NullPointerException before any field is set.
        super(0L, startTimestamp, stopTimestamp, startElapsedTime, stopElapsedTime, 4, startLocationPair.first.longValue(), stopLocationPair.first.longValue(), 2, 0, 32, 0, 0, 0, false);
        this.latitude = latitude;
        this.longitude = longitude;
        this.startLocationPair = startLocationPair;
        this.stopLocationPair = stopLocationPair;
        this.startLabel = startLabel;
        this.stopLabel = stopLabel;
    }

    @Override
    public final long getStartLocationId() {
        // With flowCounter at 0 the sum is 123, so flowState becomes 123 and the odd sum skips the
        // branch below and returns the start id.
        int state = flowCounter + 123;
        flowState = state % 128;
        long locationId = this.startLocationPair.first.longValue();
        // The even path always throws a NullPointerException
        if (state % 2 == 0) {
            ((StayTransition) null).superHashCode();
        }
        return locationId;
    }

    @Override
    public final long getStopLocationId() {
        int state = flowCounter + 97;
        flowState = state % 128;
        long locationId = this.stopLocationPair.first.longValue();
        // Unlike getStartLocationId, this also writes flowCounter; from flowCounter 0, flowState
        // becomes 97 and flowCounter becomes 104, which is even, so the stop id is returned.
        state = flowState + 7;
        flowCounter = state % 128;
        if (state % 2 == 0) {
            return locationId;
        }
        // The odd path always throws a NullPointerException
        ((StayTransition) null).superHashCode();
        return locationId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Each separator comes from decryptString and is interned, field values are appended
        // between the separators, and each label is followed by a single quote.
        builder.append(decryptString("").intern());
        builder.append(this.latitude);
        builder.append(decryptString("").intern());
        builder.append(this.longitude);
        builder.append(decryptString("").intern());
        builder.append(this.startLocationPair);
        builder.append(decryptString("").intern());
        builder.append(this.stopLocationPair);
        builder.append(decryptString("").intern());
        builder.append(this.startLabel);
        builder.append('\'');
        builder.append(decryptString("").intern());
        builder.append(this.stopLabel);
        builder.append('\'');
        builder.append('}');
        String result = builder.toString();
        int state = flowCounter + 111;
        flowState = state % 128;
        if (state % 2 != 0) {
            return result;
        }
        // The even path always throws an ArithmeticException
        int crash = 60 / 0;
        return result;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Each double is folded to an int by XORing the high and low 32 bits of its raw bits, so
        // 0.0 and -0.0 hash differently while all NaNs share one value.
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (latitudeBits ^ latitudeBits >>> 32);
        result = result * 31 + (int) (longitudeBits ^ longitudeBits >>> 32);
        // Null pairs and labels contribute 0, and each field's hash is added and then multiplied
        // by 31 before the next one is added.
        result = (result * 31 + (this.startLocationPair != null ? this.startLocationPair.hashCode() : 0)) * 31;
        int fieldHash;
        if (this.stopLocationPair != null) {
            int state = flowCounter + 67;
            flowState = state % 128;
            fieldHash = this.stopLocationPair.hashCode();
            if (state % 2 == 0) {
                int crash = 62 / 0;
            }
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        if (this.startLabel != null) {
            int state = flowState + 69;
            flowCounter = state % 128;
            fieldHash = this.startLabel.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        fieldHash = 0;
        if (this.stopLabel != null) {
            fieldHash = this.stopLabel.hashCode();
            int state = flowCounter + 79;
            flowState = state % 128;
        }

        // The stop label hash is added last with no further multiply, which completes the 31-based
        // chain that starts from ActivityRecord's hash.
        return result + fieldHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so only another StayTransition can
        // compare equal.
        if (other != null && this.getClass() == other.getClass()) {
            StayTransition transition = (StayTransition) other;
            mismatch: {
                // Fields are checked in this order: coordinates, start and stop timestamps, start
                // and stop location ids, then labels; any mismatch breaks out of the labelled
                // block.
                if (doubleEquals(this.latitude, transition.latitude) && doubleEquals(this.longitude, transition.longitude)) {
                    int state = flowCounter + 93;
                    flowState = state % 128;
                    long startTimestamp = this.getStartTimestamp();
                    long otherStartTimestamp = transition.getStartTimestamp();
                    if (state % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    if (startTimestamp != otherStartTimestamp) {
                        break mismatch;
                    }
                    if (this.getStopTimestamp() == transition.getStopTimestamp()
                            && this.getStartLocationId() == transition.getStartLocationId()) {
                        state = flowCounter + 111;
                        flowState = state % 128;
                        long stopLocationId = this.getStopLocationId();
                        long otherStopLocationId = transition.getStopLocationId();
                        if (state % 2 == 0) {
                            ((StayTransition) null).superHashCode();
                        }
                        if (stopLocationId != otherStopLocationId) {
                            break mismatch;
                        }
                        // Labels are compared by calling equals on this object's labels, so a null
                        // startLabel, or a null stopLabel once the start labels match, throws
                        // NullPointerException instead of comparing.
                        if (this.startLabel.equals(transition.startLabel) && this.stopLabel.equals(transition.stopLabel)) {
                            state = flowCounter + 49;
                            flowState = state % 128;
                            return true;
                        }
                    }
                }
            }
            int state = flowState + 39;
            flowCounter = state % 128;
            if (state % 2 != 0) {
                ((StayTransition) null).superHashCode();
                return false;
            }
        }
        return false;
    }

    /**
     * Uses Double.compare rather than ==, so two NaNs compare equal and 0.0 differs from -0.0,
     * which matches the bit-based folding in hashCode.
     */
    public static boolean doubleEquals(double first, double second) {
        int state = flowState + 57;
        flowCounter = state % 128;
        int comparison = Double.compare(first, second);
        if (state % 2 != 0) {
            int crash = 4 / 0;
        }
        if (comparison != 0) {
            return false;
        }
        state = flowState + 75;
        flowCounter = state % 128;
        return true;
    }

    // Decodes an obfuscated string literal; the first char is the key
    private static String decryptString(String encrypted) {
        // A null argument leaves encoded null, so the read of encoded[0] below throws
        // NullPointerException.
        char[] encoded = null;
        if (encrypted != null) {
            int state = flowCounter + 11;
            flowState = state % 128;
            encoded = encrypted.toCharArray();
            if (state % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        int index = 1;

        // Loops until index reaches the input length; the counter parity on each pass decides
        // where the current char is written and how far index advances.
        while (true) {
            if (index >= encoded.length) {
                String result = new String(decoded);
                int state = flowState + 117;
                flowCounter = state % 128;
                if (state % 2 == 0) {
                    return result;
                }
                ((StayTransition) null).superHashCode();
                return result;
            }

            int state = flowState + 69;
            flowCounter = state % 128;
            if (state % 2 != 0) {
                decoded[index >> 1] = (char) (int) ((encoded[index] ^ index / key) + xorKey2);
                index += 115;
                continue;
            }
            decoded[index - 1] = (char) (int) (encoded[index] ^ index * key ^ xorKey2);
            index++;
        }
    }

    /**
     * Returns ActivityRecord's hash, skipping this class's field-based hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
