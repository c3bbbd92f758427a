package com.fenronor.jedai.core.internal;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's content providers that have been loaded, by class name.
 */
public final class ProviderRegistry {
    public static ProviderRegistry instance;
    public final Set<String> providers = ConcurrentHashMap.newKeySet();

    public final void register(String name) {
        providers.add(name);
    }
}
