/*
 * Abstract base holding an owning SdkConfigManager, a count and a label, all fixed once at
 * construction.
 */
package com.fenronor.jedai.core.internal;

public abstract class BaseRecord {
    private final SdkConfigManager owner;
    /**
     * The only field left package-visible; owner and label are private with no accessors.
     */
    final int count;
    private final String label;

    protected BaseRecord(SdkConfigManager owner2, int count2, String title) {
        this.owner = owner2;
        this.count = count2;
        this.label = title;
    }
}
