package app.di4;

import dagger.internal.Provider;

/**
 * A provider that calls its delegate once and caches the result for all later calls.
 */
public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();

    /**
     * Returns a caching provider for {@code production}, or {@code production} itself if it
     * already is a {@link ScopedProvider}.
     */
    public static Provider of(TypedProvider production) {
        // Wrapping a provider that already caches would only add a second lock.
        if ((Object) production instanceof ScopedProvider) {
            // already caching
            return production;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        // UNINITIALIZED marks the empty cache, so a null result is still cached and never
        // recomputed.
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = production;
        return scopedProvider;
    }

    public volatile Object instance;
    public volatile TypedProvider provider;

    /**
     * Uses double-checked locking so the delegate is called at most once; a delegate that
     * recursively returns a different value makes this throw.
     */
    @Override
    public final Object get() {
        Object cache = instance;
        if (cache == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock because another thread may have filled the cache.
                cache = instance;
                if (cache == UNINITIALIZED) {
                    TypedProvider provider = this.provider;
                    cache = provider.get();
                    Object current = instance;
                    // A recursive get during provider.get() may already have set the instance; a
                    // different value here means two conflicting results.
                    if (current != UNINITIALIZED && current != cache) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + cache + ". This is likely due to a circular dependency.");
                    }
                    instance = cache;

                    // Null out the reference to the provider. We are never going to need it
                    // again, so we can make it eligible for GC.
                    this.provider = null;
                }
            }
        }
        // Returns the local copy so the volatile field is read only once on the fast path.
        return  cache;
    }
}
