/*
 * Holds one outgoing request: its payload string, algorithm type id, priority and owning
 * Checkable. Each instance creates its own fixed thread pool when constructed. The static block
 * runs initTables before poolSize is set, and poolSize is already 4 by the time any instance
 * initializer reads it. toString builds its labels through decodeText, and the flags set by
 * initTables decide which input branch decodeText uses.
 */
package com.fenronor.jedai.core.internal;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestTask {

    private static int keyOffset;
    private static boolean primaryFlag;
    static int stateCounter;
    private static boolean secondaryFlag;
    private static char[] charTable;
    private static int poolSize;
    static int stateIndex;


    static {
        stateIndex = 1;
        initTables();
        poolSize = 4;
        // stateCounter can only be read after this class finishes initializing, so here it is
        // still 0 and stateIndex becomes (0 + 33) % 128 = 33.
        stateIndex = (stateCounter + 33) % 128;
    }

    private Checkable owner;
    final String payload;
    private final Map<String, String> headers;
    public final int algorithmTypeId;
    public final int priority;
    public ExecutorService executor;

    {
        // Instance initializers run before the constructor body, so every RequestTask gets a new
        // pool of poolSize threads.
        this.executor = Executors.newFixedThreadPool(poolSize);
    }

    public RequestTask(String payload, int logType, int priority, Checkable checkable) {
        this.payload = payload;
        this.algorithmTypeId = logType;
        // The constructor always sets headers to null, so toString prints "null" for them.
        this.headers = null;
        this.owner = checkable;
        this.priority = priority;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(decodeText(null, null, 127, "").intern()).append(this.executor).append(decodeText(null, null, 127, "").intern()).append(this.payload).append('\'').append(decodeText(null, null, 127, "").intern()).append(this.algorithmTypeId).append(decodeText(null, null, 127, "").intern()).append(this.headers).append('}').toString();
    }

    // Decodes text by reading the input in reverse and mapping each code through the character table.
    private static String decodeText(String t, int[] offs, int shift, String parsekey) {
        try {
            byte[] keyBytes = parsekey != null ? parsekey.getBytes("") : null;
            char[] keyChars = t != null ? t.toCharArray() : null;
            char[] charset = charTable;
            int xor = keyOffset;
            int offsB;
            int i;
            // initTables sets both flags true, so the byte-key branch is the one selected.
            if (secondaryFlag) {
                offsB = keyBytes.length;
                char[] res = new char[offsB];
                for (i = 0; i < offsB; ++i) {
                    // Every branch reverses its input: res[0] comes from the last element. A byte
                    // value is shifted up and a char or int value is shifted down before the table
                    // lookup, and keyOffset is then subtracted.
                    res[i] = (char) (charset[keyBytes[offsB - 1 - i] + shift] - xor);
                }

                return new String(res);
            } else if (primaryFlag) {
                offsB = keyChars.length;
                char[] res = new char[offsB];
                for (i = 0; i < offsB; ++i) {
                    res[i] = (char) (charset[keyChars[offsB - 1 - i] - shift] - xor);
                }

                return new String(res);
            } else {
                offsB = offs.length;
                char[] res = new char[offsB];

                for (i = 0; i < offsB; i++) {
                    res[i] = (char) (charset[offs[offsB - 1 - i] - shift] - xor);
                }

                return new String(res);
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only satisfies Java's rule that
            // this path must end.
            throw rethrow(thrown);
        }
    }

    static void initTables() {
        keyOffset = 236;
        primaryFlag = true;
        charTable = new char[]{};
        secondaryFlag = true;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs. Checked exceptions
        // pass through callers that never declare them.
        throw (T) thrown;
    }
}
