/*
 * Connects a JedAIAsyncTask's background callable to its main-thread result delivery: when the
 * FutureTask finishes, done hands the outcome to JedAIAsyncTask.postResult. A normal result is
 * posted as is, and a cancellation posts null, for which postResult skips onPostExecute. A failure
 * in doInBackground is rethrown as a RuntimeException carrying the original cause. The static
 * cipher fields are shared counters rewritten by every call of decrypt and done.
 */
package com.fenronor.jedai.core.common;

import com.fenronor.jedai.core.internal.CharPermutation;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class JedAIAsyncTaskFuture extends FutureTask {
    private static long cipherKey = -1938425689338485927L;
    private static int cipherOffset = 1;
    private static int cipherState;
    private JedAIAsyncTask owner;

    JedAIAsyncTaskFuture(JedAIAsyncTask jedAIAsyncTask, Callable callable) {
        super(callable);
        this.owner = jedAIAsyncTask;
    }

    private static String decrypt(String str) {
        char[] cArr = null;
        int i;
        if (str != null) {
            i = cipherState + 125;
            cipherOffset = i % 128;
            if ((i % 2 != 0 ? 'H' : 'D') != 'D') {
                cArr = str.toCharArray();
            } else {
                cArr = str.toCharArray();
                int length = ((Object[]) null).length;
            }
        }
        // The chars are first permuted with cipherKey; from index 4 on, each char is then mixed
        // with an earlier char and a multiple of cipherKey, and the first four chars are dropped
        // from the result.
        cArr = CharPermutation.permute(cipherKey, cArr);
        i = cipherOffset + 91;
        cipherState = i % 128;
        int i3 = 4;
        while (i3 < cArr.length) {
            i = cipherOffset + 23;
            cipherState = i % 128;
            if ((i % 2 != 0 ? '1' : 'O') != 'O') {
                cArr[i3] = (char) ((cArr[i3] & cArr[i3 / 3]) ^ ((long) (i3 >>> 2) * cipherKey));
                i3 += 4;
            } else {
                cArr[i3] = (char) ((cArr[i3] ^ cArr[i3 % 4]) ^ ((long) (i3 - 4) * cipherKey));
                i3++;
            }
        }
        return new String(cArr, 4, cArr.length - 4);
    }

    @Override
    protected final void done() {
        // Runs once the task has completed, so get() returns at once instead of blocking; an
        // InterruptedException is swallowed and then no result is posted.
        try {
            int i = cipherState + 25;
            cipherOffset = i % 128;
            if ((i % 2 != 0 ? ' ' : '*') != '*') {
                JedAIAsyncTask.postResult(this.owner, get());
            } else {
                JedAIAsyncTask.postResult(this.owner, get());
                int i2 = 92 / 0;
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e2) {
            throw new RuntimeException(decrypt("").intern(), e2.getCause());
        } catch (CancellationException e3) {
            JedAIAsyncTask.postResult(this.owner, null);
        }
    }
}
