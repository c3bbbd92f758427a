/*
 * A Dagger factory that asks ServicesModule.provideDataSource for a value built from a
 * ReportScheduler provider and rejects a null result through Preconditions.checkNotNull. The
 * message for that check comes from decodeString, which starts from one char and appends count
 * minus one more, each one the previous char plus a table entry xored with xor. Every method
 * computes decodeStateE from decodeCounter, and the seed fields decide the char count and the
 * table position, so they must keep their values for the message to come out the same.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {

    /**
     * In this class decodeCounter is only read, so each step sets decodeStateE to the same value
     * on every call.
     */
    private static int decodeStateE = 1;
    private static int decodeSeedB = -904362586;
    private static int decodeCounter;
    private static int decodeSeedD = 54;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int decodeSeedC = -1398275518;

    private final ServicesModule appModule;
    private final Provider<ReportScheduler> poiDatabaseProvider;

    private ServiceFactory(ServicesModule appModule, Provider<ReportScheduler> poiDatabaseProvider) {
		this.appModule = appModule;
		this.poiDatabaseProvider = poiDatabaseProvider;
    }

    public static ServiceFactory create(ServicesModule appModule, Provider<ReportScheduler> poiDatabaseProvider) {
		ServiceFactory factory = new ServiceFactory(appModule, poiDatabaseProvider);
		int offset = decodeCounter + 53;
		decodeStateE = offset % 128;
		int mod = offset % 2;
		return factory;
    }

    @Override
    public final Object get() {
		int offset = decodeCounter + 25;
		decodeStateE = offset % 128;
		int mod = offset % 2;
		// The provider is asked for a value on each get and passed straight to provideDataSource;
		// if that returns null, checkNotNull throws with the decoded message.
		Object ret = Preconditions.checkNotNull(appModule.provideDataSource(poiDatabaseProvider.get()), decodeString(1398275518, (short) 0,
				904362653, 2, (byte) 0).intern());
		int offset2 = decodeCounter + 49;
		decodeStateE = offset2 % 128;
		int mod2 = offset2 % 2;
		return ret;
    }

    // Decodes an obfuscated string by accumulating table values onto a start char.
    private static String decodeString(int key, short len, int val, int off, byte xor) {
        StringBuilder sb = new StringBuilder();
        // count is off plus decodeSeedD: with off 2 and decodeSeedD 54, count is 56, so byteType
        // stays false and the table lookup for count is skipped.
        int count = off + decodeSeedD;
        boolean byteType;
        if (count == -1) {
            byteType = true;
		} else {
            int offset = decodeCounter + 55;
            decodeStateE = offset % 128;
            if (offset % 2 == 0) {}
			byteType = false;
		}
		if (byteType) {
            if (byteTable != null) {
                count = (byte) (byteTable[decodeSeedC + key] + decodeSeedD);
            } else {
                count = (short) (shortTable[decodeSeedC + key] + decodeSeedD);
            }
        }
        // A count of zero or less produces an empty string.
        if (count > 0) {
            int offset1 = decodeCounter + 71;
            decodeStateE = offset1 % 128;
            int start;
            if (offset1 % 2 == 0) {
                start = (key << count) % 2 << decodeSeedC;
            } else {
                start = key + count - 2 + decodeSeedC;
            }
            int index = start + (byteType ? 1 : 0);
            // The first char is val plus decodeSeedB; each later char adds the table entry at
            // index, plus len and xored with xor, to the previous char.
            char c = (char) (val + decodeSeedB);
            sb.append(c);
			for (int i = 1; i < count; i++) {
                int offset = decodeCounter + 63;
                decodeStateE = offset % 128;
                int mod = offset % 2;
                short ord;
                if (byteTable != null) {
                    ord = (byte) (byteTable[index] + len);
                } else {
                    ord = (short) (shortTable[index] + len);
                }
                // index moves downward, so the table is read backward from start.
                index--;
                c += ord ^ xor;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
