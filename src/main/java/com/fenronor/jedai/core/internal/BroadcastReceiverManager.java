/*
 * Attaches and detaches a broadcast receiver for the injected data source. When the inherited
 * check passes, canHandle adds the source's listener to the dispatcher and registers its receiver
 * for the criteria's actions; isRunning undoes both steps. Log text, status and the permission
 * name come from the static decoder, which needs the key set at class load.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.IntentFilter;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BroadcastReceiverManager extends AbstractChecker {

    /**
     * Shared by every decode call, which works on a clone, so this array is never modified after
     * initKey.
     */
    private static int[] key;

    static {
        // Static initializers run in textual order, so the key is ready before the logger field
        // and before any instance exists.
        initKey();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(BroadcastReceiverManager.class.getName());

    private final Context context;
    private final DeviceSettings connectivity;
    private final BluetoothService dataSource;
    private final BroadcastDispatcher receiverRegistry;

    @Inject
    public BroadcastReceiverManager(Context context,
                                    DeviceSettings connectivity,
                                    BluetoothService dataSource,
                                    BroadcastDispatcher receiverRegistry) {
        this.context = context;
        this.connectivity = connectivity;
        this.dataSource = dataSource;
        this.receiverRegistry = receiverRegistry;
    }

    @Override
    public final boolean canHandle(Matchable criteria) {
        if (super.canHandle(criteria)) {
            // The listener is added before registering, so broadcasts delivered right after
            // registration already reach it.
            receiverRegistry.listeners.add(dataSource.listener);
            // The cast throws ClassCastException if the criteria is not a StringSetCriteria; each
            // string becomes one action of the filter.
            Set<String> actions = ((StringSetCriteria) criteria).values;
            IntentFilter filter = new IntentFilter();
            Iterator<String> iterator = actions.iterator();
            while (iterator.hasNext()) {
                filter.addAction(iterator.next());
            }
            receiverRegistry.context.registerReceiver(receiverRegistry.receiver, filter);
            logger.fine(decrypt(new int[]{}, 16).intern(), decrypt(new int[]{}, 9).intern());
            return true;
        }
        return false;
    }

    @Override
    public final boolean isRunning() {
        if (super.isRunning()) {
            receiverRegistry.listeners.remove(dataSource.listener);
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered.
            receiverRegistry.context.unregisterReceiver(receiverRegistry.receiver);
            logger.fine(decrypt(new int[]{}, 18).intern(), decrypt(new int[]{}, 9).intern());
            return true;
        }
        return false;
    }


    @Override
    public final boolean isEnabled() {
        return connectivity.isAllowed(context, decrypt(new int[]{}, 28).intern());
    }

    @Override
    public final String getStatus() {
        return decrypt(new int[]{}, 9).intern();
    }

    /**
     * Decodes an obfuscated string from packed blocks of four characters.
     */
    private static String decrypt(int[] data, int length) {
        char[] block = new char[4];
        // Each int packs two 16-bit chars, so data.length ints yield twice as many chars;
        // data.length must be even, or data[next] overruns.
        char[] chars = new char[data.length << 1];
        // The cipher gets its own copy of the key, so whatever it does to the array stays local to
        // this call.
        int[] keyCopy = key.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlowfishBlockCipher.encryptBlock(block, keyCopy, false);
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        // The result is cut to length, dropping block padding: four ints give eight chars, and
        // length 6 keeps the first six.
        return new String(chars, 0, length);
    }

    static void initKey() {
        key = new int[]{};
    }
}
