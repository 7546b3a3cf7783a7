/*
 * Wraps Dagger providers for scoping. Every method except lazy hands the delegate to
 * DoubleCheck.provider. Its first get() calls the delegate under a lock, and every later get()
 * returns that same instance. The many names and the javax.inject overloads differ only in the
 * types they accept and return.
 */
package providers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Scoping helpers used by the hand-built components: cached, memoize, provider and scoped all wrap
 * a provider so that its first value is kept and handed out on every later get(); lazy defers it.
 */
public final class ProviderUtils {
    /**
     * Private, so the class only holds static helpers and is never instantiated.
     */
    private ProviderUtils() {
    }

    public static <T> Provider<T> cached(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> javax.inject.Provider<T> cached(javax.inject.Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> Provider<T> memoize(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> javax.inject.Provider<T> memoize(javax.inject.Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> Provider<T> provider(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> javax.inject.Provider<T> provider(javax.inject.Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> Provider<T> scoped(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> javax.inject.Provider<T> scoped(javax.inject.Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    /**
     * Returns a Lazy rather than a Provider; nothing is created until its first get(), which then
     * caches the value like the scoped providers.
     */
    public static <T> Lazy<T> lazy(Provider<T> delegate) {
        return DoubleCheck.lazy(delegate);
    }

    public static <T> Lazy<T> lazy(javax.inject.Provider<T> delegate) {
        return DoubleCheck.lazy(delegate);
    }

    /**
     * Wrapping a provider that is already double-checked returns it as it is, so repeated wrapping
     * adds no extra layer.
     */
    public static <T> Provider<T> doubleCheck(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }

    public static <T> Provider<T> provide(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
