/*
 * Builds and hands out the app's databases and their DAOs for the feature graphs. Every
 * AppCoreDatabase DAO goes through database() and every transient one through transientDatabase(),
 * so the first DAO request opens its database. AppCoreDatabase is held in a static slot, so all
 * component instances share one. networkModule only supplies the context the databases are built
 * from.
 */
package app.dbcomponent

import androidx.room.Room
import app.activities.data.ActivitiesCountsDao
import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.cache.db.DatabaseListWriter
import app.cache.db.FeedbackDao
import app.database.CategoryPreferenceDao
import app.news.detail.dao.NewsDetailDao
import app.database.adapters.BannerCategoryMappingDataSource
import app.database.adapters.BannerDataSource
import app.database.openhelper.SuspendAction
import app.database.queries2.AutoRefreshWidgetDataSource
import app.database.queries2.ImageStoryDataSource
import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import keyvalue.KeyValueDao
import trending.PersistentWidgetDataSource
import widgetinfo.WidgetInfoDao
import articles.ArticleFetcher
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import app.database.openhelper.getDatabase
import network.NetworkModule

/**
 * The database component of the feature graphs: hands out the app's one AppCoreDatabase (built on
 * first use and kept in [AppCoreDatabase.instance]) and its DAOs. [fetcher] is the module the
 * graphs pass along (kind 13).
 */
class DatabaseComponentImpl(
    private val networkModule: NetworkModule,
    private val fetcher: ArticleFetcher,
) : DatabaseComponent {

    fun database(): AppCoreDatabase {
        // Fast path without the lock once the database exists.
        AppCoreDatabase.instance?.let { return it }
        // The check repeats under the lock, so two threads that both missed the fast path build
        // only one database; other code that sets instance must lock AppCoreDatabase.Companion too
        // for this to hold.
        return synchronized(AppCoreDatabase.Companion) {
            // The application context keeps the database from holding on to an activity.
            // fallbackToDestructiveMigration means a schema version change without a migration
            // drops and recreates the tables, losing their rows, rather than failing to open.
            AppCoreDatabase.instance ?: Room.databaseBuilder(
                networkModule.context.applicationContext,
                AppCoreDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
                .also { AppCoreDatabase.instance = it }
        }
    }

    /** The app's one TransientDatabase (built on first use, kept in [TransientDatabase.INSTANCE]). */
    fun transientDatabase(): TransientDatabase = TransientDatabase.Companion.getDatabase(networkModule.context)

    /**
     * Each DAO call goes through database(), so after the first build it costs only the fast-path
     * check.
     */
    fun categoryPreferenceDao(): CategoryPreferenceDao = database().categoryPreferenceDao()

    fun rajyaCityOrderDao(): RajyaCityOrderDao = database().rajyaCityOrderDao()

    fun rajyaDataDao(): RajyaDataDao = database().rajyaDataDao()

    fun cityDataDao(): CityDataDao = database().cityDataDao()

    fun activitiesCountsDao(): ActivitiesCountsDao = database().activitiesCountsDao()

    /** The persistent-widget ring clicks (persistent_widget_ring_clicked, app core database). */
    fun autoRefreshWidgetDataSource(): AutoRefreshWidgetDataSource = database().autoRefreshWidgetDataSource()

    // The DAOs of the transient database (its accessors are named apart from the types they return).

    fun subscriptionStatusDao(): SubscriptionStatusDao =
        transientDatabase().getSubscriptionStatusDao()

    fun subscriptionConfigDao(): SubscriptionConfigDao =
        transientDatabase().getTrendingTopicDao()

    fun transientStringKeyValueDao(): KeyValueDao = transientDatabase().getStringKeyValueDao()

    fun persistentWidgetDao(): ImageStoryDataSource = transientDatabase().getImageStoryDao()

    fun bannerCategoryMappingDao(): BannerCategoryMappingDataSource = transientDatabase().getBannerCategoryMappingDao()

    fun bannerDao(): BannerDataSource = transientDatabase().getBannerDao()

    fun widgetInfoDao(): WidgetInfoDao = transientDatabase().getSubscriptionConfigDao()

    fun trendingTopicsDao(): PersistentWidgetDataSource = transientDatabase().getPersistentWidgetDao()

    /** Transactions of the transient database (its IDatabase role). */
    fun transientTransactions(): SuspendAction = transientDatabase()

    /** The news-detail DAOs of the transient database (news_detail, content_feedback, questionnaire). */
    fun newsDetailDao(): NewsDetailDao = transientDatabase().getNotificationReadDao()

    fun feedbackDao(): FeedbackDao = transientDatabase().getRewardsQrDao()

    fun questionDao(): DatabaseListWriter = transientDatabase().getBookmarkDao()

    private companion object {
        // The file name of the app core database on the device.
        const val DATABASE_NAME = "app-core-db"
    }
}
