package com.fenronor.jedai.core.internal;

public interface ReadinessCheck {

    public long[] fallbackValues = {
            1L, 2L,
    };

    /**
     * Checks whether this component is ready.
     */
    boolean isReady ();
}
