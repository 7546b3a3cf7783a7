/*
 * Dagger factory that builds one of three types from a SubscriptionStatusRepository and a
 * CoroutineDispatcher, with index choosing the type. Every get call draws fresh values from both
 * providers and returns a new instance.
 */
package pipeline;

import dagger.internal.Factory;
import provider.ValueProvider;
import app.di3.ConfigProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import subscription.mapper.SubscriptionStatusRepository;

public final class ProviderFactory implements Factory {
    public final int index;
    public final ValueProvider first;
    public final ConfigProvider second;

    public ProviderFactory(ValueProvider a3, ConfigProvider a4, int i) {
        this.index = i;
        this.first = a3;
        this.second = a4;
    }

    @Override
    public final Object get() {
        // Index 0 gives AdapterEventListener, 1 gives FooterBase, and any other value gives
        // BaseRecyclerViewHolder. The casts throw ClassCastException if a provider yields another
        // type.
        switch (this.index) {
            case 0:
                return new AdapterEventListener((SubscriptionStatusRepository) this.first.get(), (CoroutineDispatcher) this.second.get());
            case 1:
                return new FooterBase((SubscriptionStatusRepository) this.first.get(), (CoroutineDispatcher) this.second.get());
            default:
                return new BaseRecyclerViewHolder((SubscriptionStatusRepository) this.first.get(), (CoroutineDispatcher) this.second.get());
        }
    }
}
