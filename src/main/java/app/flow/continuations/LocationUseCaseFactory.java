/*
 * A Dagger factory that picks one of three use cases by its id. Each use case gets a value from
 * the first provider and a CoroutineDispatcher from the second, and every get call builds a new
 * instance.
 */
package app.flow.continuations;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.city.search.CityNameMatcher;
import app.di3.ConfigProvider;
import location.LocationProvider;

public final class LocationUseCaseFactory implements Factory {
    public final int id;
    /**
     * Supplies a CityNameMatcher for id 0 and a LocationProvider for any other id, so the provider
     * given to a factory must match that factory's id.
     */
    public final Provider dependency;
    public final ConfigProvider dependencyB;

    public LocationUseCaseFactory(Provider provider, ConfigProvider configProvider, int i) {
        this.id = i;
        this.dependency = provider;
        this.dependencyB = configProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                CityNameMatcher cityNameMatcher = (CityNameMatcher) this.dependency.get();
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.dependencyB.get();
                return new FuzzyCitySearchUseCase(cityNameMatcher, coroutineDispatcher);
            // Id 1's product resumes its suspended execute through GetGpsLocationContinuation.
            case 1:
                LocationProvider locationProvider = (LocationProvider) this.dependency.get();
                CoroutineDispatcher coroutineDispatcher2 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetGpsLocationUseCase(locationProvider, coroutineDispatcher2);
            // Any id other than 0 or 1, negatives included, ends here.
            default:
                LocationProvider locationProvider2 = (LocationProvider) this.dependency.get();
                CoroutineDispatcher coroutineDispatcher3 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetGpsStateUseCase(locationProvider2, coroutineDispatcher3);
        }
    }
}
