package com.fenronor.jedai.core.internal;

public interface LocationListener2 {
    void start();

    void stop();
}
