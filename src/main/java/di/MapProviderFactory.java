/*
 * Wraps a map of keys to providers once, in an unmodifiable view, and returns that same view from
 * every get() call. Callers can look providers up but cannot add or remove entries.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the map of view-model classes to their providers that the view-model factories look up;
 * get() hands out the same unmodifiable map every time. Stands in for dagger's MapProviderFactory,
 * whose map constructor is not public.
 */
public final class MapProviderFactory<K, V> implements Factory<Map<K, Provider<V>>> {
    private final Map<K, Provider<V>> contributingMap;

    public MapProviderFactory(Map<K, Provider<V>> map) {
        // No copy is made, so the view still shows later changes made through the caller's own
        // map.
        this.contributingMap = Collections.unmodifiableMap(map);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return contributingMap;
    }
}
