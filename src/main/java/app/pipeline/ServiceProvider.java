package app.pipeline;

import Ei.v_2;

import Qh.b_2;

import Qh.d_2;

import app.login3.LoginRepository;

import app.login3.LoginStatusUseCase;

import app.providers.ProviderFactory;

/**
 * One provider class serves two login status use cases; kind picks which one get builds.
 */
public final class ServiceProvider implements b_2 {
    public final ProviderFactory source;
    public final d_2 fallback;
    public final int kind;

    public ServiceProvider(ProviderFactory providerFactory, d_2 provider, int i) {
        this.kind = i;
        this.source = providerFactory;
        this.fallback = provider;
    }

    @Override
    public final Object get() {
        // Kind 0 builds LoginStatusUsecase; any other value builds LoginStatusUseCase, which
        // differ only in name casing.
        switch (this.kind) {
            case 0:
                // Both sources are read again on every call, so every get returns a new instance.
                LoginRepository loginRepository = (LoginRepository) this.source.get();
                v_2 coroutineDispatcher = (v_2) this.fallback.get();
                return new LoginStatusUsecase(loginRepository, coroutineDispatcher);
            default:
                LoginRepository loginRepository2 = (LoginRepository) this.source.get();
                v_2 coroutineDispatcher2 = (v_2) this.fallback.get();
                return new LoginStatusUseCase(loginRepository2, coroutineDispatcher2);
        }
    }
}
