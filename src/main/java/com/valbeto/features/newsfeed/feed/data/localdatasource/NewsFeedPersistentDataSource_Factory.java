/*
 * Builds NewsFeedPersistentDataSource objects for dependency injection from eleven providers,
 * among them several DAOs, a SuspendAction, a ShortDateFormatter, an array of FeedItemType,
 * AppInfo2 and UserAccountPrefs. The constructor and create() only store the providers. get()
 * resolves all of them in declaration order and forwards the values to newInstance(), which calls
 * the constructor with the same eleven arguments in the same order. No state is shared between
 * calls, so each get() yields a separate object.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource;

import feed.FeedItemType;

import app.database.openhelper.SuspendAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.city.data.CityDataDao;

import app.database.dao.CursorInfoDao;

import app.database2.DaoFactory;
import app.database2.NewsFeedReadStatusMerger;

import app.date.ShortDateFormatter;

import app.activities.data.ActivitiesCountsDao;

import app.base.AppInfo2;

import app.prefs.listeners.UserAccountPrefs;

import app.database.dao2.CountryCodeDataSource;

public final class NewsFeedPersistentDataSource_Factory implements Factory<NewsFeedPersistentDataSource> {
  /**
   * Field and parameter names here do not follow their types; for example, a
   * NewsFeedReadStatusMerger is held as newsFeedScreenInfoDaoProvider. What ties each provider to
   * a target constructor parameter is its position in the constructor, create() and newInstance().
   */
  private final Provider<NewsFeedReadStatusMerger> newsFeedScreenInfoDaoProvider;

  private final Provider<SuspendAction> iDatabaseProvider;

  private final Provider<CursorInfoDao> cursorInfoDaoProvider;

  private final Provider<ShortDateFormatter> displayDateFormatterProvider;

  /**
   * The provider yields an array. The factory hands that reference on as is, so the built object
   * receives exactly what the provider returns.
   */
  private final Provider<FeedItemType[]> supportedFeedItemTypesProvider;

  private final Provider<CityDataDao> cityDataDaoProvider;

  private final Provider<ActivitiesCountsDao> activitiesCountsDaoProvider;

  private final Provider<AppInfo2> appInfoProvider;

  private final Provider<UserAccountPrefs> appDefaultSharedPreferencesProvider;

  private final Provider<DaoFactory> newsFeedReadStoryDaoProvider;

  private final Provider<CountryCodeDataSource> subCategoryMetaDaoProvider;

  /**
   * All eleven provider types differ, so passing them in the wrong order fails to compile rather
   * than wiring the wrong dependency silently.
   */
  public NewsFeedPersistentDataSource_Factory(
      Provider<NewsFeedReadStatusMerger> newsFeedScreenInfoDaoProvider,
      Provider<SuspendAction> iDatabaseProvider, Provider<CursorInfoDao> cursorInfoDaoProvider,
      Provider<ShortDateFormatter> displayDateFormatterProvider,
      Provider<FeedItemType[]> supportedFeedItemTypesProvider,
      Provider<CityDataDao> cityDataDaoProvider,
      Provider<ActivitiesCountsDao> activitiesCountsDaoProvider,
      Provider<AppInfo2> appInfoProvider,
      Provider<UserAccountPrefs> appDefaultSharedPreferencesProvider,
      Provider<DaoFactory> newsFeedReadStoryDaoProvider,
      Provider<CountryCodeDataSource> subCategoryMetaDaoProvider) {
    this.newsFeedScreenInfoDaoProvider = newsFeedScreenInfoDaoProvider;
    this.iDatabaseProvider = iDatabaseProvider;
    this.cursorInfoDaoProvider = cursorInfoDaoProvider;
    this.displayDateFormatterProvider = displayDateFormatterProvider;
    this.supportedFeedItemTypesProvider = supportedFeedItemTypesProvider;
    this.cityDataDaoProvider = cityDataDaoProvider;
    this.activitiesCountsDaoProvider = activitiesCountsDaoProvider;
    this.appInfoProvider = appInfoProvider;
    this.appDefaultSharedPreferencesProvider = appDefaultSharedPreferencesProvider;
    this.newsFeedReadStoryDaoProvider = newsFeedReadStoryDaoProvider;
    this.subCategoryMetaDaoProvider = subCategoryMetaDaoProvider;
  }

  @Override
  public NewsFeedPersistentDataSource get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order. If one
    // throws, the later ones are not called and no data source is built.
    return newInstance(newsFeedScreenInfoDaoProvider.get(), iDatabaseProvider.get(), cursorInfoDaoProvider.get(), displayDateFormatterProvider.get(), supportedFeedItemTypesProvider.get(), cityDataDaoProvider.get(), activitiesCountsDaoProvider.get(), appInfoProvider.get(), appDefaultSharedPreferencesProvider.get(), newsFeedReadStoryDaoProvider.get(), subCategoryMetaDaoProvider.get());
  }

  /**
   * A static alternative to the constructor, with the same argument order. It returns a new
   * factory each time rather than a shared one.
   */
  public static NewsFeedPersistentDataSource_Factory create(
      Provider<NewsFeedReadStatusMerger> newsFeedScreenInfoDaoProvider,
      Provider<SuspendAction> iDatabaseProvider, Provider<CursorInfoDao> cursorInfoDaoProvider,
      Provider<ShortDateFormatter> displayDateFormatterProvider,
      Provider<FeedItemType[]> supportedFeedItemTypesProvider,
      Provider<CityDataDao> cityDataDaoProvider,
      Provider<ActivitiesCountsDao> activitiesCountsDaoProvider,
      Provider<AppInfo2> appInfoProvider,
      Provider<UserAccountPrefs> appDefaultSharedPreferencesProvider,
      Provider<DaoFactory> newsFeedReadStoryDaoProvider,
      Provider<CountryCodeDataSource> subCategoryMetaDaoProvider) {
    return new NewsFeedPersistentDataSource_Factory(newsFeedScreenInfoDaoProvider, iDatabaseProvider, cursorInfoDaoProvider, displayDateFormatterProvider, supportedFeedItemTypesProvider, cityDataDaoProvider, activitiesCountsDaoProvider, appInfoProvider, appDefaultSharedPreferencesProvider, newsFeedReadStoryDaoProvider, subCategoryMetaDaoProvider);
  }

  /**
   * Used by get(), and callable directly by code that already has the values; it performs no
   * checks of its own.
   */
  public static NewsFeedPersistentDataSource newInstance(
      NewsFeedReadStatusMerger newsFeedScreenInfoDao, SuspendAction iDatabase,
      CursorInfoDao cursorInfoDao, ShortDateFormatter displayDateFormatter,
      FeedItemType[] supportedFeedItemTypes, CityDataDao cityDataDao,
      ActivitiesCountsDao activitiesCountsDao, AppInfo2 appInfo,
      UserAccountPrefs appDefaultSharedPreferences, DaoFactory newsFeedReadStoryDao,
      CountryCodeDataSource subCategoryMetaDao) {
    return new NewsFeedPersistentDataSource(newsFeedScreenInfoDao, iDatabase, cursorInfoDao, displayDateFormatter, supportedFeedItemTypes, cityDataDao, activitiesCountsDao, appInfo, appDefaultSharedPreferences, newsFeedReadStoryDao, subCategoryMetaDao);
  }
}
