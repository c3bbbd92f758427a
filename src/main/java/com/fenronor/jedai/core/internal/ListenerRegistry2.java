package com.fenronor.jedai.core.internal;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry2 {
    Set<RangeListener> listeners = new HashSet<>();
}
