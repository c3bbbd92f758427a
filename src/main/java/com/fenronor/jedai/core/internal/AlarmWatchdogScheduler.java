/*
 * Keeps a watchdog running through two system timers. start registers a repeating broadcast to
 * AlarmReceiver through the AlarmManager of the injected AlarmScheduler. It reuses an existing
 * PendingIntent with the same action and request code 7 rather than setting the alarm again. On
 * API 21 and later it also schedules a periodic JobScheduler job with id 4626 for
 * WatchdogJobService, unless such a job is already pending. stop cancels only the alarm. Both
 * methods must build the Intent with the same action and component, because PendingIntent lookup
 * matches on those and on the request code, and ignores extras.
 */
package com.fenronor.jedai.core.internal;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.watchdog.AlarmReceiver;
import com.fenronor.jedai.core.watchdog.WatchdogJobService;

import java.util.Iterator;

import javax.inject.Inject;

public class AlarmWatchdogScheduler implements Startable {
    private static int decodeShift = 0;
    private static int decodeCounter = 0;
    private static int toggle = (1);
    private static final JedAILogger logger;
    private final AlarmScheduler alarmHost;
    private final Context context;
    private final StatusCounterStore preferences;
    /**
     * Period of the job in milliseconds, fixed at 3600000 (one hour). It is separate from the
     * 60000 ms alarm interval.
     */
    private final long periodMillis;

    @Inject
    public AlarmWatchdogScheduler(final AlarmScheduler alarmScheduler, final Context context, final StatusCounterStore preferences) {
        this.periodMillis = 3600000L;
        this.alarmHost = alarmScheduler;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final void start() {
        final AlarmScheduler alarmHost = this.alarmHost;
        final String action = decodeString("", 22, false, 165, 14).intern();
        final Intent intent = new Intent(alarmHost.context, AlarmReceiver.class);
        intent.setAction(action);
        intent.putExtra(AlarmScheduler.decodeString(1590931460, (short) 0, 1938090018, -3, (byte) (-77)).intern(), 7);
        // An existing PendingIntent means the alarm is already set.
        final boolean alreadyScheduled;
        // 536870912 is PendingIntent.FLAG_NO_CREATE, so this call only looks up a matching
        // PendingIntent and returns null when there is none, which keeps repeated start calls from
        // re-arming the alarm.
        if (PendingIntent.getBroadcast(alarmHost.context, 7, intent, 536870912) != null) {
            final int next = AlarmWatchdogScheduler.toggle + 41;
            AlarmWatchdogScheduler.decodeCounter = next % 128;
            alreadyScheduled = true;
        } else {
            alreadyScheduled = false;
        }
        AlarmScheduler.LOGGER.fine(AlarmScheduler.decodeString(1590931474, (short) 0, 1938090014, -3, (byte) (-93)).intern(), action, 7, 60000L, alreadyScheduled);
        if (!alreadyScheduled) {
            // 134217728 is FLAG_UPDATE_CURRENT, which creates the PendingIntent or updates the
            // extras of an existing one.
            final PendingIntent broadcast = PendingIntent.getBroadcast(alarmHost.context, 7, intent, 134217728);
            if (broadcast == null) {
                AlarmScheduler.LOGGER.warning(AlarmScheduler.decodeString(1590931570, (short) 0, 1938090019, -3, (byte) (-12)).intern());
            } else {
                // Type 1 is AlarmManager.RTC, a wall-clock alarm that does not wake the device. It
                // first fires one minute from now and then every 60000 ms.
                alarmHost.alarmManager.setRepeating(1, System.currentTimeMillis() + 60000L, 60000L, broadcast);
            }
        }
        AlarmWatchdogScheduler.logger.info(decodeString("", 22, true, 187, 4).intern());
        if (Build.VERSION.SDK_INT >= 21) {
            final JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService(decodeString("", 12, false, 195, 8).intern());
            // A pending job with id 4626 means an earlier start already scheduled it, so the
            // method returns without adding a duplicate.
            final Iterator<JobInfo> iterator = jobScheduler.getAllPendingJobs().iterator();
            final int next = AlarmWatchdogScheduler.decodeCounter + 41;
            AlarmWatchdogScheduler.toggle = next % 128;
            while (iterator.hasNext()) {
                final int step = AlarmWatchdogScheduler.decodeCounter + 17;
                AlarmWatchdogScheduler.toggle = step % 128;
                if (iterator.next().getId() == 4626) {
                    return;
                }
            }
            try {
                // schedule returns 0 (RESULT_FAILURE) when the system rejects the job. That result
                // and any thrown exception are only logged, so start does not fail because of the
                // job.
                if (jobScheduler.schedule(new JobInfo.Builder(4626, new ComponentName(this.context, WatchdogJobService.class)).setPeriodic(this.periodMillis).build()) == 0) {
                    final int step = AlarmWatchdogScheduler.toggle + 7;
                    AlarmWatchdogScheduler.decodeCounter = step % 128;
                    AlarmWatchdogScheduler.logger.warning(decodeString("", 35, true, 184, 26).intern());
                }
            } catch (Throwable t) {
                AlarmWatchdogScheduler.logger.warning(decodeString("", 52, true, 184, 12).intern());
            }
        }
    }

    @Override
    public final void stop() {
        final AlarmScheduler alarmHost = this.alarmHost;
        final String action = decodeString("", 22, false, 165, 14).intern();
        final Intent intent = new Intent(alarmHost.context, AlarmReceiver.class);
        intent.setAction(action);
        // 268435456 is FLAG_CANCEL_CURRENT. Passing the PendingIntent to AlarmManager.cancel
        // removes alarms set with an equal intent, and cancel() then invalidates the PendingIntent
        // itself.
        final PendingIntent broadcast = PendingIntent.getBroadcast(alarmHost.context, 7, intent, 268435456);
        if (broadcast != null) {
            alarmHost.alarmManager.cancel(broadcast);
            broadcast.cancel();
        } else {
            final int next = AlarmWatchdogScheduler.decodeCounter + 117;
            AlarmWatchdogScheduler.toggle = next % 128;
            AlarmScheduler.LOGGER.warning(AlarmScheduler.decodeString(1590931570, (short) 0, 1938090019, -3, (byte) (-12)).intern());
        }
        AlarmWatchdogScheduler.logger.info(decodeString("", 22, false, 187, 1).intern());
        final int next = AlarmWatchdogScheduler.decodeCounter + 103;
        AlarmWatchdogScheduler.toggle = next % 128;
        if (next % 2 != 0) {
            return;
        }
        try {
            final int length = ((Object[]) null).length;
            return;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Decodes an obfuscated string literal: shifts each char, optionally
     * rotates the result left and optionally reverses it.
     */
    private static String decodeString(final String encoded, final int length, final boolean reverse, final int offset, final int rotation) {
        // source must hold at least length chars, because the loop reads source[i] for every i
        // below length.
        final char[] source = (encoded != null) ? encoded.toCharArray() : null;
        final char[] shifted = new char[length];
        final int next = AlarmWatchdogScheduler.decodeCounter + 37;
        AlarmWatchdogScheduler.toggle = next % 128;
        for (int i = 0; i < length; ++i) {
            shifted[i] = (char) (source[i] + offset);
            // decodeShift is 89 once the static block has run, so each char moves by offset minus
            // 89; for example, offset 165 gives a net shift of +76.
            shifted[i] -= decodeShift;
        }
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            // The two copies rotate the array left by rotation places: with length 4 and rotation
            // 1, [a,b,c,d] becomes [b,c,d,a]. rotation must not exceed length.
            System.arraycopy(copy, 0, shifted, length - rotation, rotation);
            System.arraycopy(copy, rotation, shifted, 0, length - rotation);
        }
        final char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; ++i) {
                // Mirrors the array, so the rotated [b,c,d,a] above ends as [a,d,c,b].
                result[i] = shifted[length - i - 1];
            }
            final int step = AlarmWatchdogScheduler.toggle + 121;
            AlarmWatchdogScheduler.decodeCounter = step % 128;
        } else {
            result = shifted;
        }
        return new String(result);
    }

    static void initDecodeShift() {
        AlarmWatchdogScheduler.decodeShift = 89;
    }

    static {
        // Runs first so that decodeShift is set before any decodeString call the class makes;
        // before this point the shift would be 0.
        initDecodeShift();
        logger = JedAILogger.getLogger(AlarmWatchdogScheduler.class);
        final int next = AlarmWatchdogScheduler.decodeCounter + 23;
        AlarmWatchdogScheduler.toggle = next % 128;
    }
}
