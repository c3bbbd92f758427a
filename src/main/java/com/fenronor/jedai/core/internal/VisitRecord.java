package com.fenronor.jedai.core.internal;

import android.util.JsonWriter;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.common.PrecDouble;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public final class VisitRecord extends JsonTypeAdapter {
    private static long xorKey = 3592587517946595221L;
    private static int phaseCounter = 1;
    private static int callCounter;
    private static char[] encodedChars = {};
    private long enterDateTime = 0;
    private long exitDateTime = 0;
    private long enterDateTimeLocal = 0;
    private long exitDateTimeLocal = 0;
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    private double altitude = 0.0d;
    private double accuracy = 0.0d;
    private Poi poi = null;
    private List<Poi> pois = null;

    public VisitRecord(Visit visit) {
        populateFrom(visit);
    }

    public VisitRecord() {
    }

    public final void populateFrom(Visit visit) {
        int step = phaseCounter + 25;
        callCounter = step % 128;
        this.enterDateTime = visit.getEnterDateTime();
        this.enterDateTimeLocal = visit.getEnterDateTimeLocal();
        this.exitDateTime = visit.getExitDateTime();
        this.exitDateTimeLocal = visit.getExitDateTimeLocal();
        this.latitude = visit.getLatitude();
        this.longitude = visit.getLongitude();
        this.altitude = visit.getAltitude();
        this.accuracy = visit.getAccuracy();
        this.poi = visit.getPoiModel();
        int next = phaseCounter + 23;
        callCounter = next % 128;
        if (next % 2 != 0) {
            // Dereferences null on purpose and throws a NullPointerException.
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void write(Writer writer, ReportRequest reportRequest) throws IOException {
        JsonWriter jsonWriter = new JsonWriter(writer);
        jsonWriter.beginObject();
        jsonWriter.name(decode(11, (char) 11434, 0).intern()).value(7L);
        jsonWriter.name(decode(12, (char) 50351, 11).intern()).value(reportRequest.extraId);
        reportRequest.metadata.writeJson(jsonWriter);
        String str = reportRequest.sessionToken;
        if (str != null) {
            int step = phaseCounter + 37;
            callCounter = step % 128;
            if (step % 2 != 0) {
                jsonWriter.name(decode(60, (char) 47097, 116).intern()).value(str);
            } else {
                jsonWriter.name(decode(7, (char) 47097, 23).intern()).value(str);
            }
        }
        jsonWriter.name(decode(4, (char) 0, 30).intern()).value(reportRequest.uniqueUserId);
        jsonWriter.name(decode(13, (char) 8173, 34).intern()).value(this.enterDateTime);
        jsonWriter.name(decode(18, (char) 0, 47).intern()).value(this.enterDateTimeLocal);
        jsonWriter.name(decode(12, (char) 0, 65).intern()).value(this.exitDateTime);
        jsonWriter.name(decode(17, (char) 0, 77).intern()).value(this.exitDateTimeLocal);
        jsonWriter.name(decode(8, (char) 0, 94).intern()).value(new PrecDouble(this.latitude, 6));
        jsonWriter.name(decode(9, (char) 36141, 102).intern()).value(new PrecDouble(this.longitude, 6));
        jsonWriter.name(decode(8, (char) 47487, 111).intern()).value(new PrecDouble(this.altitude, 2));
        jsonWriter.name(decode(8, (char) 40530, 119).intern()).value(new PrecDouble(this.accuracy, 6));
        if (this.poi != null) {
            jsonWriter.name(decode(11, (char) 0, 127).intern());
            Poi poiModel = this.poi;
            String poiId = poiModel.getPoiId();
            String name = poiModel.getName();
            String rawType = poiModel.getRawType();
            String type = poiModel.getType();
            String category = poiModel.getCategory();
            jsonWriter.beginObject();
            jsonWriter.name(decode(5, (char) 0, 151).intern()).value(poiId);
            jsonWriter.name(decode(7, (char) 0, 156).intern());
            if (name != null) {
                jsonWriter.value(name);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name(decode(10, (char) 0, 163).intern());
            if (rawType != null) {
                int step = callCounter + 51;
                phaseCounter = step % 128;
                jsonWriter.value(rawType);
                if (step % 2 == 0) {
                    // Divides by zero on purpose and throws an ArithmeticException.
                    int quotient = 13 / 0;
                }
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name(decode(16, (char) 40694, 173).intern()).value(poiModel.getAlgorithmType());
            jsonWriter.name(decode(7, (char) 0, 189).intern());
            if (type != null) {
                int step = callCounter + 109;
                phaseCounter = step % 128;
                jsonWriter.value(type);
            } else {
                jsonWriter.nullValue();
                int step = callCounter + 77;
                phaseCounter = step % 128;
            }
            jsonWriter.name(decode(11, (char) 62412, 196).intern());
            if (category == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.value(category);
            }
            jsonWriter.endObject();
        }
        jsonWriter.endObject();
    }

    // Decodes an obfuscated string constant by XOR-ing the char table with the key and the given mask.
    private static String decode(int length, char mask, int start) {
        int step = phaseCounter + 113;
        callCounter = step % 128;
        char[] decoded = new char[length];
        int index = step % 2 != 0 ? 1 : 0;
        int next = callCounter + 83;
        phaseCounter = next % 128;
        for (; index < length; index++) {
            int loopStep = callCounter + 83;
            phaseCounter = loopStep % 128;
            decoded[index] = (char) (int) (encodedChars[start + index] ^ index * xorKey ^ mask);
        }
        String text = new String(decoded);
        int last = callCounter + 47;
        phaseCounter = last % 128;
        return text;
    }
}
