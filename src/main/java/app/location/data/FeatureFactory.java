/*
 * Dagger factory that builds one of three objects chosen by kind: 0 gives a LocationRepository, 1
 * gives a SessionConfig, and any other value gives a RatingConfig. The four providers hold
 * different types for each kind, so the casts in get() only hold when the providers match the kind
 * passed in. Some dependencies are resolved at once through get(), and others are wrapped with
 * DoubleCheck.lazy so they are created on first use.
 */
package app.location.data;

import app.network.OnboardingPreferences;
import app.city.data.CityDataDao;
import app.city.data.RajyaCityOrderDao;
import app.city.data.RajyaDataDao;
import app.session2.SessionConfig;
import app.base.AppInfo2;
import app.auth4.PreferenceReader;
import app.rating2.RatingConfig;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import valdevan.DatabaseHolder;

public final class FeatureFactory implements Factory {
  public final int kind;

  public final Provider provider1;

  public final Provider provider2;

  public final Provider provider3;

  public final Provider provider4;

  public FeatureFactory(Provider provider1, Provider provider2, Provider provider3,
      Provider provider4, int kind) {
    this.kind = kind;
    this.provider1 = provider1;
     this.provider2 = provider2;
     this.provider3 = provider3;
     this.provider4 = provider4;
  }

  @Override
  public final Object get() {
    switch (kind){
        case 0: {
          CityDataDao cityDataDao = (CityDataDao) provider1.get();
          RajyaCityOrderDao cityOrderDao = (RajyaCityOrderDao) provider2.get();
          RajyaDataDao rajyaDataDao = (RajyaDataDao) provider3.get();
          // DoubleCheck.lazy defers provider4 until the repository first calls get() on the Lazy,
          // then returns that same instance on later calls.
          Lazy lazy = DoubleCheck.lazy(provider4);
          return new LocationRepository(cityDataDao, cityOrderDao, rajyaDataDao, lazy);
        }
        case 1: {
          Lazy lazy = DoubleCheck.lazy(provider1);
          OnboardingPreferences preferences = (OnboardingPreferences) provider2.get();
          AppInfo2 appInfo = (AppInfo2) provider3.get();
          DatabaseHolder databaseHolder = (DatabaseHolder) provider4.get();
          return new SessionConfig(lazy, preferences, appInfo, databaseHolder);
        }
        default: {
          Lazy firstLazy = DoubleCheck.lazy(provider1);
          Lazy secondLazy = DoubleCheck.lazy(provider2);
          PreferenceReader preferenceReader = (PreferenceReader) provider3.get();
          AppInfo2 appInfo = (AppInfo2) provider4.get();
          return new RatingConfig(firstLazy, secondLazy, preferenceReader, appInfo);
        }
    }
  }
}
