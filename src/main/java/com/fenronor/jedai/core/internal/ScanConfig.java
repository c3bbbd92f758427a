/*
 * Stateless class whose no-argument constructor is injectable, so Dagger can create it.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

public final class ScanConfig {
    @Inject
    public ScanConfig() {
    }
}
