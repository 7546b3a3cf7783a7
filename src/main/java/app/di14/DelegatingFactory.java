/*
 * One factory class serves four theme use-case bindings. providerIndex, fixed at construction,
 * picks which use case get builds, and every branch takes the theme holder from the first provider
 * and the coroutine dispatcher from the second.
 */
package app.di14;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.di3.ConfigProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.theme5.ThemeHolder;

public final class DelegatingFactory implements Factory {
    public final Provider firstProvider;
    public final int providerIndex;
    public final ConfigProvider secondProvider;

    public DelegatingFactory(Provider provider, ConfigProvider configProvider, int i) {
        this.providerIndex = i;
        this.firstProvider = provider;
        this.secondProvider = configProvider;
    }

    @Override // app.di.Provider
    public final Object get() {
        // Each call builds a new use case and queries both providers again, so nothing is cached.
        // Index 3 and any value outside 0 to 2 fall to the default, which yields
        // SetThemeModeUseCase.
        switch (this.providerIndex) {
            case 0:
                return new GetThemeIdUseCase((ThemeHolder) this.firstProvider.get(), (CoroutineDispatcher) this.secondProvider.get());
            case 1:
                return new GetThemeModeUseCase((ThemeHolder) this.firstProvider.get(), (CoroutineDispatcher) this.secondProvider.get());
            case 2:
                return new SetThemeIdUseCase((ThemeHolder) this.firstProvider.get(), (CoroutineDispatcher) this.secondProvider.get());
            default:
                return new SetThemeModeUseCase((ThemeHolder) this.firstProvider.get(), (CoroutineDispatcher) this.secondProvider.get());
        }
    }
}
