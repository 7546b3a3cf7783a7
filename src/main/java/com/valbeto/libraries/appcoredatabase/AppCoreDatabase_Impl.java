/*
 * Supplies the concrete Room database behind AppCoreDatabase. It gives Room the open delegate, the
 * table list used for change tracking and clearing, each DAO's converter requirements and the
 * migration list, and it serves every DAO accessor from an instance that is built lazily and then
 * cached. Each DAO is constructed with a reference to this database. Each cache field is volatile
 * and is filled at most once under the instance monitor, so concurrent callers of one accessor all
 * receive the same object. createInvalidationTracker and clearAllTables pass the same table names
 * in the same order.
 */
package com.valbeto.libraries.appcoredatabase;

import app.activities.data.ActivitiesCountsDao;
import app.activities.data.ActivitiesCountsDao2;
import app.bottomsheet.cache.BottomSheetDaoHolder;
import app.city.data.CityDataDao;
import app.city.data.CityDataDaoImpl;
import app.city.data.CityListDaoImpl;
import app.city.data.CityStateDaoImpl;
import app.city.data.CitySuggestionDao;
import app.city.data.RajyaCityOrderDao;
import app.city.data.RajyaDataDao;
import app.city.data.RajyaDaoImpl;
import app.core.database.ActivitiesCountsDataSource;
import app.core.database.AppCoreDatabaseDelegate;
import app.database.CategoryPreferenceDao;
import app.database.DatabaseHolder;
import app.database.dao.CursorInfoDao;
import app.database.dao2.CountryCodeDataSource;
import app.database.dao2.DatabaseDaoImpl;
import app.database.openhelper.AppCoreDatabaseOpenDelegate;
import app.database.openhelper.AppMigration;
import app.database.queries2.AutoRefreshWidgetDataSource;
import app.database.queries2.InsertDaoImpl;
import app.database2.AppDaoImpl;
import app.database2.DaoFactory;
import app.database2.DaoImpl;
import app.database2.NewsFeedReadStatusMerger;
import app.database2.NewsFeedRelationLoader;
import app.database2.VideoDataSource;
import app.database3.NextArticleDao;
import app.database3.NextArticleDao2;
import app.feedsource.CategoryDao;
import app.feedsource.CategoryDaoImpl;
import app.feedsource.LastVisitedDaoImpl;
import app.feedsource.LastVisitedSource;
import app.videofeed.dao.FeedDatabase;
import app.videofeed.dao.NetworkClient;
import app.videofeed.dao.ScreenComponent;
import app.videofeed.dao.SubCatDao;
import app.videofeed.dao.SubscriptionDataSource;
import app.videofeed.dao.VideoFeedDaoImpl;
import data.series.DbWriter;
import data.series.SeriesWidgetDaoImpl;
import data.series.SubCatStoryDaoImpl;
import keyvalue.KeyValueDao;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppCoreDatabase_Impl extends AppCoreDatabase {
  public static final int initialVersion = 0;

  /**
   * Cache behind lastVisitedSource(). It stays null until that accessor first runs and then holds
   * its only LastVisitedDaoImpl. Because the field is volatile, the unlocked first read sees a
   * fully built object.
   */
  public volatile LastVisitedDaoImpl cityDao;

  /**
   * Cache behind cursorInfoDao(). The type is written with its package because the imported
   * app.database2.DaoFactory, which daoFactory() returns, has the same simple name.
   */
  public volatile app.database.dao.DaoFactory newsFeedStoryDao;

  /**
   * Cache behind citySuggestionDao(), holding a CityListDaoImpl.
   */
  public volatile CityListDaoImpl rajyaDataDao;

  /**
   * Cache behind newsFeedReadStatusMerger().
   */
  public volatile NewsFeedRelationLoader seriesWidgetImplDao;

  /**
   * Cache behind seriesWidgetDao(). The field is typed as the concrete class, which the accessor
   * also returns.
   */
  public volatile SeriesWidgetDaoImpl videoViewDao;

  /**
   * Cache behind countryCodeDataSource().
   */
  public volatile DatabaseDaoImpl countryCodeDao;

  /**
   * Cache behind screenComponent(), holding a FeedDatabase.
   */
  public volatile FeedDatabase storyEntityDao;

  /**
   * Cache behind rajyaCityOrderDao(), holding a CityStateDaoImpl. categoryPreferenceDao() reads
   * feedCategoryDao instead.
   */
  public volatile CityStateDaoImpl categoryPreferenceDao;

  /**
   * Cache behind cityDataDao().
   */
  public volatile CityDataDaoImpl cityDataDao;

  /**
   * Cache behind activitiesCountsDataSource(). activitiesCountsDao() reads settingsDao instead.
   */
  public volatile AppCoreDatabaseDelegate activitiesCountsDao;

  /**
   * Cache behind activitiesCountsDao().
   */
  public volatile ActivitiesCountsDao2 settingsDao;

  /**
   * Cache behind categoryDao(), holding a CategoryDaoImpl.
   */
  public volatile CategoryDaoImpl newsFeedDao;

  /**
   * Cache behind autoRefreshWidgetDataSource().
   */
  public volatile InsertDaoImpl autoRefreshWidgetDao;

  /**
   * Cache behind dbWriter(), holding a SubCatStoryDaoImpl.
   */
  public volatile SubCatStoryDaoImpl subCatStoryDao;

  /**
   * Cache behind rajyaDataDao(), holding a RajyaDaoImpl.
   */
  public volatile RajyaDaoImpl bottomSheetDao;

  /**
   * Cache behind daoFactory(), which returns it as an app.database2.DaoFactory.
   */
  public volatile DaoImpl seriesWidgetDao;

  /**
   * Cache behind videoDataSource().
   */
  public volatile AppDaoImpl videoStoryDao;

  /**
   * Cache behind nextArticleDao(). Neither activities counts accessor reads it.
   */
  public volatile NextArticleDao2 activitiesCountsDao2;

  /**
   * Cache behind subscriptionDataSource().
   */
  public volatile VideoFeedDaoImpl subscriptionDao;

  /**
   * Cache behind networkClient(). SubCatDao is both the field type and the class that gets built.
   */
  public volatile SubCatDao subCatDao;

  /**
   * Cache behind bottomSheetDaoHolder().
   */
  public volatile BottomSheetDaoHolder bottomSheetSyncStatusDao;

  /**
   * Cache behind categoryPreferenceDao(), holding an app.database.DatabaseHolder.
   */
  public volatile DatabaseHolder feedCategoryDao;

  /**
   * Room calls this while building the database and uses the returned delegate to create, check
   * and migrate the schema when a connection opens. Each call makes a new delegate that holds this
   * database.
   */
  @Override
  @NonNull
  public final RoomOpenDelegateMarker createOpenDelegate() {
    final RoomOpenDelegateMarker _openDelegate = new AppCoreDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  /**
   * Builds the tracker Room uses to tell observers which tables changed. This database has no
   * full-text shadow tables and no views, so both maps are empty and each table is watched under
   * its own name.
   */
  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String,String> _shadowTablesMap = new HashMap<String,String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list cannot be observed, because Room rejects observers that name a
    // table it does not know.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StringKeyValuePair","feed_categories","city_data_v2","rajya_data","city_suggestion","categories_preference","app_open_bottom_sheet","bottom_sheet_state","rajya_city_order","news_feed_read_story","news_feed_2","news_feed_meta_info","activities_counts","next_article_feed_item","next_article_feed_info","video_detail_1","video_feed_3","video_viewed","video_base_story","cursor_info","series_widget_entity","sub_cat_story_entity","sub_category_meta_entity","feed_source_last_visited_time","auto_refresh_widget_details2","persistent_widget_ring_clicked");
  }

  @Override
  public final void clearAllTables() {
    // Deletes the rows of every listed table. The false argument tells Room that no foreign key
    // checks need deferring while it deletes. The list matches the tracker's, so a table added to
    // one belongs in the other as well.
    performClear(false, "StringKeyValuePair", "feed_categories", "city_data_v2", "rajya_data", "city_suggestion", "categories_preference", "app_open_bottom_sheet", "bottom_sheet_state", "rajya_city_order", "news_feed_read_story", "news_feed_2", "news_feed_meta_info", "activities_counts", "next_article_feed_item", "next_article_feed_info", "video_detail_1", "video_feed_3", "video_viewed", "video_base_story", "cursor_info", "series_widget_entity", "sub_cat_story_entity", "sub_category_meta_entity", "feed_source_last_visited_time", "auto_refresh_widget_details2", "persistent_widget_ring_clicked");
  }

  /**
   * Tells Room which provided type converters each DAO needs. The return type of every accessor in
   * this class is a key here, and every list is empty, so the builder does not have to be given a
   * converter instance for any of them.
   */
  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KeyValueDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CityDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RajyaDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CitySuggestionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoryPreferenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BottomSheetDaoHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RajyaCityOrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DaoFactory.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsFeedReadStatusMerger.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VideoDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ActivitiesCountsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NextArticleDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SubscriptionDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ScreenComponent.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NetworkClient.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CursorInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SeriesWidgetDaoImpl.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DbWriter.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CountryCodeDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LastVisitedSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ActivitiesCountsDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AutoRefreshWidgetDataSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns a fresh empty set, so Room has no AutoMigrationSpec class to instantiate for this
   * database.
   */
  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns a new list of four AppMigration objects each call, built with the arguments 0, 1, 2
   * and 3 in that order. The spec map Room passes in is not read.
   */
  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppMigration(0));
    _autoMigrations.add(new AppMigration(1));
    _autoMigrations.add(new AppMigration(2));
    _autoMigrations.add(new AppMigration(3));
    return _autoMigrations;
  }

  /**
   * Uses the checked lazy creation that every DAO accessor below repeats. The unlocked volatile
   * read returns the cached DAO on the fast path. On a miss, the field is read again inside
   * synchronized(this), so two threads that both pass the first check still build only one
   * LastVisitedDaoImpl. All accessors lock the same monitor, so the first-time creation of
   * different DAOs is serialized.
   */
  @Override
  public final LastVisitedSource lastVisitedSource() {
    if (cityDao != null) {
      return cityDao;
    } else {
      synchronized(this) {
        if(cityDao == null) {
          cityDao = new LastVisitedDaoImpl(this);
        }
        return cityDao;
      }
    }
  }

  /**
   * Returns the app.database.dao.DaoFactory cached in newsFeedStoryDao as the CursorInfoDao,
   * building it on first use.
   */
  @Override
  public final CursorInfoDao cursorInfoDao() {
    if (newsFeedStoryDao != null) {
      return newsFeedStoryDao;
    } else {
      synchronized(this) {
        if(newsFeedStoryDao == null) {
          newsFeedStoryDao = new app.database.dao.DaoFactory(this);
        }
        return newsFeedStoryDao;
      }
    }
  }

  /**
   * Hands out the CityListDaoImpl kept in rajyaDataDao as the CitySuggestionDao.
   */
  @Override
  public final CitySuggestionDao citySuggestionDao() {
    if (rajyaDataDao != null) {
      return rajyaDataDao;
    } else {
      synchronized(this) {
        if(rajyaDataDao == null) {
          rajyaDataDao = new CityListDaoImpl(this);
        }
        return rajyaDataDao;
      }
    }
  }

  /**
   * Serves the NewsFeedRelationLoader held in seriesWidgetImplDao as the NewsFeedReadStatusMerger.
   */
  @Override
  public final NewsFeedReadStatusMerger newsFeedReadStatusMerger() {
    if (seriesWidgetImplDao != null) {
      return seriesWidgetImplDao;
    } else {
      synchronized(this) {
        if(seriesWidgetImplDao == null) {
          seriesWidgetImplDao = new NewsFeedRelationLoader(this);
        }
        return seriesWidgetImplDao;
      }
    }
  }

  /**
   * Returns the SeriesWidgetDaoImpl kept in videoViewDao, so callers get the concrete type rather
   * than an interface.
   */
  @Override
  public final SeriesWidgetDaoImpl seriesWidgetDao() {
    if (videoViewDao != null) {
      return videoViewDao;
    } else {
      synchronized(this) {
        if(videoViewDao == null) {
          videoViewDao = new SeriesWidgetDaoImpl(this);
        }
        return videoViewDao;
      }
    }
  }

  /**
   * This is the only private DAO cache in the class, so outside code reaches the KeyValueDao only
   * through keyValueDao().
   */
  private volatile KeyValueDao keyValueDao;

  @Override
  public final KeyValueDao keyValueDao() {
    if (keyValueDao != null) {
      return keyValueDao;
    } else {
      synchronized(this) {
        if(keyValueDao == null) {
          // keyvalue.KeyValueDaoImpl is named in full because only KeyValueDao is imported.
          keyValueDao = new keyvalue.KeyValueDaoImpl(this);
        }
        return keyValueDao;
      }
    }
  }

  /**
   * Builds a DatabaseDaoImpl once into countryCodeDao and returns it as the CountryCodeDataSource.
   */
  @Override
  public final CountryCodeDataSource countryCodeDataSource() {
    if (countryCodeDao != null) {
      return countryCodeDao;
    } else {
      synchronized(this) {
        if(countryCodeDao == null) {
          countryCodeDao = new DatabaseDaoImpl(this);
        }
        return countryCodeDao;
      }
    }
  }

  /**
   * Returns the FeedDatabase cached in storyEntityDao as the ScreenComponent.
   */
  @Override
  public final ScreenComponent screenComponent() {
    if (storyEntityDao != null) {
      return storyEntityDao;
    } else {
      synchronized(this) {
        if(storyEntityDao == null) {
          storyEntityDao = new FeedDatabase(this);
        }
        return storyEntityDao;
      }
    }
  }

  /**
   * Returns the CityStateDaoImpl cached in categoryPreferenceDao as the RajyaCityOrderDao.
   */
  @Override
  public final RajyaCityOrderDao rajyaCityOrderDao() {
    if (categoryPreferenceDao != null) {
      return categoryPreferenceDao;
    } else {
      synchronized(this) {
        if(categoryPreferenceDao == null) {
          categoryPreferenceDao = new CityStateDaoImpl(this);
        }
        return categoryPreferenceDao;
      }
    }
  }

  /**
   * The field and the accessor share a name here. A CityDataDaoImpl is built once.
   */
  @Override
  public final CityDataDao cityDataDao() {
    if (cityDataDao != null) {
      return cityDataDao;
    } else {
      synchronized(this) {
        if(cityDataDao == null) {
          cityDataDao = new CityDataDaoImpl(this);
        }
        return cityDataDao;
      }
    }
  }

  /**
   * Serves the AppCoreDatabaseDelegate stored in activitiesCountsDao as the
   * ActivitiesCountsDataSource. activitiesCountsDao() returns a different object from a different
   * field.
   */
  @Override
  public final ActivitiesCountsDataSource activitiesCountsDataSource() {
    if (activitiesCountsDao != null) {
      return activitiesCountsDao;
    } else {
      synchronized(this) {
        if(activitiesCountsDao == null) {
          activitiesCountsDao = new AppCoreDatabaseDelegate(this);
        }
        return activitiesCountsDao;
      }
    }
  }

  /**
   * Returns the ActivitiesCountsDao2 kept in settingsDao, so this accessor and
   * activitiesCountsDataSource() never hand out the same instance.
   */
  @Override
  public final ActivitiesCountsDao activitiesCountsDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new ActivitiesCountsDao2(this);
        }
        return settingsDao;
      }
    }
  }

  /**
   * Returns the CategoryDaoImpl from newsFeedDao as the CategoryDao.
   */
  @Override
  public final CategoryDao categoryDao() {
    if (newsFeedDao != null) {
      return newsFeedDao;
    } else {
      synchronized(this) {
        if(newsFeedDao == null) {
          newsFeedDao = new CategoryDaoImpl(this);
        }
        return newsFeedDao;
      }
    }
  }

  /**
   * Returns the InsertDaoImpl from autoRefreshWidgetDao as the AutoRefreshWidgetDataSource.
   */
  @Override
  public final AutoRefreshWidgetDataSource autoRefreshWidgetDataSource() {
    if (autoRefreshWidgetDao != null) {
      return autoRefreshWidgetDao;
    } else {
      synchronized(this) {
        if(autoRefreshWidgetDao == null) {
          autoRefreshWidgetDao = new InsertDaoImpl(this);
        }
        return autoRefreshWidgetDao;
      }
    }
  }

  /**
   * Returns the app.database2 DaoFactory, a DaoImpl cached in seriesWidgetDao. It is a different
   * class from the app.database.dao.DaoFactory behind cursorInfoDao().
   */
  @Override
  public final DaoFactory daoFactory() {
    if (seriesWidgetDao != null) {
      return seriesWidgetDao;
    } else {
      synchronized(this) {
        if(seriesWidgetDao == null) {
          seriesWidgetDao = new DaoImpl(this);
        }
        return seriesWidgetDao;
      }
    }
  }

  /**
   * Returns the NextArticleDao2 from activitiesCountsDao2 as the NextArticleDao.
   */
  @Override
  public final NextArticleDao nextArticleDao() {
    if (activitiesCountsDao2 != null) {
      return activitiesCountsDao2;
    } else {
      synchronized(this) {
        if(activitiesCountsDao2 == null) {
          activitiesCountsDao2 = new NextArticleDao2(this);
        }
        return activitiesCountsDao2;
      }
    }
  }

  /**
   * Returns the VideoFeedDaoImpl from subscriptionDao as the SubscriptionDataSource.
   */
  @Override
  public final SubscriptionDataSource subscriptionDataSource() {
    if (subscriptionDao != null) {
      return subscriptionDao;
    } else {
      synchronized(this) {
        if(subscriptionDao == null) {
          subscriptionDao = new VideoFeedDaoImpl(this);
        }
        return subscriptionDao;
      }
    }
  }

  /**
   * Returns the SubCatDao from subCatDao as the NetworkClient.
   */
  @Override
  public final NetworkClient networkClient() {
    if (subCatDao != null) {
      return subCatDao;
    } else {
      synchronized(this) {
        if(subCatDao == null) {
          subCatDao = new SubCatDao(this);
        }
        return subCatDao;
      }
    }
  }

  /**
   * The field type, the return type and the built class are all BottomSheetDaoHolder. The instance
   * is cached in bottomSheetSyncStatusDao.
   */
  @Override
  public final BottomSheetDaoHolder bottomSheetDaoHolder() {
    if (bottomSheetSyncStatusDao != null) {
      return bottomSheetSyncStatusDao;
    } else {
      synchronized(this) {
        if(bottomSheetSyncStatusDao == null) {
          bottomSheetSyncStatusDao = new BottomSheetDaoHolder(this);
        }
        return bottomSheetSyncStatusDao;
      }
    }
  }

  /**
   * Returns the app.database.DatabaseHolder from feedCategoryDao as the CategoryPreferenceDao.
   */
  @Override
  public final CategoryPreferenceDao categoryPreferenceDao() {
    if (feedCategoryDao != null) {
      return feedCategoryDao;
    } else {
      synchronized(this) {
        if(feedCategoryDao == null) {
          feedCategoryDao = new DatabaseHolder(this);
        }
        return feedCategoryDao;
      }
    }
  }

  /**
   * Returns the AppDaoImpl from videoStoryDao as the VideoDataSource.
   */
  @Override
  public final VideoDataSource videoDataSource() {
    if (videoStoryDao != null) {
      return videoStoryDao;
    } else {
      synchronized(this) {
        if(videoStoryDao == null) {
          videoStoryDao = new AppDaoImpl(this);
        }
        return videoStoryDao;
      }
    }
  }

  /**
   * Returns the RajyaDaoImpl from bottomSheetDao as the RajyaDataDao.
   */
  @Override
  public final RajyaDataDao rajyaDataDao() {
    if (bottomSheetDao != null) {
      return bottomSheetDao;
    } else {
      synchronized(this) {
        if(bottomSheetDao == null) {
          bottomSheetDao = new RajyaDaoImpl(this);
        }
        return bottomSheetDao;
      }
    }
  }

  /**
   * Returns the SubCatStoryDaoImpl from subCatStoryDao as the DbWriter.
   */
  @Override
  public final DbWriter dbWriter() {
    if (subCatStoryDao != null) {
      return subCatStoryDao;
    } else {
      synchronized(this) {
        if(subCatStoryDao == null) {
          subCatStoryDao = new SubCatStoryDaoImpl(this);
        }
        return subCatStoryDao;
      }
    }
  }

  /**
   * Starts the invalidation tracker on an opened connection; the open delegate lives in another
   * package, and RoomDatabase.internalInitInvalidationTracker is protected.
   */
  public final void initInvalidationTracker(@NonNull androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
