package com.fenronor.jedai.core.internal;

public interface Checkable<T> {
    boolean isEnabled();
}
