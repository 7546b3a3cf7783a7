/*
 * Declares the Room schema of a second database. It lists the entity classes Room turns into
 * tables, the schema version, the type converters Room may apply, and one abstract getter per DAO,
 * each of which TransientDatabase_Impl fills with an instance built lazily and then cached. It
 * also implements SuspendAction by running a caller's suspend block inside a Room transaction on
 * this database. A static volatile INSTANCE slot and a Companion object sit beside the schema.
 */
package com.valbeto.libraries.appcoredatabase;

import widgetinfo.WidgetInfoDao;
import app.bookmark.paging.BookmarkFeedScreenInfoDao;
import converters.DateConverter;
import app.cache.db.FeedbackDao;
import app.database.adapters.BannerCategoryMappingDataSource;
import app.database.adapters.BannerDataSource;
import feedback.FeedbackDataSource;
import app.database.openhelper.SuspendAction;
import app.database.openhelper.TransientDatabaseCompanion;
import database.ValdeVanHolder;
import converters.StringListConverter;
import newsfeed.ArticleStore;
import exploredata.ExploreDao;
import app.rewards.api.RewardsQrInfoDao;
import app.cache.db.DatabaseListWriter;
import app.database.queries2.ImageStoryDataSource;
import app.news.detail.dao.NewsDetailDao;
import trending.PersistentWidgetDataSource;
import app.subscription6.SubscriptionConfigDao;
import app.subscription6.SubscriptionStatusDao;
import keyvalue.KeyValueDao;
import app.notificationcenter.NewsFeedNotificationCenterDao;
import cachedb.TransientCache;
import valdevan.DatabaseHolder;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.TypeConverters;

import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity;
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity;
import com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity;
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo;
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity;
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity;
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntityFTS;
import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity;
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity;
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity;
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity;
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity;
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity;
import com.valbeto.libraries.appcoredatabase.notificationcenter.social.NotificationCenterSocialEntity;
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity;
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity;
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity;
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity;
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.CtaListConverter;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity;
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity;
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/**
 * Room creates a table for each of these 23 entities, the same count as the table names
 * TransientDatabase_Impl tracks and clears. When it opens an existing file, Room compares version
 * 32 with the version stored there. exportSchema = false stops Room from writing a schema JSON
 * file.
 */
@Database(
        entities = {
                NewsDetailEntity.class,
                ExploreDataEntity.class,
                ExploreDataEntityFTS.class,
                FeedbackEntity.class,
                QuestionEntity.class,
                NotificationAutoStartEntity.class,
                StringKeyValuePair.class,
                BannerCategoryMappingEntity.class,
                BannerEntity.class,
                DismissedBannerEntity.class,
                WidgetInfoEntity.class,
                RewardsBannerInfoEntity.class,
                RewardsQrInfoEntity.class,
                BookmarkFeedWithScreenInfo.class,
                NewsFeedNotificationEntity.class,
                NotificationCenterSocialEntity.class,
                NotificationReadStoryEntity.class,
                SubscriptionConfigEntity.class,
                SubscriptionStatusEntity.class,
                CountryCodeEntity.class,
                ImageStoryEntity.class,
                TrendingTopicEntity.class,
                PersistentWidgetEntity.class,
        },
        version = 32,
        exportSchema = false
)
@TypeConverters({
        // Room may use these converters for entity fields and DAO parameters whose types SQLite
        // cannot store directly.
        StringListConverter.class,
        DateConverter.class,
        CtaListConverter.class,
        StringListConverter.class,
})
public abstract class TransientDatabase extends RoomDatabase implements SuspendAction {

    // Static slot for a shared instance. It is volatile so that a database stored by one thread is
    // visible to threads that read it without a lock.
    public static volatile TransientDatabase INSTANCE;
    // Created when the class initializes, so TransientDatabase.Companion is never null.
    public static final TransientDatabaseCompanion Companion = new TransientDatabaseCompanion();

    // withTransaction begins a transaction on this database, runs block, commits if the block
    // returns and rolls back if it throws. The Object result and the $completion continuation are
    // the Java shape of a Kotlin suspend call. The result may be the coroutine-suspended marker,
    // in which case the real value arrives later through $completion.
    @Override
    public final Object run(Function1 block, Continuation $completion) {
        return RoomDatabaseKt.withTransaction(this, block, $completion);
    }

    // TransientDatabase_Impl answers each getter below with one instance per database, built on
    // the first call. The DAO a getter yields is fixed by its return type; this one yields a
    // TransientCache.
    public abstract TransientCache getNotificationCenterDao();

    public abstract NewsFeedNotificationCenterDao getReadStoryDao();

    // Served by a NewsDetailDao_Impl.
    public abstract NewsDetailDao getNotificationReadDao();

    public abstract DatabaseHolder getWidgetInfoDao();

    public abstract BannerCategoryMappingDataSource getBannerCategoryMappingDao();

    public abstract BannerDataSource getBannerDao();

    public abstract BookmarkFeedScreenInfoDao getDismissedBannerDao();

    // Served by an ExploreDaoImpl.
    public abstract ExploreDao getRewardsBannerDao();

    // Served by a TransientDao, typed as FeedbackDao.
    public abstract FeedbackDao getRewardsQrDao();

    public abstract ArticleStore getExploreDataDao();

    public abstract ValdeVanHolder getNewsDetailDao();

    public abstract FeedbackDataSource getFeedbackDao();

    public abstract RewardsQrInfoDao getQuestionnaireDao();

    public abstract DatabaseListWriter getBookmarkDao();

    // Served by a SubscriptionDatabase, returned as the SubscriptionConfigDao.
    public abstract SubscriptionConfigDao getTrendingTopicDao();

    public abstract SubscriptionStatusDao getSubscriptionStatusDao();

    // Yields the WidgetInfoDao, built as a WidgetInfoDaoImpl.
    public abstract WidgetInfoDao getSubscriptionConfigDao();

    public abstract ImageStoryDataSource getImageStoryDao();

    public abstract PersistentWidgetDataSource getPersistentWidgetDao();

    // The StringKeyValuePair DAO of this database (the type getRequiredTypeConverters lists without an
    // accessor above).
    public abstract KeyValueDao getStringKeyValueDao();
}
