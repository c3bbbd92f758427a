package com.fenronor.jedai.core.internal;

import java.util.List;

public interface UploadQueue {

    void add(RangeListener name);

    void remove(RangeListener name);

    void addAll(List<String> name);

    void removeAll(List<String> names);

    void clear();

    void flush();

    int size();
}
