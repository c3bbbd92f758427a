package com.fenronor.jedai.core.internal;

import java.util.List;

public interface LocationSource {
    List<com.fenronor.jedai.core.internal.StayTransition> getLocationsBetween(long startTime, long endTime);
}
