package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ReverseGeocoder {
    private static int sequence;
    private static char[] decodeTable;
    private static long decodeKey;
    private static final JedAILogger LOG;
    private static int step;
    private final Context context;

    static {
        step = 1;
        initDecodeTables();
        LOG = JedAILogger.getLogger(ReverseGeocoder.class);
        int i = sequence + 77;
        step = i % 128;
        int i1 = i % 2;
    }

    @Inject
    public ReverseGeocoder(Context context) {
        this.context = context;
    }

    public final String getCountryCode2(double latitude, double longitude) {
        String countryCode = null;
        try {
            List<Address> fromLocation = new Geocoder(this.context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
            if (fromLocation != null) {
                int i = step + 15;
                sequence = i % 128;
                int i1 = i % 2;
                if (fromLocation.size() > 0) {
                    int i2 = step + 55;
                    sequence = i2 % 128;
                    int i3 = i2 % 2;
                    countryCode = (i3 == 0 ? fromLocation.get(0) : fromLocation.get(1)).getCountryCode();
                }
            }
        } catch (Throwable th) {
            LOG.error(decodeString('\u0000', 7, 48).intern(), th.getMessage());
        }
        // Fall back to a default code when nothing was resolved
        if (countryCode == null) {
            return decodeString('\u0000', 0, 7).intern();
        }
        return countryCode;
    }

    public static String decodeString(char b, int offset, int dataLen) {
        char[] chars = new char[dataLen];
        int index = 0;
        while (index < dataLen) {
            int i3 = sequence + 95;
            step = i3 % 128;
            if (i3 % 2 == 0) {
                chars[index] = (char) ((decodeTable[offset - index] & index % decodeKey) % b);
                index += 46;
            } else {
                chars[index] = (char) (decodeTable[offset + index] ^ index * decodeKey ^ b);
                index++;
            }
            int i4 = sequence + 107;
            step = i4 % 128;
            int i5 = i4 % 2;
        }
        return new String(chars);
    }

    static void initDecodeTables() {
        decodeKey = -7546484003381247598L;
        decodeTable = new char[]{};
    }
}
