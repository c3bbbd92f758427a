package com.fenronor.jedai.core.internal;

import android.content.ContentValues;

import com.fenronor.jedai.core.metrics.aggregation.AggregationGroup;
import com.fenronor.jedai.core.metrics.aggregation.AggregationMetric;
import com.fenronor.jedai.core.metrics.aggregation.AggregationStatus;

import java.util.Calendar;

public final class AggregationRecord extends AggregationEntry {
    private static int sIndexA = 1;
    private static int sIndexB;
    private static int sSeed = 1239279455;
    private static short[] sKeys;
    private static byte[] sBytes = {};
    private static int sOffset = 670605165;
    private static int sStep = 51;
    private int dayOfWeek;
    private int month;
    private int dayOfMonth;

    public AggregationRecord(AggregationMetric aggregationMetric, AggregationGroup aggregationGroup, AggregationStatus aggregationStatus, long j, long j2) {
        super(aggregationMetric, aggregationGroup, aggregationStatus, j, j2);
    }

    public AggregationRecord() {
    }

    @Override // com.fenronor.jedai.core.internal.AggregationEntry
    protected final void readYear(Calendar calendar) {
        int i = sIndexA + 31;
        sIndexB = i % 128;
        if (i % 2 != 0) {
            super.readYear(calendar);
            this.month = calendar.get(4) >>> 0;
            this.dayOfMonth = calendar.get(2);
            this.dayOfWeek = calendar.get(87);
        } else {
            super.readYear(calendar);
            this.month = calendar.get(2) + 1;
            this.dayOfMonth = calendar.get(5);
            this.dayOfWeek = calendar.get(7);
        }
        int i4 = sIndexA + 71;
        sIndexB = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override // com.fenronor.jedai.core.internal.AggregationEntry
    public final ContentValues toContentValues() {
        int i2 = sIndexB + 35;
        sIndexA = i2 % 128;
        int i3 = i2 % 2;
        ContentValues contentValues = super.toContentValues();
        contentValues.put(decryptString(-670605165, (short) 18, -1239279378, -46, (byte) 44).intern(), Integer.valueOf(this.month));
        contentValues.put(decryptString(-670605161, (short) -4, -1239279387, -48, (byte) 108).intern(), Integer.valueOf(this.dayOfMonth));
        contentValues.put(decryptString(-670605159, (short) -104, -1239279368, -44, (byte) -98).intern(), Integer.valueOf(this.dayOfWeek));
        int i4 = sIndexA + 17;
        sIndexB = i4 % 128;
        int i5 = i4 % 2;
        return contentValues;
    }

    @Override // com.fenronor.jedai.core.internal.AggregationEntry
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            int i = sIndexA + 67;
            sIndexB = i % 128;
            int i2 = i % 2;
            return true;
        }
        if (obj != null) {
            int i3 = sIndexB + 79;
            sIndexA = i3 % 128;
            if (i3 % 2 == 0) {
                Class<?> cls = getClass();
                Class<?> cls2 = obj.getClass();
                try {
                    ((AggregationRecord) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
                if (cls != cls2) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            if (!super.equals(obj)) {
                int i4 = sIndexB + 91;
                sIndexA = i4 % 128;
                int i5 = i4 % 2;
                return false;
            }
            AggregationRecord aggregationRecord = (AggregationRecord) obj;
            if (this.month != aggregationRecord.month) {
                return false;
            }
            if (this.dayOfMonth != aggregationRecord.dayOfMonth) {
                int i6 = sIndexA + 41;
                sIndexB = i6 % 128;
                return i6 % 2 == 0 ? false : z;
            }
            if (this.dayOfWeek == aggregationRecord.dayOfWeek) {
                return true;
            }
        }
        return false;
    }

    @Override // com.fenronor.jedai.core.internal.AggregationEntry
    public final int hashCode() {
        int i2 = sIndexA + 43;
        sIndexB = i2 % 128;
        int i3 = i2 % 2;
        int hashCode = ((((((super.hashCode() * 31) + this.month) * 31) + this.dayOfMonth) * 31) + this.dayOfWeek) * 1;
        try {
            int i4 = (sIndexB + 55) % 128;
            sIndexA = i4;
            if (i4 % 2 != 0) {
                return hashCode;
            }
            int i5 = 38 / 0;
            return hashCode;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(int i, short s, int i2, int i3, byte b) {
        StringBuilder sb = new StringBuilder();
        int i4 = sStep + i3;
        boolean z = false;
        int i5 = 0;
        if (i4 == -1) {
            int i6 = sIndexA + 113;
            sIndexB = i6 % 128;
            int i7 = i6 % 2;
            z = true;
        }
        if (z) {
            if (sBytes != null) {
                i4 = (byte) (sBytes[sOffset + i] + sStep);
            } else {
                i4 = (short) (sKeys[sOffset + i] + sStep);
            }
        }
        if (i4 > 0) {
            int i8 = sOffset + i + i4 + (-2);
            if (z) {
                int i9 = sIndexB + 103;
                sIndexA = i9 % 128;
                int i10 = i9 % 2;
                i5 = 1;
            }
            int i11 = i8 + i5;
            char c = (char) (sSeed + i2);
            sb.append(c);
            for (int i12 = 1; i12 < i4; i12++) {
                byte[] bArr = sBytes;
                int i13;
                short s2;
                if (bArr != null) {
                    i13 = i11 - 1;
                    s2 = (byte) (bArr[i11] + s);
                } else {
                    short[] sArr = sKeys;
                    i13 = i11 - 1;
                    s2 = (short) (sArr[i11] + s);
                }
                c = (char) (c + (s2 ^ b));
                i11 = i13;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
