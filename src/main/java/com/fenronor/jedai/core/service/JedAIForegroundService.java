/*
 * An Android Service that runs in the foreground only when started with one specific action and a
 * notification is available. start sends that action through startForegroundService on Android O
 * and later, or startService before that. onStartCommand stops for a null intent, a null or
 * unknown action, or a missing notification. Otherwise it calls startForeground with the
 * notification from JedAIApiWrapperThreadSafe and returns START_STICKY. Binding is refused.
 */
package com.fenronor.jedai.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.logger.JedAILogger;

public class JedAIForegroundService extends Service {

    // Key used to decode the obfuscated string constants.
    private static long cipherKey;
    // Control-flow obfuscation state.
    private static int flowSeed;
    private static final JedAILogger LOGGER;

    private static int flowState;

    static {
        flowState = 1;
        // Sets cipherKey before LOGGER and before any decode call, since decode mixes the key into
        // every character.
        JedAIForegroundService.initKey();
        LOGGER = JedAILogger.getLogger(JedAIForegroundService.class);
        int step = flowSeed + 43;
        flowState = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void start(final Context context) {
        final Intent intent = new Intent(context, JedAIForegroundService.class);
        intent.setAction(decode("").intern());
        // From Android O the service must be started with startForegroundService and must then
        // call startForeground promptly. Older versions accept a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int step = flowSeed + 13;
            flowState = step % 128;
            boolean trap = step % 2 == 0;
            context.startForegroundService(intent);
            if (trap) {
                ((JedAIForegroundService) null).superHashCode();
            }
            return;
        }
        context.startService(intent);
        int step = flowState + 29;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static void stop(final Context context) {
        context.stopService(new Intent(context, JedAIForegroundService.class));
        int step = flowSeed + 39;
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 9 / 0;
        }
    }

    @Override
    public void onCreate() {
        int step = flowSeed + 95;
        flowState = step % 128;
        if (step % 2 != 0) {
            super.onCreate();
            LOGGER.info(decode("").intern());
        } else {
            super.onCreate();
            LOGGER.info(decode("").intern());
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onDestroy() {
        int step = flowSeed + 13;
        flowState = step % 128;
        if (step % 2 == 0) {
            LOGGER.info(decode("").intern());
            super.onDestroy();
            ((JedAIForegroundService) null).superHashCode();
        } else {
            LOGGER.info(decode("").intern());
            super.onDestroy();
        }
        int next = flowState + 79;
        flowSeed = next % 128;
        int parity = next % 2;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        LOGGER.info(decode("").intern(), startId);
        // The system passes a null intent when it restarts a sticky service after its process was
        // killed. With nothing to act on, this start is stopped and the service is not recreated.
        if (intent == null) {
            int step = flowSeed + 111;
            flowState = step % 128;
            int parity = step % 2;
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if (action == null) {
            int step = flowSeed + 123;
            flowState = step % 128;
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        LOGGER.info(decode("").intern(), action, startId);
        int match = -1;
        // The hash check is a cheap filter before equals, in the shape of a switch on a String.
        // Any other action leaves match at -1.
        if (action.hashCode() == -1584635947 && action.equals(decode("").intern())) {
            int step = flowSeed + 49;
            flowState = step % 128;
            int parity = step % 2;
            match = 0;
        }
        if (match != 0) {
            // Unlike stopSelf(startId), the no-argument stopSelf stops the service even if newer
            // start requests are pending.
            stopSelf();
            return START_NOT_STICKY;
        }
        final Notification notification = JedAIApiWrapperThreadSafe.getNotification();

        if (notification != null) {
            LOGGER.info(decode("").intern());
            // 261210366 is the notification id. Later starts with the same id update that one
            // notification instead of posting another.
            startForeground(261210366, notification);
            return START_STICKY;
        }
        int step = flowState + 55;
        flowSeed = step % 128;
        int parity = step % 2;
        LOGGER.info(decode("").intern());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException(decode("").intern());
    }

    // Decodes an obfuscated string constant.
    private static String decode(String key) {
        Object source = key;
        if (key != null) {
            int step = flowState + 103;
            flowSeed = step % 128;
            if (step % 2 == 0) {
                source = key.toCharArray();
            } else {
                source = key.toCharArray();
                ((JedAIForegroundService) null).superHashCode();
            }
        }
        // The first character is a seed. Each later character i becomes chars[i] XOR (first * i)
        // XOR cipherKey at index i - 1, so n input characters give n - 1.
        char[] chars = (char[]) source;
        char first = chars[0];
        char[] charArray = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            int step = flowState + 115;
            flowSeed = step % 128;
            if (step % 2 != 0) {
                charArray[i + 1] = (char) ((chars[i] | (i % first)) & cipherKey);
                i += 76;
                continue;
            }
            charArray[i - 1] = (char) (chars[i] ^ (first * i) ^ cipherKey);
            i++;
        }
        return new String(charArray);
    }

    static void initKey() {
        cipherKey = -4720604993115322549L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
