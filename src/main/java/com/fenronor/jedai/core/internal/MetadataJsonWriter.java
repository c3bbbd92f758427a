package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonWriter;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MetadataJsonWriter {
    // Control-flow counters; their parity selects branches.
    private static int controlFlowCounter = 1;
    private static int controlFlowState = 0;

    private static char[] encodedChars;
    private static long decodeKey;

    static {
        decodeKey = -1937427277627118010L;
        encodedChars = new char[]{};
    }

    // Decodes a string from the encoded character table.
    private static String decode(final int length, final char mask, final int offset) {
        char[] charArray = new char[length];
        for (int i = 0; i < length; ++i) {
            MetadataJsonWriter.controlFlowState = (MetadataJsonWriter.controlFlowCounter + 57) & 0x7F;
            charArray[i] = (char)(mask ^ (MetadataJsonWriter.encodedChars[offset + i] ^ (i * MetadataJsonWriter.decodeKey)));
        }
        String nonIntern = new String(charArray);
        MetadataJsonWriter.controlFlowCounter = (MetadataJsonWriter.controlFlowState + 29) & 0x7F;
        if (MetadataJsonWriter.controlFlowCounter % 2 == 0) {
            int length2 = ((Object[]) null).length;
        }
        return nonIntern;
    }

    private final Context context;
    private final DeviceSettings appInfo;
    private final SessionStore userInfo;
    private final Clock deviceIds;

    @Inject
    public MetadataJsonWriter(Context context, DeviceSettings appInfo,
            SessionStore userInfo, Clock deviceIds) {
        this.context = context;
        this.appInfo = appInfo;
        this.userInfo = userInfo;
        this.deviceIds = deviceIds;
    }

    public final void writeJson(JsonWriter writer) throws IOException {
        MetadataJsonWriter.controlFlowState = (MetadataJsonWriter.controlFlowCounter + 51) & 0x7F;
        if (TextUtils.isEmpty(userInfo.getSessionId())) {
            throw new IllegalStateException(MetadataJsonWriter.decode(30, '\uce2f', 0).intern());
        }
        writer.name(MetadataJsonWriter.decode(10, '\0', 30).intern()).value(deviceIds.getCurrentTimeMillis());
        writer.name(MetadataJsonWriter.decode(10, '\u1625', 40).intern()).value(appInfo.getUserAgent());
        writer.name(MetadataJsonWriter.decode(11, '\0', 50).intern()).value(appInfo.getManufacturer(context));
        writer.name(MetadataJsonWriter.decode(11, '\ucc0c', 61).intern()).value(appInfo.getLocale());
        writer.name(MetadataJsonWriter.decode(18, '\0', 72).intern()).value(appInfo.getToken());
        writer.name(MetadataJsonWriter.decode(15, '\uf894', 90).intern()).value(appInfo.getCounter());
        writer.name(MetadataJsonWriter.decode(13, '\0', 105).intern()).value(appInfo.getRegion());
        writer.name(MetadataJsonWriter.decode(6, '\u3b06', 118).intern()).value(MetadataJsonWriter.decode(7, '\u7ace', 124).intern());
        writer.name(MetadataJsonWriter.decode(6, '\0', 131).intern()).value(userInfo.getSessionId());
        writer.name(MetadataJsonWriter.decode(10, '\uaacc', 137).intern()).value(appInfo.getAppName(context));
        writer.name(MetadataJsonWriter.decode(10, '^', 147).intern()).value(appInfo.getSerialNumber(context));
        MetadataJsonWriter.controlFlowCounter = (MetadataJsonWriter.controlFlowState + 35) & 0x7F;
        if (MetadataJsonWriter.controlFlowCounter % 2 == 0) {
            int trap = 58 / 0;
        }
    }

}
