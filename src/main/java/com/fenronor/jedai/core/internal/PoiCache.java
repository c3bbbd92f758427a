/*
 * Keeps an in-memory list of Poi objects for one named cache, with a dirty flag and a last known
 * location. It opens a SharedPreferences file whose name is the cache name followed by a suffix
 * built by decodeName. The static initializer fills the key table before anything else, because
 * decodeName clones that table on each call.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a named list of POIs backed by shared preferences.
 */
public class PoiCache {
    /**
     * Shared by all instances; created in the static initializer after the key table.
     */
    static final JedAILogger LOG;
    /**
     * Key table that decodeName clones on every call; set only by initTable.
     */
    private static int[] EMPTY_INTS;
    private static int opCounter = 1;
    private static int opIndex = 0;
    final String name;
    /**
     * Starts as an empty ArrayList in the constructor; nothing in this class adds to it.
     */
    List<Poi> pois;
    /**
     * Transient fields are skipped by Java serialization; dirty starts false and isDirty reads it.
     */
    transient boolean dirty = false;
    Location lastLocation = null;
    SharedPreferences prefs;
    transient Context context;

    static {
        // Runs first, because decodeName clones EMPTY_INTS and would fail on a null table.
        initTable();
        LOG = JedAILogger.getLogger(PoiCache.class);
        int opCounter2 = opCounter + 33;
        opIndex = opCounter2 % 128;
        char c = opCounter2 % 2 == 0 ? (char) 8 : 'Q';
        if (c == 'Q') {
            int j = ((Object[]) null).length;
        }
    }

    public PoiCache(Context context2, String name2) {
        this.context = context2;
        this.name = name2;
        // The file name is the cache name plus a decoded suffix, opened with mode 0
        // (Context.MODE_PRIVATE), so caches with different names use separate files.
        this.prefs = this.context.getSharedPreferences(new StringBuilder().append(this.name).append(decodeName(new int[]{}, 11).intern()).toString(), 0);
        this.pois = new ArrayList<>();
    }

    public final boolean isDirty() {
        int i = opCounter + 69;
        opIndex = i % 128;
        int i1 = i % 2;
        boolean z = this.dirty;
        int i3 = opIndex + 37;
        opCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return z;
        }
        int length = ((Object[]) null).length;
        return z;
    }

    /**
     * Each pair of ints in name2 becomes four chars (high and low 16 bits of the first int, then
     * of the second), which pass through BlowfishBlockCipher.encryptBlock with a copy of the key
     * table.
     */
    static String decodeName(int[] name2, int size) {
        int opCounter2 = opCounter + 59;
        opIndex = opCounter2 % 128;
        int i = opCounter2 % 2;
        char[] rv = new char[4];
        // Two output chars per input int; name2 must have an even length, since the loop also
        // reads name2[rl2 + 1].
        char[] name3 = new char[(name2.length << 1)];
        // Each call gets its own copy, so any change the cipher call makes stays out of the shared
        // table.
        int[] EMPTY_INTS2 = (int[]) EMPTY_INTS.clone();
        int rl2 = 0;
        while (rl2 < name2.length) {
            rv[0] = (char) (name2[rl2] >> 16);
            rv[1] = (char) name2[rl2];
            rv[2] = (char) (name2[rl2 + 1] >> 16);
            rv[3] = (char) name2[rl2 + 1];
            BlowfishBlockCipher.encryptBlock(rv, EMPTY_INTS2, false);
            // Output index is rl2 * 2: input ints 2 and 3 fill chars 4 to 7.
            int i2 = rl2 << 1;
            name3[i2] = rv[0];
            name3[i2 + 1] = rv[1];
            name3[i2 + 2] = rv[2];
            name3[i2 + 3] = rv[3];
            rl2 += 2;
        }
        // Only the first size chars are kept, so size must not exceed twice name2.length.
        String str = new String(name3, 0, size);
        int opCounter3 = opIndex + 73;
        opCounter = opCounter3 % 128;
        int i3 = opCounter3 % 2 != 0 ? 1 : 0;
        return str;
    }

    /**
     * Sets the table decodeName reads; called from the static initializer.
     */
    static void initTable() {
        EMPTY_INTS = new int[]{};
    }
}
