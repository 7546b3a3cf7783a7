/*
 * Builds consent use cases on demand. The id chosen at construction picks the type. Each get()
 * call pulls a repository from dataSource and a dispatcher from settingsSource and wraps them in a
 * new instance.
 */
package app.consent;

import app.dispatchers.CoroutineDispatcher;
import dagger.internal.Factory;
import app.di.ConstantSupplier;
import app.providers.OnboardingRepositoryProvider;
import onboarding.OnboardingLocalRepository;

public final class SyncFactory implements Factory {
    /**
     * Selects the product: 0 gives GdprConsentCheckUseCase, and any other value, such as 1 or -1,
     * gives GdprConsentSetUseCase.
     */
    public final int id;

    public final OnboardingRepositoryProvider dataSource;

    public final ConstantSupplier settingsSource;

    public SyncFactory(OnboardingRepositoryProvider dataSource, ConstantSupplier settingsSource, int id) {
        this.id = id;
        this.dataSource = dataSource;
        this.settingsSource = settingsSource;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so two get() calls return two distinct use-case objects built from
        // fresh supplier reads.
        switch (this.id) {
            case 0:
                OnboardingLocalRepository dataSource = (OnboardingLocalRepository) this.dataSource.get();
                CoroutineDispatcher settingsSource = (CoroutineDispatcher) this.settingsSource.get();
                GdprConsentCheckUseCase instance = new GdprConsentCheckUseCase(dataSource, settingsSource);
                return instance;
            default: {
                OnboardingLocalRepository repository = (OnboardingLocalRepository) this.dataSource.get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.settingsSource.get();
                GdprConsentSetUseCase instance2 = new GdprConsentSetUseCase(repository, dispatcher);
                return instance2;
            }
        }
    }
}
