/*
 * Declares the main Room database, with 26 entity tables at schema version 31, reached through
 * abstract accessors that Room implements, one per DAO or data source. Upgrades from version 27
 * onward run as a chain of auto-migrations, and each step is paired with a spec class. It also
 * implements SuspendAction, so code holding it can run a suspend block as one transaction, and it
 * keeps a static Companion and a volatile instance field for shared access.
 */
package com.valbeto.libraries.appcoredatabase;

import converters.DateConverter;

import appcoredb.DatabaseCompanion;
import app.database.openhelper.PostMigrateSpec;
import app.database.openhelper.SuspendAction;

import app.city.data.CityDataDao;
import app.city.data.CitySuggestionDao;
import app.city.data.RajyaCityOrderDao;
import app.city.data.RajyaDataDao;

import articles.ArticleFetcher;

import app.feedsource.CategoryDao;
import app.feedsource.LastVisitedSource;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.database2.DaoFactory;
import app.database2.NewsFeedReadStatusMerger;
import app.database2.VideoDataSource;

import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity;
import com.valbeto.libraries.appcoredatabase.bottomsheet.BottomSheetStateEntity;
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity;
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity;
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity;
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity;
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity;
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity;
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity;
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity;
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedMetaInfoEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity;
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair;
import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity;
import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity;

import app.database3.NextArticleDao;

import kotlin.coroutines.Continuation;

import app.videofeed.dao.NetworkClient;
import app.videofeed.dao.ScreenComponent;
import app.videofeed.dao.SubscriptionDataSource;

import kotlin.jvm.functions.Function1;

import logging.LogConfig;

import app.activities.data.ActivitiesCountsDao;
import app.core.database.ActivitiesCountsDataSource;
import app.bottomsheet.cache.BottomSheetDaoHolder;
import app.database.CategoryPreferenceDao;
import app.database.dao.CursorInfoDao;
import app.database.queries2.AutoRefreshWidgetDataSource;
import data.series.SeriesWidgetDaoImpl;
import data.series.DbWriter;
import app.database.dao2.CountryCodeDataSource;

/**
 * Each auto-migration covers exactly one version step, so a file at version 28 is upgraded by
 * running 28 to 29, 29 to 30 and 30 to 31 in order. exportSchema stays at its default, which
 * auto-migrations depend on because Room compares the exported schemas of both versions. Changing
 * an entity or column means raising version, usually with the next step added here, for example 31
 * to 32.
 */
@Database(entities = {StringKeyValuePair.class, FeedCategoriesEntity.class, CityDataEntity.class, RajyaDataEntity.class, CitySuggestionEntity.class, CysaTraDataEntity.class, AppOpenBottomSheetEntity.class, BottomSheetStateEntity.class, RajyaCityOrderEntity.class, NewsFeedReadStoryEntity.class, NewsFeedWithScreenInfo.class, NewsFeedMetaInfoEntity.class, ActivitiesCountsEntity.class, NextArticleFeedItemEntity.class, NextArticleFeedInfoEntity.class, VideoDetailItemEntity.class, VideoFeedItemEntity.class, VideoViewedEntity.class, VideoBaseStoryFetchedEntity.class, CursorInfoEntity.class, SeriesWidgetEntity.class, SubCatStoryEntity.class, SubCategoryMetaEntity.class, FeedSourceLastVisitedTimeEntity.class, AutoRefreshWidgetEntity.class, PersistentWidgetRingClickEntity.class}, version = 31, autoMigrations = {@AutoMigration(from = 27, spec = PostMigrateSpec.class, to = 28), @AutoMigration(from = 28, spec = LogConfig.class, to = 29), @AutoMigration(from = 29, spec = DateConverter.class, to = 30), @AutoMigration(from = 30, spec = ArticleFetcher.class, to = 31)})
public abstract class AppCoreDatabase extends RoomDatabase implements SuspendAction {
    public static final DatabaseCompanion Companion = new DatabaseCompanion();
    // Volatile, so once one thread stores the built database, other threads reading instance see
    // the fully constructed object.
    public static volatile AppCoreDatabase instance;

    // Runs the given suspend block inside a database transaction.
    @Override
    public final Object run(Function1 arg, Continuation continuation) {
        // Delegates to Room's withTransaction. The block's writes commit together when it finishes
        // and roll back if it throws, and the exception is passed on to the caller. The returned
        // Object follows the coroutine convention and may be the suspension marker instead of the
        // block's result.
        return RoomDatabaseKt.withTransaction(AppCoreDatabase.this, arg, continuation);
    }

    // Room supplies the body of each abstract accessor below. Obtain DAOs through them so that
    // every DAO works on this database and joins its transactions, including those opened by run.
    public abstract SubscriptionDataSource subscriptionDataSource();

    public abstract ScreenComponent screenComponent();

    public abstract NetworkClient networkClient();

    public abstract ActivitiesCountsDao activitiesCountsDao();

    public abstract ActivitiesCountsDataSource activitiesCountsDataSource();

    public abstract BottomSheetDaoHolder bottomSheetDaoHolder();

    public abstract CategoryPreferenceDao categoryPreferenceDao();

    public abstract LastVisitedSource lastVisitedSource();

    public abstract CityDataDao cityDataDao();

    public abstract CitySuggestionDao citySuggestionDao();

    public abstract CursorInfoDao cursorInfoDao();

    public abstract CategoryDao categoryDao();

    public abstract VideoDataSource videoDataSource();

    public abstract DaoFactory daoFactory();

    public abstract NewsFeedReadStatusMerger newsFeedReadStatusMerger();

    public abstract NextArticleDao nextArticleDao();

    public abstract AutoRefreshWidgetDataSource autoRefreshWidgetDataSource();

    public abstract RajyaCityOrderDao rajyaCityOrderDao();

    public abstract RajyaDataDao rajyaDataDao();

    // Returns the concrete SeriesWidgetDaoImpl type, so callers depend on that class directly
    // rather than on an interface.
    public abstract SeriesWidgetDaoImpl seriesWidgetDao();

    public abstract DbWriter dbWriter();

    public abstract CountryCodeDataSource countryCodeDataSource();

    public abstract keyvalue.KeyValueDao keyValueDao();
}
