package com.fenronor.jedai.core.internal;

public final class DetectionResult {
    private static int charShift = 132;
    private static boolean useChars = true;
    private static int callCounter;
    private static int phaseCounter = 1;
    private static char[] alphabet = {};
    private static boolean useBytes = true;
    public float confidence = 0.0f;
    public float distance = 0.0f;
    public float bearing = 0.0f;
    public float ratio = 0.0f;
    public boolean enabled = false;
    boolean pending = false;
    boolean active = false;
    public int count = 0;

    public final boolean isEnabled() {
        int step = callCounter + 115;
        phaseCounter = step % 128;
        boolean value = this.enabled;
        int next = phaseCounter + 35;
        callCounter = next % 128;
        return value;
    }

    public final boolean isPending() {
        int step = callCounter + 13;
        phaseCounter = step % 128;
        boolean value = this.pending;
        int next = phaseCounter + 27;
        callCounter = next % 128;
        if (next % 2 != 0) {
            // Dereferences null on purpose and throws a NullPointerException.
            ((DetectionResult) null).hashCode();
        }
        return value;
    }

    public final boolean isActive() {
        int step = callCounter + 51;
        phaseCounter = step % 128;
        boolean value = this.active;
        int next = callCounter + 83;
        phaseCounter = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        // Dereferences null on purpose and throws a NullPointerException.
        int length = ((Object[]) null).length;
        return value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.confidence);
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.distance);
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.bearing);
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.ratio);
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.enabled);
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.pending);
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.active);
        sb.append(decode(127, null, null, "").intern());
        sb.append(this.count);
        sb.append('}');
        String text = sb.toString();
        int step = callCounter + 59;
        phaseCounter = step % 128;
        if (step % 2 != 0) {
            return text;
        }
        // Dereferences null on purpose and throws a NullPointerException.
        int length = ((Object[]) null).length;
        return text;
    }

    // Decodes an obfuscated string constant from bytes, chars or code points through the alphabet table.
    private static String decode(int shift, int[] codes, String chars, String bytesSource) {
        try {
            byte[] bytes = null;
            if (bytesSource != null) {
                bytes = bytesSource.getBytes("");
                int step = callCounter + 29;
                phaseCounter = step % 128;
            }
            char[] charArray = chars != null ? chars.toCharArray() : null;
            char[] table = alphabet;
            int offset = charShift;
            int index = 0;
            if (useBytes) {
                int length = bytes.length;
                char[] decoded = new char[length];
                int position = 0;
                while (position < length) {
                    int step = callCounter + 79;
                    phaseCounter = step % 128;
                    if (step % 2 == 0) {
                        decoded[position] = (char) (table[bytes[length << position] >> shift] / offset);
                        position += 6;
                        continue;
                    }
                    decoded[position] = (char) (table[bytes[length - 1 - position] + shift] - offset);
                    position++;
                }
                return new String(decoded);
            }
            if (useChars) {
                int length = charArray.length;
                char[] decoded = new char[length];
                while (index < length) {
                    int step = callCounter + 19;
                    phaseCounter = step % 128;
                    if (step % 2 == 0) {
                        decoded[index] = (char) (table[charArray[length % 0 - index] - shift] - offset);
                        index += 26;
                    } else {
                        decoded[index] = (char) (table[charArray[length - 1 - index] - shift] - offset);
                        index++;
                    }
                    int next = phaseCounter + 31;
                    callCounter = next % 128;
                }
                return new String(decoded);
            }
            int length = codes.length;
            char[] decoded = new char[length];
            for (int position = 0; position < length; position++) {
                int step = callCounter + 87;
                phaseCounter = step % 128;
                decoded[position] = (char) (table[codes[length - 1 - position] - shift] - offset);
            }
            return new String(decoded);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
