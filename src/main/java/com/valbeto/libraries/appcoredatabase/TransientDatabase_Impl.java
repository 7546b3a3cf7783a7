/*
 * Supplies the concrete Room database behind TransientDatabase. It gives Room the open delegate,
 * the table list for change tracking and clearing, each DAO's converter requirements and an empty
 * auto-migration list, and it supplies a lazily created, cached DAO for each abstract getter. Each
 * cache field is volatile and is filled at most once under the instance monitor, so all callers of
 * a getter share one DAO, and each DAO is built with a reference to this database. Unlike
 * AppCoreDatabase_Impl, the change tracker maps explore_data_fts onto explore_data.
 */
package com.valbeto.libraries.appcoredatabase;

import widgetinfo.WidgetInfoDao;
import widgetinfo.WidgetInfoDaoImpl;
import app.bookmark.paging.BookmarkFeedScreenInfoDao;
import app.cache.db.FeedbackDao;
import app.database.adapters.BannerCategoryMappingDataSource;
import app.database.adapters.BannerCategoryMappingDao;
import app.database.adapters.BannerDao;
import app.database.adapters.BannerDataSource;
import feedback.FeedbackDataSource;
import app.database.adapters.FeedbackDataSourceImpl;
import app.database.openhelper.CitySyncContext;
import database.ValdeVanHolder;
import keyvalue.KeyValueDaoImpl;
import newsfeed.ArticleStore;
import newsfeed.ArticleStoreImpl;
import exploredata.ExploreDao;
import exploredata.ExploreDaoImpl;
import keyvalue.KeyValueDao;
import app.rewards.api.RewardsQrInfoDao;
import app.rewards.api.RewardsQrInfoDaoImpl;
import app.cache.db.DatabaseListWriter;
import app.cache.db.TransientDao;
import app.cache.db.TransientDaoImpl;
import app.bookmark.paging.BookmarkFeedDao;
import app.database.queries2.ImageStoryDao;
import app.database.queries2.ImageStoryDataSource;
import app.news.detail.dao.NewsDetailDao;
import app.news.detail.dao.NewsDetailDao_Impl;
import trending.PersistentWidgetDao;
import trending.PersistentWidgetDataSource;
import app.subscription6.SubscriptionConfigDao;
import app.subscription6.SubscriptionDatabase;
import app.subscription6.SubscriptionStatusDao;
import app.subscription6.SubscriptionStatusDao2;
import cachedb.ReadStoryDao;
import app.notificationcenter.NewsFeedNotificationCenterDao;
import cachedb.TransientCache;
import androidx.sqlite.SQLiteConnection;
import valdevan.DatabaseHolder;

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

public final class TransientDatabase_Impl extends TransientDatabase {
  public static final int initialVersion = 0;

  /**
   * Cache behind getNotificationCenterDao(). It stays null until the first call.
   */
  public volatile TransientCache notificationCenterDao;

  /**
   * Cache behind getNotificationReadDao(), typed as the concrete NewsDetailDao_Impl.
   */
  public volatile NewsDetailDao_Impl notificationReadImplDao;

  /**
   * Cache behind getExploreDataDao(), holding an ArticleStoreImpl under its interface type.
   */
  public volatile ArticleStore exploreDataDao;

  /**
   * Cache behind getRewardsBannerDao(), holding an ExploreDaoImpl.
   */
  public volatile ExploreDaoImpl rewardsBannerDao;

  /**
   * Cache behind getRewardsQrDao(), holding a TransientDao.
   */
  public volatile FeedbackDao rewardsQrDao;

  /**
   * Cache behind getWidgetInfoDao(), holding a valdevan.DatabaseHolder.
   */
  public volatile DatabaseHolder widgetInfoDao;

  /**
   * Cache behind getBannerCategoryMappingDao(), holding a BannerCategoryMappingDao.
   */
  public volatile BannerCategoryMappingDataSource bannerCategoryMappingDao;

  /**
   * Cache behind getBannerDao().
   */
  public volatile BannerDao bannerDao;

  /**
   * Cache behind getDismissedBannerDao(), holding a BookmarkFeedDao.
   */
  public volatile BookmarkFeedScreenInfoDao dismissedBannerDao;

  /**
   * Cache behind getReadStoryDao().
   */
  public volatile ReadStoryDao readStoryDao;

  /**
   * Cache behind getNewsDetailDao(), holding a ValdeVanHolder.
   */
  public volatile ValdeVanHolder newsDetailDao;

  /**
   * Cache behind getFeedbackDao().
   */
  public volatile FeedbackDataSourceImpl feedbackDao;

  /**
   * Cache behind getQuestionnaireDao(), holding a RewardsQrInfoDaoImpl.
   */
  public volatile RewardsQrInfoDao questionnaireDao;

  /**
   * Cache behind getBookmarkDao(), holding a TransientDaoImpl.
   */
  public volatile DatabaseListWriter bookmarkDao;

  /**
   * Cache behind getSubscriptionStatusDao().
   */
  public volatile SubscriptionStatusDao2 subscriptionStatusDao;

  /**
   * Cache behind getSubscriptionConfigDao(), holding a WidgetInfoDaoImpl.
   */
  public volatile WidgetInfoDao subscriptionConfigDao;

  /**
   * Cache behind getPersistentWidgetDao().
   */
  public volatile PersistentWidgetDao persistentWidgetDao;

  /**
   * Cache behind getTrendingTopicDao(), holding a SubscriptionDatabase.
   */
  public volatile SubscriptionDatabase trendingTopicDao;

  /**
   * Cache behind getImageStoryDao().
   */
  public volatile ImageStoryDao imageStoryDao;

  /**
   * Room uses this delegate when a connection opens to create, check or upgrade the schema. Each
   * call returns a new CitySyncContext bound to this database.
   */
  @Override
  @NonNull
  public final RoomOpenDelegateMarker createOpenDelegate() {
    final RoomOpenDelegateMarker _openDelegate = new CitySyncContext(this);
    return _openDelegate;
  }

  /**
   * Because of the single shadow-table entry, Room watches explore_data in place of
   * explore_data_fts, so an observer of explore_data_fts is told about writes to explore_data.
   */
  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String,String> _shadowTablesMap = new HashMap<String,String>(1);
    _shadowTablesMap.put("explore_data_fts", "explore_data");
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only name tables in this list; Room rejects any other name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news_detail","explore_data","explore_data_fts","content_feedback","questionnaire","NotificationAutoStartEntity","StringKeyValuePair","bannerCategoryMapping","banners","dismissedBanners","widget_info","rewards_banner_info","rewards_qr_info","bookmark_feed","notification_center_news","notification_center_social","notification_read_story","subscription_config_data","subscription_status_data","country_code","image_story_entity","trending_topic_entity","persistent_widget_entity");
  }

  @Override
  public final void clearAllTables() {
    // Deletes the rows of all 23 tables, explore_data_fts included. The false argument means no
    // foreign key checks are deferred. The order mirrors the tracker's list.
    performClear(false, "news_detail", "explore_data", "explore_data_fts", "content_feedback", "questionnaire", "NotificationAutoStartEntity", "StringKeyValuePair", "bannerCategoryMapping", "banners", "dismissedBanners", "widget_info", "rewards_banner_info", "rewards_qr_info", "bookmark_feed", "notification_center_news", "notification_center_social", "notification_read_story", "subscription_config_data", "subscription_status_data", "country_code", "image_story_entity", "trending_topic_entity", "persistent_widget_entity");
  }

  /**
   * The return type of every getter in this class maps to an empty list, so no DAO of this
   * database needs a provided type converter instance.
   */
  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExploreDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BannerCategoryMappingDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeedbackDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BannerDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ArticleStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WidgetInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TransientCache.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsFeedNotificationCenterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PersistentWidgetDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardsQrInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DatabaseListWriter.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsDetailDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeedbackDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(KeyValueDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SubscriptionStatusDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SubscriptionConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DatabaseHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookmarkFeedScreenInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ImageStoryDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ValdeVanHolder.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so Room has no AutoMigrationSpec class to create for this database.
   */
  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns a fresh empty list, so Room gets no automatic migration for this database.
   */
  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Follows the same pattern as every getter below. The volatile field is read without a lock
   * first. On a miss it is checked again inside synchronized(this) before building, so racing
   * threads still create only one TransientCache and all receive it.
   */
  @Override
  public final TransientCache getNotificationCenterDao() {
    if (notificationCenterDao != null) {
      return notificationCenterDao;
    } else {
      synchronized(this) {
        if(notificationCenterDao == null) {
          notificationCenterDao = new TransientCache(this);
        }
        return notificationCenterDao;
      }
    }
  }

  /**
   * Returns the NewsDetailDao_Impl from notificationReadImplDao as the NewsDetailDao.
   */
  @Override
  public final NewsDetailDao getNotificationReadDao() {
    if (notificationReadImplDao != null) {
      return notificationReadImplDao;
    } else {
      synchronized(this) {
        if(notificationReadImplDao == null) {
          notificationReadImplDao = new NewsDetailDao_Impl(this);
        }
        return notificationReadImplDao;
      }
    }
  }

  /**
   * Builds an ArticleStoreImpl once and returns it through its interface.
   */
  @Override
  public final ArticleStore getExploreDataDao() {
    if (exploreDataDao != null) {
      return exploreDataDao;
    } else {
      synchronized(this) {
        if(exploreDataDao == null) {
          exploreDataDao = new ArticleStoreImpl(this);
        }
        return exploreDataDao;
      }
    }
  }

  /**
   * Returns the ExploreDaoImpl from rewardsBannerDao as the ExploreDao.
   */
  @Override
  public final ExploreDao getRewardsBannerDao() {
    if (rewardsBannerDao != null) {
      return rewardsBannerDao;
    } else {
      synchronized(this) {
        if(rewardsBannerDao == null) {
          rewardsBannerDao = new ExploreDaoImpl(this);
        }
        return rewardsBannerDao;
      }
    }
  }

  /**
   * Returns the TransientDao from rewardsQrDao as the FeedbackDao.
   */
  @Override
  public final FeedbackDao getRewardsQrDao() {
    if (rewardsQrDao != null) {
      return rewardsQrDao;
    } else {
      synchronized(this) {
        if(rewardsQrDao == null) {
          rewardsQrDao = new TransientDao(this);
        }
        return rewardsQrDao;
      }
    }
  }

  /**
   * Returns the valdevan.DatabaseHolder from widgetInfoDao.
   */
  @Override
  public final DatabaseHolder getWidgetInfoDao() {
    if (widgetInfoDao != null) {
      return widgetInfoDao;
    } else {
      synchronized(this) {
        if(widgetInfoDao == null) {
          widgetInfoDao = new DatabaseHolder(this);
        }
        return widgetInfoDao;
      }
    }
  }

  /**
   * Returns the BannerCategoryMappingDao from bannerCategoryMappingDao through its data source
   * interface.
   */
  @Override
  public final BannerCategoryMappingDataSource getBannerCategoryMappingDao() {
    if (bannerCategoryMappingDao != null) {
      return bannerCategoryMappingDao;
    } else {
      synchronized(this) {
        if(bannerCategoryMappingDao == null) {
          bannerCategoryMappingDao = new BannerCategoryMappingDao(this);
        }
        return bannerCategoryMappingDao;
      }
    }
  }

  @Override
  public final BannerDataSource getBannerDao() {
    if (bannerDao != null) {
      return bannerDao;
    } else {
      synchronized(this) {
        if(bannerDao == null) {
          bannerDao = new BannerDao(this);
        }
        return bannerDao;
      }
    }
  }

  /**
   * Returns the BookmarkFeedDao from dismissedBannerDao as the BookmarkFeedScreenInfoDao.
   */
  @Override
  public final BookmarkFeedScreenInfoDao getDismissedBannerDao() {
    if (dismissedBannerDao != null) {
      return dismissedBannerDao;
    } else {
      synchronized(this) {
        if(dismissedBannerDao == null) {
          dismissedBannerDao = new BookmarkFeedDao(this);
        }
        return dismissedBannerDao;
      }
    }
  }

  /**
   * Returns the ReadStoryDao from readStoryDao as the NewsFeedNotificationCenterDao.
   */
  @Override
  public final NewsFeedNotificationCenterDao getReadStoryDao() {
    if (readStoryDao != null) {
      return readStoryDao;
    } else {
      synchronized(this) {
        if(readStoryDao == null) {
          readStoryDao = new ReadStoryDao(this);
        }
        return readStoryDao;
      }
    }
  }

  /**
   * Returns the ValdeVanHolder from newsDetailDao.
   */
  @Override
  public final ValdeVanHolder getNewsDetailDao() {
    if (newsDetailDao != null) {
      return newsDetailDao;
    } else {
      synchronized(this) {
        if(newsDetailDao == null) {
          newsDetailDao = new ValdeVanHolder(this);
        }
        return newsDetailDao;
      }
    }
  }

  @Override
  public final FeedbackDataSource getFeedbackDao() {
    if (feedbackDao != null) {
      return feedbackDao;
    } else {
      synchronized(this) {
        if(feedbackDao == null) {
          feedbackDao = new FeedbackDataSourceImpl(this);
        }
        return feedbackDao;
      }
    }
  }

  /**
   * Returns the RewardsQrInfoDaoImpl from questionnaireDao.
   */
  @Override
  public final RewardsQrInfoDao getQuestionnaireDao() {
    if (questionnaireDao != null) {
      return questionnaireDao;
    } else {
      synchronized(this) {
        if(questionnaireDao == null) {
          questionnaireDao = new RewardsQrInfoDaoImpl(this);
        }
        return questionnaireDao;
      }
    }
  }

  /**
   * Returns the TransientDaoImpl from bookmarkDao as the DatabaseListWriter.
   */
  @Override
  public final DatabaseListWriter getBookmarkDao() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new TransientDaoImpl(this);
        }
        return bookmarkDao;
      }
    }
  }

  /**
   * Returns the SubscriptionDatabase from trendingTopicDao as the SubscriptionConfigDao.
   */
  @Override
  public final SubscriptionConfigDao getTrendingTopicDao() {
    if (trendingTopicDao != null) {
      return trendingTopicDao;
    } else {
      synchronized(this) {
        if(trendingTopicDao == null) {
          trendingTopicDao = new SubscriptionDatabase(this);
        }
        return trendingTopicDao;
      }
    }
  }

  @Override
  public final SubscriptionStatusDao getSubscriptionStatusDao() {
    if (subscriptionStatusDao != null) {
      return subscriptionStatusDao;
    } else {
      synchronized(this) {
        if(subscriptionStatusDao == null) {
          subscriptionStatusDao = new SubscriptionStatusDao2(this);
        }
        return subscriptionStatusDao;
      }
    }
  }

  /**
   * Returns the WidgetInfoDaoImpl from subscriptionConfigDao as the WidgetInfoDao.
   */
  @Override
  public final WidgetInfoDao getSubscriptionConfigDao() {
    if (subscriptionConfigDao != null) {
      return subscriptionConfigDao;
    } else {
      synchronized(this) {
        if(subscriptionConfigDao == null) {
          subscriptionConfigDao = new WidgetInfoDaoImpl(this);
        }
        return subscriptionConfigDao;
      }
    }
  }

  /**
   * Returns the PersistentWidgetDao from persistentWidgetDao as the PersistentWidgetDataSource.
   */
  @Override
  public final PersistentWidgetDataSource getPersistentWidgetDao() {
    if (persistentWidgetDao != null) {
      return persistentWidgetDao;
    } else {
      synchronized(this) {
        if(persistentWidgetDao == null) {
          persistentWidgetDao = new PersistentWidgetDao(this);
        }
        return persistentWidgetDao;
      }
    }
  }

  @Override
  public final ImageStoryDataSource getImageStoryDao() {
    if (imageStoryDao != null) {
      return imageStoryDao;
    } else {
      synchronized(this) {
        if(imageStoryDao == null) {
          imageStoryDao = new ImageStoryDao(this);
        }
        return imageStoryDao;
      }
    }
  }

  /**
   * Declared apart from the other caches but used the same way, by getStringKeyValueDao() alone.
   */
  public volatile KeyValueDao stringKeyValueDao;

  @Override
  public final KeyValueDao getStringKeyValueDao() {
    if (stringKeyValueDao != null) {
      return stringKeyValueDao;
    } else {
      synchronized(this) {
        if(stringKeyValueDao == null) {
          // KeyValueDaoImpl is the same class AppCoreDatabase_Impl builds for keyValueDao(), but
          // each instance is constructed with its own database.
          stringKeyValueDao = new KeyValueDaoImpl(this);
        }
        return stringKeyValueDao;
      }
    }
  }

  /**
   * Starts the invalidation tracker on an opened connection; the open delegate lives in another
   * package, and RoomDatabase.internalInitInvalidationTracker is protected.
   */
  public final void initInvalidationTracker(@NonNull SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
