package app.flow.continuations;

import Ei.v_2;
import Qh.b_2;
import Qh.d_2;
import app.city.search.CityNameMatcher;
import app.di3.ConfigProvider;
import location.LocationProvider;

/**
 * Provider for use cases built on a matcher or a location provider, chosen by id; each get()
 * builds a new instance.
 */
public final class LocationUseCaseFactory implements b_2 {
    public final int id;
    public final d_2 dependency;
    public final ConfigProvider dependencyB;

    public LocationUseCaseFactory(d_2 provider, ConfigProvider configProvider, int i) {
        this.id = i;
        this.dependency = provider;
        this.dependencyB = configProvider;
    }

    @Override
    public final Object get() {
        // The type behind dependency must suit the id: a CityNameMatcher for 0, a LocationProvider
        // otherwise. A mismatch fails with ClassCastException when get() runs.
        switch (this.id) {
            case 0:
                CityNameMatcher cityNameMatcher = (CityNameMatcher) this.dependency.get();
                v_2 coroutineDispatcher = (v_2) this.dependencyB.get();
                return new FuzzyCitySearchUseCase(cityNameMatcher, coroutineDispatcher);
            case 1:
                LocationProvider locationProvider = (LocationProvider) this.dependency.get();
                v_2 coroutineDispatcher2 = (v_2) this.dependencyB.get();
                return new GetGpsLocationUseCase(locationProvider, coroutineDispatcher2);
            // Any id other than 0 or 1, including negative ones, yields GetGpsStateUseCase.
            default:
                LocationProvider locationProvider2 = (LocationProvider) this.dependency.get();
                v_2 coroutineDispatcher3 = (v_2) this.dependencyB.get();
                return new GetGpsStateUseCase(locationProvider2, coroutineDispatcher3);
        }
    }
}
