/*
 * Supplies CityLocalDataSource instances for Dagger, each constructed with a CityDataDao drawn
 * from the provider given to create or the constructor.
 */
package com.valbeto.libraries.newscommonmodels.grid.data.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.city.data.CityDataDao;

public final class CityLocalDataSource_Factory implements Factory<CityLocalDataSource> {
    private final Provider<CityDataDao> cityDataDaoProvider;

    public CityLocalDataSource_Factory(Provider<CityDataDao> cityDataDaoProvider) {
        this.cityDataDaoProvider = cityDataDaoProvider;
    }

    public static CityLocalDataSource_Factory create(Provider<CityDataDao> cityDataDaoProvider) {
        return new CityLocalDataSource_Factory(cityDataDaoProvider);
    }

    public static CityLocalDataSource newInstance(CityDataDao cityDataDao) {
        return new CityLocalDataSource(cityDataDao);
    }

    @Override
    public CityLocalDataSource get() {
        // A new CityLocalDataSource is created on each call; only the DAO's lifetime is governed
        // by the provider.
        return newInstance(this.cityDataDaoProvider.get());
    }
}
