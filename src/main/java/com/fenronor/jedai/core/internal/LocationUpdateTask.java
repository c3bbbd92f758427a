package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;
import android.text.format.DateUtils;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.tasks.Tasks;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationUpdateTask extends AbstractFusedLocationSource {

    private static final long STRING_KEY = 1502945785476127248L;
    private static final long CALLBACK_STRING_KEY = -7843428355998743248L;
    private static final JedAILogger LOGGER = JedAILogger.getLogger(LocationUpdateTask.class);
    private final EventSink scheduler;
    private final LoggedRepository listener;
    private Scanner.Listener locationCallback;

    @Inject
    public LocationUpdateTask(Context context, DeviceSettings deviceSettings, LoggedRepository listener, EventSink scheduler) {
        super(context, deviceSettings);

        this.locationCallback = new Scanner.Listener() {
            @Override
            public final void onEvent() {
                try {
                    Location location = Tasks.await(fusedClient.getLastLocation());
                    if (location != null) {
                        LocationUpdateTask.this.listener.locationListener.onLocationChanged(location);
                    } else {
                        LOGGER.warning(decodeCallbackString("").intern());
                    }
                } catch (Throwable exception) {
                    LOGGER.error(exception, decodeCallbackString("").intern());
                }
            }
        };
        this.scheduler = scheduler;
        this.listener = listener;
    }

    @Override
    public final boolean canHandle(Matchable match) {
        if (!super.canHandle(match)) {
            return false;
        }

        long interval;
        if (match instanceof TimedPoint) {
            interval = ((TimedPoint) match).timestamp;
            if (interval <= 0) {
                interval = DateUtils.MINUTE_IN_MILLIS;
            }
        } else {
            throw new IllegalStateException(decodeString("").intern());
        }

        scheduler.schedule(locationCallback, interval);

        return true;
    }

    @Override
    public final boolean isRunning() {
        if (super.isRunning()) {
            scheduler.cancel(locationCallback);
            return true;
        }

        return false;
    }

    @Override
    public final String getStatus() {
        return decodeString("").intern();
    }

    // Decodes an obfuscated string: the cipher output carries a 4-char key prefix.
    private static String decodeString(String str) {
        char[] chars = str != null ? str.toCharArray() : null;
        char[] decoded = CharPermutation.permute(STRING_KEY, chars);
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * STRING_KEY);
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    // Decodes an obfuscated string whose first char is the per-string key.
    private static String decodeCallbackString(String str) {
        char[] chars = str.toCharArray();
        char first = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            decoded[i - 1] = (char) (chars[i] ^ i * first ^ CALLBACK_STRING_KEY);
        }
        return new String(decoded);
    }
}
