package com.fenronor.jedai.core.poi;

/**
 * A mode in which POI tracking processes locations; each mode keeps its own state.
 */
public enum WorkMode {
    DEFAULT,
    TAG
}
