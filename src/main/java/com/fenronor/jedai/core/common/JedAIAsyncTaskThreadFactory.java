/*
 * Creates the threads of JedAIAsyncTask's executor, naming each with a decoded prefix followed by
 * a running number from threadNumber, starting at 1. decrypt turns its argument into that prefix,
 * using the argument's first char as a key. The static cipher fields are counters that all calls
 * share.
 */
package com.fenronor.jedai.core.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class JedAIAsyncTaskThreadFactory implements ThreadFactory {
    private static long cipherKey = -2931272608951678703L;
    private static int cipherOffset;
    private static int cipherState = 1;
    /**
     * Atomic so that threads made concurrently by the cached pool still get distinct numbers.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    JedAIAsyncTaskThreadFactory() {
    }

    private static String decrypt(String str) {
        char[] toCharArray = null;
        int i = cipherState + 85;
        cipherOffset = i % 128;
        if (str != null) {
            int i2 = cipherState + 83;
            cipherOffset = i2 % 128;
            if (i2 % 2 != 0) {
                toCharArray = str.toCharArray();
                ((JedAIAsyncTaskThreadFactory) null).superHashCode();
            } else {
                toCharArray = str.toCharArray();
            }
        }
        char c = toCharArray[0];
        char[] cArr = new char[(toCharArray.length - 1)];
        int i4 = 1;
        while (i4 < toCharArray.length) {
            int i3 = cipherOffset + 59;
            cipherState = i3 % 128;
            // Each output char is the input char one position further on, XORed with cipherKey and
            // with its index times the key char.
            cArr[i4 - 1] = (char) ((int) (((long) (((long) i4) * ((long) c))) ^ (toCharArray[i4] ^ cipherKey)));
            i4++;
        }
        return new String(cArr);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, new StringBuilder().append(decrypt("").intern()).append(this.threadNumber.getAndIncrement()).toString());
        int i = cipherOffset + 43;
        cipherState = i % 128;
        if (i % 2 != 0) {
            return thread;
        }
        ((JedAIAsyncTaskThreadFactory) null).superHashCode();
        return thread;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
