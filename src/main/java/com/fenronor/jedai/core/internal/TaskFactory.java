/*
 * Creates Scanner instances bound to a Handler, a StatusCounterStore and a service id.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

public interface TaskFactory {
    Scanner create(Handler executor, StatusCounterStore callback, long serviceId);
}
