/*
 * Acts as a Dagger factory that builds a login-status use case from the LoginRepository given by
 * source and the CoroutineDispatcher given by fallback; kind 0 builds LoginStatusUsecase and any
 * other kind builds LoginStatusUseCase, two classes whose names differ only in letter case.
 */
package app.pipeline;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.login3.LoginRepository;

import app.login3.LoginStatusUseCase;

import app.providers.ProviderFactory;

public final class ServiceProvider implements Factory {
    public final ProviderFactory source;
    /**
     * Supplies the CoroutineDispatcher in both branches of get().
     */
    public final Provider fallback;
    public final int kind;

    public ServiceProvider(ProviderFactory providerFactory, Provider provider, int i) {
        this.kind = i;
        this.source = providerFactory;
        this.fallback = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                LoginRepository loginRepository = (LoginRepository) this.source.get();
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.fallback.get();
                // LoginStatusUsecase is not imported, so it resolves to the class in this package
                // rather than to app.login3.LoginStatusUseCase.
                return new LoginStatusUsecase(loginRepository, coroutineDispatcher);
            default:
                LoginRepository loginRepository2 = (LoginRepository) this.source.get();
                CoroutineDispatcher coroutineDispatcher2 = (CoroutineDispatcher) this.fallback.get();
                return new LoginStatusUseCase(loginRepository2, coroutineDispatcher2);
        }
    }
}
