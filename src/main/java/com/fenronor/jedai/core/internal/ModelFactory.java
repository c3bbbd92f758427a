/*
 * Stateless factory shared through one static instance; each get call builds a new ConfigParser,
 * so no parser is reused.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<ConfigParser> {

    private static final ModelFactory INSTANCE = new ModelFactory();

    public static ModelFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ConfigParser get() {
        return new ConfigParser();
    }
}
