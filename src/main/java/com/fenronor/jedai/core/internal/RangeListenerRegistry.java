package com.fenronor.jedai.core.internal;

import java.util.HashSet;
import java.util.Set;

public class RangeListenerRegistry {
    Set<RangeListener> listeners = new HashSet<>();
}
