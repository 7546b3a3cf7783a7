/*
 * Dagger-style factory that, on every get call, builds a new AdapterEventListener from the
 * dispatcher supplied by provider and an integer chosen by kind. The kind is fixed at
 * construction, so one ProviderFactory instance always yields listeners with the same integer,
 * while the dispatcher is fetched from provider again on each call.
 */
package app.bottomsheet2;

import app.di.ConstantSupplier;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ProviderFactory
    implements Factory
{
    /**
     * Values 0 to 12 are passed through unchanged; any other value, negative or larger, selects
     * 13.
     */
    public final int kind;
    public final ConstantSupplier provider;

    public ProviderFactory(ConstantSupplier context, int switchingField)
    {
        kind = switchingField;
        provider = context;
    }

    @Override
    public final Object get()
    {
        switch (kind) {
        case 0:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 0);

        case 1:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 1);

        case 2:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 2);

        case 3:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 3);

        case 4:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 4);

        case 5:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 5);

        case 6:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 6);

        case 7:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 7);

        case 8:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 8);

        case 9:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 9);

        case 10:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 10);

        case 11:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 11);

        case 12:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 12);

        // Catch-all: for example kind 20 or kind -1 both build the listener with 13.
        default:
            return new AdapterEventListener((CoroutineDispatcher)provider.get(), 13);
        }
    }
}
