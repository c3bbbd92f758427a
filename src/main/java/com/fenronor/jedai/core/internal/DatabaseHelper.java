package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    private static int sIndexA;
    private static int sIndexB;
    private static int sIndexC = 1;
    private static final JedAILogger LOGGER;
    private final Context context;
    private final String[] createStatements;
    private final String databaseName;
    private final String[] upgradeStatements;

    static {
        initStatics();
        LOGGER = JedAILogger.getLogger(DatabaseHelper.class);
        int i = sIndexB + 125;
        sIndexC = i % 128;
        if (i % 2 == 0) {
            try {
                int i2 = 23 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public DatabaseHelper(Context context, String str, int i, String[] strArr, String[] strArr2) {
        super(context, str, null, i);
        this.context = context;
        this.databaseName = str;
        this.createStatements = strArr;
        this.upgradeStatements = strArr2;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        int i = sIndexB + 73;
        sIndexC = i % 128;
        int i2 = i % 2;
        String[] strArr = this.createStatements;
        if (strArr == null) {
            int i3 = sIndexC + 25;
            sIndexB = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    ((DatabaseHelper) null).superHashCode();
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return;
        }
        for (String str : strArr) {
            sQLiteDatabase.execSQL(str);
            int i3 = sIndexB + 125;
            sIndexC = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        int i3 = sIndexB + 117;
        sIndexC = i3 % 128;
        int i4 = i3 % 2;
        String[] strArr = this.upgradeStatements;
        if (strArr == null) {
            return;
        }
        int length = strArr.length;
        int i5 = sIndexC + 105;
        sIndexB = i5 % 128;
        int i6 = i5 % 2;
        int i7 = 0;
        while (i7 < length) {
            int i8 = sIndexC + 95;
            sIndexB = i8 % 128;
            if (i8 % 2 != 0) {
                sQLiteDatabase.execSQL(strArr[i7]);
                i7 += 104;
            } else {
                sQLiteDatabase.execSQL(strArr[i7]);
                i7++;
            }
        }
    }

    public final SQLiteDatabase openReadable() {
        int i2 = sIndexB + 27;
        sIndexC = i2 % 128;
        int i3 = i2 % 2;
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            int i4 = sIndexC + 31;
            sIndexB = i4 % 128;
            int i5 = i4 % 2;
            return readableDatabase;
        } catch (SQLiteCantOpenDatabaseException unused) {
            deleteDatabaseFile(context.getDatabasePath(this.databaseName).getPath());
            return null;
        } catch (Throwable th) {
            LOGGER.error(th, decryptString("", 31, false, 275, 21).intern());
            return null;
        }
    }

    public final SQLiteDatabase openWritable() {
        int i = sIndexC + 77;
        sIndexB = i % 128;
        int i2 = i % 2;
        SQLiteDatabase writableDatabase;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException unused) {
            deleteDatabaseFile(context.getDatabasePath(this.databaseName).getPath());
            return null;
        } catch (Throwable th) {
            LOGGER.error(th, decryptString("", 31, true, 276, 11).intern());
            return null;
        }
        int i3 = sIndexB + 113;
        sIndexC = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return writableDatabase;
            } catch (Throwable th2) {
                throw th2;
            }
        }
        return writableDatabase;
    }

    private static void deleteDatabaseFile(String str) {
        LOGGER.error(decryptString("", 31, false, 275, 1).intern(), str);
        try {
            SQLiteDatabase.deleteDatabase(new File(str));
        } catch (Exception e) {
            LOGGER.error(e, decryptString("", 15, false, 281, 15).intern());
            return;
        }
        int i = sIndexC + 25;
        sIndexB = i % 128;
        int i2 = i % 2;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String str, int i, boolean z, int i2, int i3) {
        char[] cArr = null;
        if (str != null) {
            int i4 = sIndexB + 35;
            sIndexC = i4 % 128;
            int i5 = i4 % 2;
            cArr = str.toCharArray();
        }
        char[] cArr2 = new char[i];
        int i6 = 0;
        while (i6 < i) {
            int i7 = sIndexC + 125;
            sIndexB = i7 % 128;
            if (i7 % 2 != 0) {
                cArr2[i6] = (char) (i2 - cArr[i6]);
                cArr2[i6] = (char) (cArr2[i6] * sIndexA);
                i6 += 53;
                continue;
            }
            cArr2[i6] = (char) (cArr[i6] + i2);
            cArr2[i6] = (char) (cArr2[i6] - sIndexA);
            i6++;
        }
        if (i3 > 0) {
            char[] cArr3 = new char[i];
            System.arraycopy(cArr2, 0, cArr3, 0, i);
            int i8 = i - i3;
            System.arraycopy(cArr3, 0, cArr2, i8, i3);
            System.arraycopy(cArr3, i3, cArr2, 0, i8);
        }
        char[] cArr4;
        if (z) {
            cArr4 = new char[i];
            for (int i9 = 0; i9 < i; i9++) {
                int i10 = sIndexC + 67;
                sIndexB = i10 % 128;
                int i11 = i10 % 2;
                cArr4[i9] = cArr2[(i - i9) - 1];
            }
        } else {
            cArr4 = cArr2;
        }
        return new String(cArr4);
    }

    static void initStatics() {
        sIndexA = 182;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
