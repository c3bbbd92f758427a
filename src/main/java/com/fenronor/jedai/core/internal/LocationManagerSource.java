/*
 * Polls one location provider for its last known fix and hands each fix to the listener held by a
 * dispatcher, with the timing driven by an event sink. canHandle schedules the polling callback
 * using the delay carried by a TimedPoint, and isRunning cancels that callback when the superclass
 * reports running. isEnabled decides by provider name and permissions. The callback, dispatcher
 * and location manager are fields set once in the constructor and shared by these methods.
 * Provider names, permission names and messages come from the two private decode helpers, which
 * read static tables prepared in the static initializer.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.charset.Charset;

public abstract class LocationManagerSource extends AbstractChecker {
    /**
     * Set in the static initializer. The polling callback uses it to log failures of
     * getLastKnownLocation.
     */
    static final JedAILogger logger6;

    private final EventSink scheduler;

    final AbstractListenerDispatcher<LocationListener> listenerHolder;

    final String provider;

    final LocationManager locationManager;

    private final Context context;

    private final DeviceSettings permissionChecker;

    /**
     * Key schedule for decodeString. Each decode works on a clone of this array, not on the shared
     * one.
     */
    private static int[] decodeKey7;

    private static char[] messageAlphabet = {};

    private static int messageBias = 111;

    private static boolean messageFromBytes = true;

    private static boolean messageFromChars = true;

    /**
     * A single callback instance is shared by canHandle, which schedules it, and isRunning, which
     * cancels it, so the cancel targets the same object that was scheduled.
     */
    private Scanner.Listener listener;

    static void initDecodeKey() {
        decodeKey7 = new int[]{};
    }

    public LocationManagerSource(Context context, LocationManager locationManager, AbstractListenerDispatcher<LocationListener> listenerHolder, String provider, EventSink scheduler, DeviceSettings permissionChecker) {
        super();
        // periodically pushes the provider's last known location to the registered listener
        this.listener = new Scanner.Listener() {
            @Override
            public void onEvent() {
                Location lastKnownLocation = null;

                // Any Throwable is logged and lastKnownLocation stays null, so the null check
                // below ends this tick without an update.
                try {
                    lastKnownLocation = LocationManagerSource.this.locationManager
                            .getLastKnownLocation(LocationManagerSource.this.provider);
                }
                catch (Throwable e) {
                    LocationManagerSource.logger6.error(e, decodeMessage(null, null, 127, "").intern());
                }

                if (lastKnownLocation == null) {
                    return;
                }

                // The dispatcher's listener is fetched again on every tick, so a listener swapped
                // into the dispatcher receives the next fix.
                LocationManagerSource.this.listenerHolder.getListener()
                        .onLocationChanged(lastKnownLocation);
            }

        };

        this.scheduler = scheduler;
        this.context = context;
        this.locationManager = locationManager;
        this.listenerHolder = listenerHolder;
        this.provider = provider;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public final boolean isEnabled() {
        // the first provider passes on its own permission; otherwise only the second provider with its permission
        boolean allowed = this.provider.equals(decodeString(new int[]{}, 3).intern())
                && this.permissionChecker.isAllowed(this.context, decodeString(new int[]{}, 39).intern());

        // When the first test fails, the provider must match the second name and hold the second
        // permission. Missing either one returns false.
        if (!allowed) {
            if (!this.provider.equals(decodeString(new int[]{}, 7).intern())) {
                return false;
            }
            if (!this.permissionChecker.isAllowed(this.context, decodeString(new int[]{}, 41).intern())) {
                return false;
            }
        }

        // Both paths end with a per-provider permission check, so a matching name plus permission
        // is not enough on its own.
        return this.permissionChecker.hasPermission(this.context, this.provider);
    }

    @Override
    public final boolean canHandle(Matchable matchable) {
        // A rejection by the superclass returns false without scheduling. An accepted item that is
        // not a TimedPoint throws instead of returning false.
        if (!super.canHandle(matchable)) {
            return false;
        }

        if (!(matchable instanceof TimedPoint)) {
            throw new IllegalStateException(decodeString(new int[]{}, 26).intern());
        }

        long expiration = ((TimedPoint) matchable).timestamp;

        // A non-positive timestamp falls back to 60000. For example, a timestamp of 0 or -5
        // schedules the callback with a delay of 60000.
        if (expiration <= 0) {
            expiration = 60000;
        }

        LocationManagerSource.this.scheduler.schedule(listener, expiration);

        return true;
    }

    @Override
    public final boolean isRunning() {
        // Cancellation happens only when the superclass reports running, and its true result is
        // passed through unchanged.
        if (super.isRunning()) {
            this.scheduler.cancel(this.listener);
            return true;
        }
        return false;
    }

    /**
     * Each pair of ints gives one four-char block, built from the high and low 16 bits of each
     * int. For example, 0x00410042 splits into chars 0x0041 and 0x0042. The block goes through
     * BlowfishBlockCipher.encryptBlock with the false flag, and the first nChars of the joined
     * blocks are returned. The array length must be even, or ciphertext[i + 1] is out of range.
     */
    private static String decodeString(int[] ciphertext, int nChars) {
        char[] clearText = new char[4];
        char[] plaintext = new char[ciphertext.length << 1];
        int[] key = decodeKey7.clone();
        int outputIndex = 0;
        // each pair of ints holds one four-char block
        for (int i = 0; i < ciphertext.length; i += 2) {
            clearText[0] = (char) (ciphertext[i] >> 16);
            clearText[1] = (char) ciphertext[i];
            clearText[2] = (char) (ciphertext[i + 1] >> 16);
            clearText[3] = (char) ciphertext[i + 1];
            BlowfishBlockCipher.encryptBlock(clearText, key, false);
            plaintext[outputIndex++] = clearText[0];
            plaintext[outputIndex++] = clearText[1];
            plaintext[outputIndex++] = clearText[2];
            plaintext[outputIndex++] = clearText[3];
        }
        return new String(plaintext, 0, nChars);
    }

    /**
     * Maps each code, read backwards, through the alphabet table.
     */
    private static String decodeMessage(String text, int[] codes, int offset, String raw) {
        byte[] bytes = raw != null ? raw.getBytes(Charset.forName("ISO-8859-1")) : null;
        char[] chars = text != null ? text.toCharArray() : null;
        char[] alphabet = messageAlphabet;
        int bias = messageBias;

        // The static flags choose the input. Bytes of raw, read as ISO-8859-1 at one byte per
        // char, are used when messageFromBytes is set. Otherwise codes are used when
        // messageFromChars is clear, and otherwise the chars of text. Only the chosen input has to
        // be non-null.
        if (messageFromBytes) {
            int length = bytes.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                // The byte path adds offset to the signed byte value, while the other two paths
                // subtract it. The table entry is then lowered by bias, so an entry of 180 with
                // bias 111 yields char 69.
                decoded[i] = (char) (alphabet[bytes[length - 1 - i] + offset] - bias);
            }
            return new String(decoded);
        }

        if (!messageFromChars) {
            int length = codes.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (alphabet[codes[length - 1 - i] - offset] - bias);
            }
            return new String(decoded);
        }

        int length = chars.length;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (alphabet[chars[length - 1 - i] - offset] - bias);
        }
        return new String(decoded);
    }

    static {
        // Runs before anything can call decodeString, which clones decodeKey7.
        initDecodeKey();

        logger6 = JedAILogger.getLogger(LocationManagerSource.class);
    }
}
