/*
 * Supplies one of two login use cases from a Dagger Provider, chosen by an int code. Every get
 * call pulls a LoginRepository from the session provider and a CoroutineDispatcher from the config
 * provider, then builds a new use case, and nothing is cached here.
 */
package app.di.factory3;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Provider;
import app.core.ValueEncoder;
import app.di.ConstantSupplier;
import app.factory.ServiceFactory;
import app.login.LoginRepository;

public final class ProviderFactory implements Provider {

    public final int type;
    public final ServiceFactory sessionProvider;
    public final ConstantSupplier configProvider;

    public ProviderFactory(ServiceFactory sessionProvider, ConstantSupplier configProvider, int type){
        this.type = type;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Code 0 builds OtpVerificationUseCase with a fresh ValueEncoder, and any other code
        // builds SaveStringUseCase. The casts throw if a provider returns another type.
        switch (this.type){
            case 0: LoginRepository loginRepository0 = (LoginRepository)sessionProvider.get();
                ValueEncoder valueEncoder = new ValueEncoder();
                CoroutineDispatcher defaultDispatcher0 = (CoroutineDispatcher)configProvider.get();
                return new OtpVerificationUseCase(loginRepository0, valueEncoder, defaultDispatcher0);
            default: LoginRepository loginRepository1 = (LoginRepository)sessionProvider.get();
                CoroutineDispatcher defaultDispatcher1 = (CoroutineDispatcher)configProvider.get();
                return new SaveStringUseCase(loginRepository1, defaultDispatcher1);
        }
    }
}
