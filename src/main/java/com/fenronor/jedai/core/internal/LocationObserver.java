/*
 * Declares a task listener typed by its nested callback, whose location and flush events both
 * carry the same six arguments, including a location.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

public interface LocationObserver extends TaskListener<LocationObserver.Listener> {

    interface Listener {

        void onLocation(long arg1, long arg2, Location arg3, String arg4, int arg5, long arg6);

        void onFlush(long arg1, long arg2, Location arg3, String arg4, int arg5, long arg6);

    }
}
