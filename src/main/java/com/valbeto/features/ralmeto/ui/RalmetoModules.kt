/*
 * Supplies the horoscope graph's dependencies as plain classes that DaggerRalmetoComponent calls.
 * FeedModule gives the IO dispatcher. ArticleNavigationModule wraps the screen's info for the view
 * model and its telemetry. RalmetoModule chains the pieces together: database and preferences,
 * plus the Retrofit service, make the repository, and the repository makes the use case. Only the
 * database is kept across calls; every other method builds a new object each time.
 */
package com.valbeto.features.ralmeto.ui

import android.content.Context
import androidx.room.Room
import app.lanvivik.RalmetoApiHolder
import app.screen3.ScreenInfo
import app.screen4.ScreenInfoHolder
import com.valbeto.features.ralmeto.data.datasource.local.database.RalmetoDatabase
import coroutines.CoroutineDispatchers
import horoscope.HoroscopeDependencies
import horoscope.data.HoroscopeRepository
import kotlinx.coroutines.CoroutineDispatcher
import lanvivik.GetRalmetoUseCase
import ralmeto.RalmetoPreferences
import rashifalapi.RalmetoService
import retrofit2.Retrofit

/** The dispatcher the page's load runs on (database and network work). */
class FeedModule {
    /**
     * Every call returns the same ioDispatcher from CoroutineDispatchers.
     */
    fun provideDispatcher(): CoroutineDispatcher = CoroutineDispatchers.ioDispatcher
}

/** The screen the page is opened from and as, for the page's telemetry. */
class ArticleNavigationModule(private val screenInfo: ScreenInfo) {
    fun provideScreenInfo(): ScreenInfo = screenInfo

    /**
     * A new holder is made on each call, each over the same screen info.
     */
    fun provideRalmetoTelemetry(): ScreenInfoHolder = ScreenInfoHolder(screenInfo)
}

/** The data chain of the horoscope page: RalmetoDatabase + RalmetoPreferences + RalmetoService. */
class RalmetoModule {
    /** One RalmetoDatabase for the app, kept in RalmetoDatabase.instance. */
    fun provideRalmetoDatabase(context: Context): RalmetoDatabase =
        RalmetoDatabase.instance ?: synchronized(RalmetoDatabase::class.java) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two databases. The application context keeps the database from
            // retaining an activity.
            RalmetoDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                RalmetoDatabase::class.java,
                "ralmeto-db",
            ).build().also { RalmetoDatabase.instance = it }
        }

    /**
     * Retrofit builds a new service proxy on every call.
     */
    fun provideRalmetoService(retrofit: Retrofit): RalmetoService = retrofit.create(RalmetoService::class.java)

    /**
     * Each call creates a new repository, though all of them sit on the one shared database.
     * DaggerRalmetoComponent memoises this result, so one is made per component.
     */
    fun provideHoroscopeRepository(context: Context, retrofit: Retrofit): HoroscopeRepository =
        HoroscopeRepository(
            HoroscopeDependencies(provideRalmetoDatabase(context).ralmetoDao(), RalmetoPreferences(context)),
            RalmetoApiHolder(provideRalmetoService(retrofit)),
        )

    /**
     * Wraps the repository with the dispatcher its work runs on.
     */
    fun provideGetRalmetoUseCase(
        repository: HoroscopeRepository,
        dispatcher: CoroutineDispatcher,
    ): GetRalmetoUseCase = GetRalmetoUseCase(repository, dispatcher)
}
