package com.fenronor.jedai.core.internal;

import android.os.Handler;

public interface TaskFactory {
    Scanner create(Handler executor, PreferenceStore4 callback, long serviceId);
}
