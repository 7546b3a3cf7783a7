/*
 * Builds login use cases for Dagger: get makes a new RepositoryFlowUseCase for code 0 and a new
 * CachedCountryCodeUseCase for any other code. Each takes a LoginRepository from the session
 * provider and a CoroutineDispatcher from the config provider on every call.
 */
package app.di.factory3;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Provider;
import app.di.ConstantSupplier;
import app.login.LoginRepository;

public final class ServiceFactory implements Provider {

    public final int type;
    /**
     * Named with its full package because this class shares the simple name ServiceFactory.
     */
    public final app.factory.ServiceFactory sessionProvider;
    public final ConstantSupplier configProvider;

    public ServiceFactory(app.factory.ServiceFactory sessionProvider, ConstantSupplier configProvider, int type){
        this.type = type;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        switch (this.type){
            case 0: LoginRepository loginRepository0 = (LoginRepository)sessionProvider.get();
                CoroutineDispatcher defaultDispatcher0 = (CoroutineDispatcher)configProvider.get();
                return new RepositoryFlowUseCase(loginRepository0, defaultDispatcher0);
            default: LoginRepository loginRepository1 = (LoginRepository)sessionProvider.get();
                CoroutineDispatcher defaultDispatcher1 = (CoroutineDispatcher)configProvider.get();
                return new CachedCountryCodeUseCase(loginRepository1, defaultDispatcher1);
        }
    }
}
