/*
 * Maps a job-type string to a concrete Job built from collaborators injected once in the
 * constructor. createJob first narrows by the string's hashCode, then confirms with equals against
 * a name produced by decodeString, so a hash collision alone never selects a job. The matching
 * case sets a selector u that picks DelegatingJob, ConditionalJob, ConditionJob or
 * ConditionalFlushJob, and an unknown type yields null. decodeString reads the static charTable
 * and shift, and both methods update the shared static counter and index fields.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

import javax.inject.Inject;

/**
 * Creates instances of [Job].
 */
public final class JobFactory implements JobCreator {

    /**
     * Dagger calls this constructor; the collaborators are kept so each created job can be handed
     * the ones it needs, such as jobContext for the delegating and conditional jobs.
     */
    @Inject
    JobFactory(ReportManager reportScheduler, ConfigController configController, Tracker locationController, Controllable clock, StatsProvider locationUploader) {
        jobContext = reportScheduler;
        jobStore = configController;
        jobQueue = locationController;
        jobClock = clock;
        jobNotifier = locationUploader;
    }

    /**
     * Builds a new Job on each call; a null jobType throws NullPointerException at hashCode.
     */
    @Override
    public final Job createJob(String jobType) {
        counter = (index + 109) % 128;
        // u starts at 0, so the fourth case, which never assigns it on a match, falls through to
        // DelegatingJob; -1 marks no match.
        int u = 0;
        switch (jobType.hashCode()) {
            case -1859049732:
                // The hash only picks a candidate, and equals rejects other strings with the same
                // hashCode, which then get u = -1 and a null result.
                if (!jobType.equals(decodeString(null, null, 127, (
                        ""
                )).intern())) {
                    u = -1;
                } else {
                    int next = counter + 83;
                    index = next % 128;
                    u = 1;
                }
                break;
            case -1723775574:
                if (!jobType.equals(decodeString(null, null, 127, (
                        ""
                )).intern())) {
                    u = -1;
                }else{
                    int next = index + 117;
                    counter = next % 128;
                    u = 3;
                }
                break;
            case -649755003:
                if (!jobType.equals(decodeString(null, null, 127, (
                        ""
                )).intern())) {
                    u = -1;
                } else {
                    u = 2;
                    index = (counter + 69) % 128;
                }
                break;
            case -154884861:
                if (jobType.equals(decodeString(null, null, 127, (
                        ""
                )).intern())) {
                    index = (counter + 69) % 128;
                } else {
                    u = -1;
                }
                break;
            default:
                u = -1;
                break;
        }
        // Selector values: 0 gives DelegatingJob and 1 gives ConditionalJob, both with jobContext;
        // 2 gives ConditionJob with jobStore; 3 gives ConditionalFlushJob with jobClock and
        // jobNotifier.
        if (u == 0) {
            return new DelegatingJob(jobContext);
        } else if (u == 1) {
            Job returnValue = new ConditionalJob(jobContext);
            index = (counter + 93) % 128;
            return returnValue;
        } else if (u == 2) {
            return new ConditionJob(jobStore);
        } else if (u == 3) {
            return new ConditionalFlushJob(jobClock, jobNotifier);
        } else {
            // Unknown types return null, so callers must check the result before use.
            return null;
        }
    }

    /**
     * Builds a string by walking one input in reverse and mapping each element through charTable
     * at the element offset by l, minus shift. flagA selects the bytes of e, otherwise a cleared
     * flagB selects the int array a, otherwise the chars of s.
     */
    private static String decodeString(String s, int[] a, int l, String e) {
        try {
            Object v = e;
            Object n = s;
            int next = counter + 95;
            index = next % 128;
            if (next % 2 != 0) {
                ((JobFactory) null).superHashCode();
                if (e != null) {
                    v = e.getBytes("");
                }
            } else if (e != null) {
                v = e.getBytes("");
            }
            byte[] bytes = (byte[]) v;

            if (s != null) {
                int step = index + 67;
                counter = step % 128;
                n = s.toCharArray();
                if (step % 2 == 0) {
                    int p = 36 / 0;
                }
            }
            char[] chars = (char[]) n;

            char[] t = charTable;
            int d = shift;

            if (flagA) {
                int length = bytes.length;
                char[] r = new char[length];
                for (int k = 0; k < length; k++) {
                    index = (counter + 85) % 128;
                    // Output k comes from input position length-1-k; for example, a byte of -3
                    // with l = 127 reads t[124], and shift is then subtracted from that char.
                    r[k] = (char) (t[bytes[length - 1 - k] + l] - d);
                }
                return new String(r);
            }
            if (!flagB) {
                int length = a.length;
                char[] r = new char[length];
                for (int k = 0; k < length; k++) {
                    // On the int-array and char paths the offset l is subtracted instead of added.
                    r[k] = (char) (t[a[length - 1 - k] - l] - d);
                }
                String result = new String(r);
                index = (counter + 17) % 128;
                return result;
            }
            index = (counter + 7) % 128;
            int length = chars.length;
            char[] r = new char[length];
            for (int k = 0; k < length; k++) {
                r[k] = (char) (t[chars[length - 1 - k] - l] - d);
            }
            return new String(r);
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes can
            // throw, leaves through rethrow unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception be thrown without a throws clause; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * These static settings choose the decode path in decodeString; with flagA true the byte path
     * is taken.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    private static char[] charTable = {};
    private static int shift = 193;

    static {
        counter = 1;
    }

    private ReportManager jobContext;
    private final ConfigController jobStore;
    private final Tracker jobQueue;
    private final Controllable jobClock;
    private final StatsProvider jobNotifier;
    private static int counter;
    private static int index;
}
