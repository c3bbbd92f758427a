package com.fenronor.jedai.common.contracts;

import android.content.Context;

/**
 * The content provider of the SDK. Its authority is the host's package name with ".jedai.contentprovider"
 * added, so that two hosts on one device do not clash; the manifest entry uses the same value.
 */
public class JedAIContract {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".jedai.contentprovider";
    }
}
