/*
 * Supplies one of two coroutine dispatchers, chosen by the integer kind fixed at construction.
 * Each call to get returns either the shared default dispatcher or the IO dispatcher. Any kind
 * that is not listed falls back to the default dispatcher.
 */
package app.di;

import dagger.internal.Provider;

import coroutines.CoroutineDispatchers;

import articles.ArticleFetcher;

import dagger.internal.Preconditions;

public final class ConstantSupplier implements Provider {
    public final int kind;

    /**
     * The ArticleFetcher argument is never stored, and only the kind affects what get returns.
     */
    public ConstantSupplier(ArticleFetcher articleFetcher, int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        Object key;
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
            case 18:
            case 21:
            case 23:
            case 25:
            case 26:
            case 27:
                key = CoroutineDispatchers.DEFAULT;
                Preconditions.checkNotNullFromProvides(key);
                return key;
            // These kinds select the IO dispatcher; for example, a supplier built with kind 4
            // returns CoroutineDispatchers.IO on every call.
            case 1:
            case 4:
            case 6:
            case 9:
            case 12:
            case 15:
            case 17:
            case 19:
            case 20:
            case 22:
            case 24:
            case 28:
                key = CoroutineDispatchers.IO;
                Preconditions.checkNotNullFromProvides(key);
                return key;
            // Kinds outside 0–28, including negative ones, behave like kind 0 and return the
            // default dispatcher.
            default:
                key = CoroutineDispatchers.DEFAULT;
                Preconditions.checkNotNullFromProvides(key);
                return key;
        }
    }
}
