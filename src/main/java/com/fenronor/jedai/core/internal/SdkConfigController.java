/*
 * Holds the shared SDK configuration in SdkConfigManager and pushes it to registered listeners.
 * isEnabled fetches raw configuration text. Text that is non-empty and differs from a decoded
 * marker is parsed on the main-thread executor, written to a file, stored in the manager, and then
 * sent to listeners through start. stop only runs isEnabled on a background task. refresh loads
 * the same file back into the manager, using a default configuration when needed, logs the result
 * and hands a cache entry to the job tracker. getConfig and start create a default configuration
 * when the manager holds none, so neither passes on null.
 */
package com.fenronor.jedai.core.internal;

import android.util.Log;

import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.core.common.JedAIAsyncTask;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 *
 * Manages the SDK configuration and notifies all registered listeners about
 * the configuration changes.
 */
@Singleton
public class SdkConfigController implements ConfigController {

    // Counters that only steer the opaque branches below.
    static int junkCounter = 1;
    private static int xorKey;
    private static final JedAILogger LOGGER = JedAILogger.getLogger(SdkConfigController.class);
    static int junkIndex;
    /**
     * This supplies the raw configuration text. isEnabled calls its uploadReport method and treats
     * null as a failed fetch.
     */
    private final RemoteConfigFetcher storage;
    /**
     * It receives the cache entry built at the end of refresh.
     */
    private final JobTracker scheduler;
    /**
     * This is the shared holder of the context and the current configuration. The methods here
     * that read its config fill in a default when it is null.
     */
    final SdkConfigManager state;
    /**
     * It runs the parse-and-save step that isEnabled posts.
     */
    private final MainThreadExecutor executor;
    /**
     * Its listeners collection is iterated by start and changed by addListener and removeListener.
     */
    private final ListenerRegistry listenerHolder;
    /**
     * Its name is compared with a decoded constant at the start of isEnabled to decide whether to
     * skip fetching.
     */
    private final ConfigHolder settings;
    static {
        initXorKey();
        int step = junkCounter + 113;
        junkIndex = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }


    @Inject
    public SdkConfigController(RemoteConfigFetcher storage, JobTracker scheduler, SdkConfigManager state, MainThreadExecutor executor,
            ListenerRegistry listenerHolder, ConfigHolder settings) {
        this.storage = storage;
        this.scheduler = scheduler;
        this.state = state;
        this.executor = executor;
        this.listenerHolder = listenerHolder;
        this.settings = settings;
    }

    @Override
    public boolean isEnabled() {
        int step = junkIndex + 45;
        junkCounter = step % 128;
        boolean result = true;
        // equals is called on the decoded value, so a null settings.name simply does not match. A
        // match skips the fetch and reports the controller as enabled.
        if (decodeString("", 13, true, 126, 6).intern().equals(settings.name)) {
            step = junkCounter + 95;
            junkIndex = step % 128;
            LOGGER.info(decodeString("", 36, false, 141, 15).intern());
            return true;
        }
        final String rawConfig = this.storage.uploadReport();
        // null means nothing was fetched. A warning is logged, and the value returned depends on
        // the branch taken.
        if (rawConfig == null) {
            step = junkCounter + 3;
            junkIndex = step % 128;
            if (step % 2 != 0) {
                LOGGER.warning(decodeString("", 83, false, 5757, 7).intern());
            } else {
                LOGGER.warning(decodeString("", 36, true, 143, 8).intern());
                result = false;
            }
            return result;
        }
        // Empty text and the decoded marker both fall through to the final log and return true,
        // leaving the stored configuration untouched.
        if (!rawConfig.equals("")) {
            step = junkIndex + 13;
            junkCounter = step % 128;
            if (!rawConfig.equals(decodeString("", 2, true, 171, 1).intern())) {
                // Parsing and saving happen later on the executor. isEnabled therefore returns
                // true before the new configuration is in place.
                this.executor.post(new Runnable(){

                    @Override
                    public void run() {
                        SdkConfigManager sdkConfigManager = SdkConfigController.this.state;
                        JedAISDKConfig config = ConfigParser.parseConfig(rawConfig);
                        // If parsing yields null, the save is skipped but start still runs, so
                        // listeners get the configuration that was already held.
                        if (config != null) {
                            // The file name comes from the same decode arguments that refresh
                            // uses, so refresh reads back what is written here.
                            File file = FileStore.getFile(sdkConfigManager.context, SdkConfigManager.decode(6, '\u14cd', 0).intern());
                            if (file == null) {
                                SdkConfigManager.LOGGER.warning(SdkConfigManager.decode(61, '\0', 6).intern());
                            } else {
                                Writer writer = null;
                                try {
                                    // FileWriter replaces the earlier file content with the newly
                                    // fetched text.
                                    writer = new FileWriter(file);
                                    writer.write(rawConfig);
                                    // The in-memory configuration changes only after the raw text
                                    // has been written. If opening or writing throws, the old
                                    // configuration stays.
                                    sdkConfigManager.config = config;
                                    SdkConfigManager.LOGGER.info(SdkConfigManager.decode(22, '\0', 67).intern(), sdkConfigManager.config);
                                } catch (IOException e) {
                                    SdkConfigManager.LOGGER.error(e, SdkConfigManager.decode(40, '\u62c1', 113).intern());
                                } finally {
                                    if (writer != null) {
                                        try {
                                            writer.close();
                                        } catch (IOException e) {
                                            SdkConfigManager.LOGGER.error(e, SdkConfigManager.decode(24, '\u2f75', 89).intern());
                                        }
                                    }
                                }
                            }
                        }
                        // This runs after every posted attempt, whether or not the save succeeded,
                        // so listeners are notified once for each accepted fetch.
                        SdkConfigController.this.start();
                    }
                }, false);
                return true;
            }
        }
        LOGGER.info(decodeString("", 34, false, 142, 6).intern());
        return true;
    }

    @Override
    public void stop() {
        final SdkConfigController self = this;
        // stop only schedules isEnabled on a background task and returns at once. It waits neither
        // for the fetch nor for the posted parse.
        JedAIAsyncTask.runAsync(new Runnable(){

            @Override
            public void run() {
                self.isEnabled();
            }
        });
        int step = junkCounter + 107;
        junkIndex = step % 128;
    }

    @Override
    public JedAISDKConfig getConfig() {
        int step = junkCounter + 83;
        junkIndex = step % 128;
        SdkConfigManager sdkConfigManager = this.state;
        if (step % 2 != 0) {
            int trap = 82 / 0;
        }
        // If no configuration is set, a default is created and stored, so this call and later ones
        // return the same object rather than null.
        if (sdkConfigManager.config == null) {
            sdkConfigManager.config = new JedAISDKConfig();
        }
        JedAISDKConfig config = sdkConfigManager.config;
        step = junkIndex + 63;
        junkCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        return config;
    }

    @Override
    public void refresh() {
        SdkConfigManager sdkConfigManager = this.state;
        File file = FileStore.getFile(sdkConfigManager.context, SdkConfigManager.decode(6, '\u14cd', 0).intern());
        if (file != null) {
            // A missing file is only logged. The default configuration is then created below, just
            // before the summary log.
            if (!file.exists()) {
                int step = junkCounter + 73;
                junkIndex = step % 128;
                String message;
                if (step % 2 != 0) {
                    message = SdkConfigManager.decode(66, '\ueebe', 5502);
                } else {
                    message = SdkConfigManager.decode(32, '\ueebe', 228);
                }
                SdkConfigManager.LOGGER.info(message.intern());
            } else {
                boolean loaded = false;
                InputStream stream = null;
                try {
                    stream = new FileInputStream(file);
                    // The file content is parsed the same way as fetched text. A null result is
                    // logged as an error and replaced by a default.
                    sdkConfigManager.config = ConfigParser.parseConfig(Base64Serializer.readStream(stream));
                    if (sdkConfigManager.config == null) {
                        SdkConfigManager.LOGGER.error(SdkConfigManager.decode(41, '\0', 260).intern());
                        sdkConfigManager.config = new JedAISDKConfig();
                    }
                    TaggedLogger androidLogger = SdkConfigManager.androidLogger;
                    String format = SdkConfigManager.decode(32, '\u7764', 301).intern();
                    Object[] args = {sdkConfigManager.config};
                    // The level is checked before formatting, so String.format runs only when INFO
                    // logging is on. Priority 4 is Log.INFO.
                    if (androidLogger.isEnabled(JedAILogLevel.INFO)) {
                        Log.println(4, androidLogger.tag, String.format(Locale.ENGLISH, format, args));
                    }
                    loaded = true;
                } catch (FileNotFoundException e) {
                    SdkConfigManager.LOGGER.error(e, SdkConfigManager.decode(31, '\u08e1', 359).intern());
                } catch (IOException e) {
                    SdkConfigManager.LOGGER.error(e, SdkConfigManager.decode(25, '\0', 390).intern());
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            SdkConfigManager.LOGGER.error(e, SdkConfigManager.decode(26, '\u77b8', 333).intern());
                        }
                    }
                }
                // Reading failed: fall back to a default configuration.
                if (!loaded) {
                    TaggedLogger androidLogger = SdkConfigManager.androidLogger;
                    String format = SdkConfigManager.decode(48, '\u74dc', 415).intern();
                    Object[] args = new Object[0];
                    if (androidLogger.isEnabled(JedAILogLevel.INFO)) {
                        int step = junkIndex + 97;
                        junkCounter = step % 128;
                        Log.println(4, androidLogger.tag, String.format(Locale.ENGLISH, format, args));
                    }
                    sdkConfigManager.config = new JedAISDKConfig();
                }
            }
        } else {
            int step = junkIndex + 99;
            junkCounter = step % 128;
            SdkConfigManager.LOGGER.warning(SdkConfigManager.decode(75, '\u1217', 153).intern());
        }
        JedAILogger logger = LOGGER;
        String message = decodeString("", 65, true, 136, 10).intern();
        Object[] args = new Object[1];
        SdkConfigManager current = this.state;
        // This guarantees a non-null configuration to log on every path, including when the file
        // is missing and when no file location is available.
        if (current.config == null) {
            current.config = new JedAISDKConfig();
        }
        args[0] = current.config;
        logger.info(message, args);
        String string = decodeString("", 12, true, 144, 11).intern();
        CacheEntry.EntryState entryState = new CacheEntry.EntryState(string);
        // 21600000 ms is 6 hours (21600000 / 3600000 = 6), stored as the entry's expiresAt.
        entryState.expiresAt = 21600000L;
        entryState.enabled = true;
        entryState.locked = false;
        entryState.pinned = true;
        entryState.deleted = true;
        CacheEntry entries = entryState.toEntry();
        // The tracker receives a new entry on every refresh, whether or not the file was read.
        this.scheduler.update(entries);
    }

    @Override
    public void start() {
        int step = junkIndex + 93;
        junkCounter = step % 128;
        // Listeners are called one by one on the calling thread, in the collection's iteration
        // order. Each receives the manager's current configuration object, which is filled with a
        // default first if it is absent.
        Iterator<ConfigListener> iterator = this.listenerHolder.listeners.iterator();
        while (iterator.hasNext()) {
            step = junkIndex + 57;
            junkCounter = step % 128;
            ConfigListener configListener = iterator.next();
            SdkConfigManager sdkConfigManager = this.state;
            if (sdkConfigManager.config == null) {
                sdkConfigManager.config = new JedAISDKConfig();
            }
            configListener.onConfigUpdated(sdkConfigManager.config);
            step = junkCounter + 65;
            junkIndex = step % 128;
        }
    }

    @Override
    public void addListener(ConfigListener configListener) {
        int step = junkCounter + 113;
        junkIndex = step % 128;
        if (step % 2 == 0) {
            // Whether the same listener can be held twice depends on the listeners collection,
            // since add is called without checking for duplicates.
            this.listenerHolder.listeners.add(configListener);
        } else {
            this.listenerHolder.listeners.add(configListener);
            int length = ((Object[]) null).length;
        }
        step = junkCounter + 69;
        junkIndex = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    public void removeListener(ConfigListener configListener) {
        int step = junkIndex + 3;
        junkCounter = step % 128;
        int branch = step % 2 == 0 ? 32 : 17;
        if (branch != 17) {
            this.listenerHolder.listeners.remove(configListener);
            int trap = 59 / 0;
        } else {
            this.listenerHolder.listeners.remove(configListener);
        }
        step = junkCounter + 115;
        junkIndex = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Decodes an obfuscated string literal: shift each char, rotate, optionally reverse.
    private static String decodeString(String str, int length, boolean reverse, int offset, int rotation) {
        char[] source = null;
        if (str != null) {
            int step = junkCounter + 49;
            junkIndex = step % 128;
            source = str.toCharArray();
            step = junkCounter + 9;
            junkIndex = step % 128;
        }
        char[] cArr = new char[length];
        int step = junkIndex + 123;
        junkCounter = step % 128;
        for (int index = 0; index < length; index++) {
            step = junkIndex + 21;
            junkCounter = step % 128;
            // Each char is the source char plus offset minus xorKey, wrapped to 16 bits. For
            // example, source char 100 with offset 5 gives 100 + 5 - 47 = 58. The source must hold
            // at least length chars.
            cArr[index] = (char) (source[index] + offset);
            cArr[index] -= xorKey;
        }

        // This is a left rotation by rotation places: with length 4 and rotation 1, wxyz becomes
        // xyzw. rotation must not exceed length.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(cArr, 0, copy, 0, length);
            System.arraycopy(copy, 0, cArr, length - rotation, rotation);
            System.arraycopy(copy, rotation, cArr, 0, length - rotation);
        }

        char[] result;
        if (reverse) {
            step = junkIndex + 27;
            junkCounter = step % 128;
            int start;
            if (step % 2 == 0) {
                result = new char[length];
                start = 1;
            } else {
                result = new char[length];
                start = 0;
            }
            // Reversal writes result[i] from cArr[length - 1 - i], reading the rotated chars from
            // the end.
            for (int index = start; index < length; index++) {
                result[index] = cArr[length - index - 1];
            }
        } else {
            result = cArr;
        }
        return new String(result);
    }

    /**
     * It sets the amount that decodeString subtracts from every char. The static initializer calls
     * it before any decoding takes place.
     */
    static void initXorKey() {
        xorKey = 47;
    }
}
