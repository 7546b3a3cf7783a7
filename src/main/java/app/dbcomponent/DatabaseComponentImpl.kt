package app.dbcomponent

import androidx.room.Room
import app.activities.data.ActivitiesCountsDao
import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.database.CategoryPreferenceDao
import articles.ArticleFetcher
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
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
        AppCoreDatabase.instance?.let { return it }
        return synchronized(AppCoreDatabase.Companion) {
            AppCoreDatabase.instance ?: Room.databaseBuilder(
                networkModule.context.applicationContext,
                AppCoreDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
                .also { AppCoreDatabase.instance = it }
        }
    }

    fun categoryPreferenceDao(): CategoryPreferenceDao = database().categoryPreferenceDao()

    fun rajyaCityOrderDao(): RajyaCityOrderDao = database().rajyaCityOrderDao()

    fun rajyaDataDao(): RajyaDataDao = database().rajyaDataDao()

    fun cityDataDao(): CityDataDao = database().cityDataDao()

    fun activitiesCountsDao(): ActivitiesCountsDao = database().activitiesCountsDao()

    private companion object {
        const val DATABASE_NAME = "app-core-db"
    }
}
