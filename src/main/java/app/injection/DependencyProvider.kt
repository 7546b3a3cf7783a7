/*
 * Builds one of many app dependencies, chosen by an integer id fixed at construction, from the
 * single value that a wrapped provider supplies. Each call to get reads the delegate once, casts
 * its value to the type the chosen constructor or getInstance call needs, and returns the result
 * cast to T. The id must be paired with both a delegate of the matching input type and a T that
 * matches the built type, or the casts fail at run time.
 */
package app.injection

import app.activities.ActivitiesCountsRepository
import app.activities.data.ActivitiesCountsDao
import android.content.Context
import auth.AuthDataUseCase
import app.bookmark.api.BookmarkFeedApi
import bookmarkapi.BookmarkRepository
import app.bookmark.feed.BookmarkFeedRepository
import bookmark.feed.BookmarkFeedHolder
import app.network2.ApiServiceHolder
import app.network2.ContentFeedbackApi
import dagger.internal.Factory
import dagger.internal.Provider
import data.DataRepository
import data.DataSource
import dispatch.DispatcherBinder
import dispatch.DispatcherRouter
import download.FileDownloader
import edition.EditionSource
import app.epaper.edition.EpaperEditionHolder
import app.epaper2.EpaperDownloadManager
import epaper.api.holder.EpaperApiHolder
import epaperapi.EpaperApiSource
import epaper.support.DownloadFilePaths
import epaper.support.EpaperNotificationHelper
import app.bookmark.paging.StringKeyValueHolder
import keyvaluesource.KeyValueClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import location.selection.LocationSelectionHolder
import location.LocationSource
import network.NetworkRepository
import app.videofeed.dao.NetworkClient
import app.di6.NotificationAnalytics
import notification.prompt.NotificationPromptAnalytics
import app.auth3.AuthInterceptor
import app.auth3.PayTokenProviderImpl
import ftue.FtueSharedPreferences
import app.auth.profile.AuthProfileStore
import app.prompt.PromptTracker
import app.rewards.RewardsBannerApi
import app.rewards.RewardsBannerApiHolder
import app.screen3.ScreenInfo
import app.search.SearchApiHolder
import search.SearchSource
import storage.DataStore
import app.timer.VideoDetailSharedPref

/** Builds the dependency selected by [providerId] from the value of [delegate]. */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class DependencyProvider<T>(
    private val delegate: Provider<*>,
    private val providerId: Int,
) : Factory<T> {

    /**
     * Each call makes a new delegate.get() call and, except in the getInstance branches, a new
     * constructor call, so nothing is cached here.
     */
    override fun get(): T =
        when (providerId) {
            // The ScreenInfo-based branches (0, 6, 26 and the else branch) all wrap the same kind
            // of delegate value, so only the id decides which analytics object comes back.
            0 -> ScreenAnalytics((delegate.get() as ScreenInfo)) as T
            // Only the profile store comes from the delegate; the coroutine dispatcher is always
            // Dispatchers.IO, whatever the caller's own dispatcher is.
            1 ->
                AuthDataUseCase(
                    (delegate.get() as AuthProfileStore),
                    Dispatchers.IO,
                )
                    as T
            2 -> AuthInterceptor((delegate.get() as PayTokenProviderImpl)) as T
            3 -> EpaperNotificationHelper((delegate.get() as Context)) as T
            4 -> DownloadFilePaths((delegate.get() as Context)) as T
            5 -> BookmarkFeedHolder((delegate.get() as BookmarkFeedRepository)) as T
            6 ->
                NotificationPromptAnalytics((delegate.get() as ScreenInfo)) as T
            // Ids 7 and 8 both take a CoroutineDispatcher from the delegate but wrap it in
            // different types.
            7 -> DispatcherBinder((delegate.get() as CoroutineDispatcher)) as T
            8 -> DispatcherRouter((delegate.get() as CoroutineDispatcher)) as T
            9 -> RewardsBannerApiHolder((delegate.get() as RewardsBannerApi)) as T
            10 ->
                FtueSharedPreferences((delegate.get() as Context)) as
                    T
            // Unlike its neighbours, this branch needs a FileDownloader rather than a Context, so
            // the delegate here must already yield a built downloader.
            11 ->
                EpaperDownloadManager.getInstance((delegate.get() as FileDownloader)) as
                    T
            // Ids 12 and 21 pass the delegate's Context as given, while id 18 passes its
            // applicationContext instead.
            12 ->
                FileDownloader.getInstance((delegate.get() as Context)) as
                    T
            13 ->
                BookmarkRepository((delegate.get() as BookmarkFeedApi)) as T
            14 ->
                EpaperEditionHolder((delegate.get() as EditionSource)) as
                    T
            15 ->
                LocationSelectionHolder((delegate.get() as LocationSource)) as
                    T
            16 -> DataStore((delegate.get() as Context)) as T
            17 -> DataRepository((delegate.get() as DataSource)) as T
            // For example, if the delegate yields an Activity, this branch hands FileDownloader
            // the application-level context rather than the Activity.
            18 ->
                FileDownloader.getInstance(
                    (delegate.get() as Context).applicationContext,
                )
                    as T
            // Ids 10 and 19 build the same type from the same kind of input, so either id gives an
            // FtueSharedPreferences.
            19 ->
                FtueSharedPreferences((delegate.get() as Context)) as
                    T
            20 ->
                VideoDetailSharedPref((delegate.get() as Context)) as
                    T
            21 ->
                FileDownloader.getInstance((delegate.get() as Context)) as
                    T
            22 -> SearchApiHolder((delegate.get() as SearchSource)) as T
            23 ->
                ActivitiesCountsRepository((delegate.get() as ActivitiesCountsDao)) as T
            24 -> NetworkRepository((delegate.get() as NetworkClient)) as T
            25 -> StringKeyValueHolder((delegate.get() as KeyValueClient)) as T
            26 -> PromptTracker((delegate.get() as ScreenInfo)) as T
            27 -> ApiServiceHolder((delegate.get() as ContentFeedbackApi)) as T
            // Id 28 is the last explicit case; any other value, including 29 and negative numbers,
            // falls through to the else branch.
            28 -> EpaperApiHolder((delegate.get() as EpaperApiSource)) as T
            else ->
                NotificationAnalytics((delegate.get() as ScreenInfo)) as T
        }
}
