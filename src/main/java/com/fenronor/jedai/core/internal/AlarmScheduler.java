package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;

public class AlarmScheduler {

    private static short[] shortTable;

    private static int keyA;
    private static int shift;
    private static int offset;
    private static byte[] byteTable;
    final AlarmManager alarmManager;
    static final JedAILogger LOGGER;
    final Context context;

    @Inject
    public AlarmScheduler(Context context, AlarmManager alarmManager) {
        this.context = context;
        this.alarmManager = alarmManager;
    }

    // Rebuilds a string from the lookup tables, walking them backwards from the start index.
    static String decodeString(int start, short step, int base, int length, byte mask) {
        StringBuilder stringBuilder = new StringBuilder();
        int count = length + shift;
        boolean lengthFromTable = count == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                count = (byte) (byteTable[offset + start] + shift);
            } else {
                count = (short) (shortTable[offset + start] + shift);
            }
        }
        if (count > 0) {
            int index = start + count - 2 + offset + (lengthFromTable ? 1 : 0);
            char current = (char) (base + keyA);
            stringBuilder.append(current);
            for (int c = 1; c < count; c++) {
                short delta;
                if (byteTable == null) {
                    delta = (short) (shortTable[index] + step);
                } else {
                    delta = (byte) (byteTable[index] + step);
                }
                index--;
                current += delta ^ mask;
                stringBuilder.append(current);
            }
        }
        return stringBuilder.toString();
    }

    static void initTables() {
        keyA = -1938089949;
        byteTable = new byte[] {  };
        offset = -1590931460;
        shift = 2;
    }

    static {
        initTables();
        LOGGER = JedAILogger.getLogger(AlarmScheduler.class);
    }
}
