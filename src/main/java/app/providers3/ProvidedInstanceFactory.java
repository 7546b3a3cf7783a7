/*
 * Provider that hands out the shared CoroutineDispatchers.dispatcherType. All four index branches
 * are identical, so the index chosen at construction never changes the result.
 */
package app.providers3;

import dagger.internal.Provider;
import app.dispatchers.CoroutineDispatchers;
import app.fetch.ArticleFetcher;
import app.scheduling.CoroutineDispatcherType;
import dagger.internal.Preconditions;

public final class ProvidedInstanceFactory implements Provider {
    public final int index;

    public ProvidedInstanceFactory(ArticleFetcher articleFetcher, int i) {
        this.index = i;
    }

    @Override // app.di.Provider
    public final Object get() {
        // Every branch reads the same static field at call time, so a later change to that field
        // is seen by the next get.
        switch (this.index) {
            case 0:
                CoroutineDispatcherType coroutineDispatcherType = CoroutineDispatchers.dispatcherType;
                // Dagger's Preconditions.checkNotNull throws NullPointerException while the static
                // field is still null, so a provider call fails instead of injecting null.
                Preconditions.checkNotNull(coroutineDispatcherType);
                return coroutineDispatcherType;
            case 1:
                CoroutineDispatcherType coroutineDispatcherType2 = CoroutineDispatchers.dispatcherType;
                Preconditions.checkNotNull(coroutineDispatcherType2);
                return coroutineDispatcherType2;
            case 2:
                CoroutineDispatcherType coroutineDispatcherType3 = CoroutineDispatchers.dispatcherType;
                Preconditions.checkNotNull(coroutineDispatcherType3);
                return coroutineDispatcherType3;
            default:
                CoroutineDispatcherType coroutineDispatcherType4 = CoroutineDispatchers.dispatcherType;
                Preconditions.checkNotNull(coroutineDispatcherType4);
                return coroutineDispatcherType4;
        }
    }
}
