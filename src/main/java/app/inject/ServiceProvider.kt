/*
 * A Dagger factory whose get method switches on a fixed id to build one object per call, each from
 * the single value the provider yields, cast to the type that branch needs. Most branches wrap
 * that value in a repository, data source or use case. The two config use cases always run on
 * Dispatchers.IO, and id 5 returns whatever the held provider returns. Any id outside the handled
 * range builds a prefs store over a lazy view of the provider. The id is set once in a
 * constructor, while the provider may be assigned after construction.
 */
package app.inject

import android.content.Context
import app.api.ApiFactory
import app.bookmarks.BookmarksDao
import app.bookmarks.BookmarksLocalDataSource
import app.util.Preconditions as ProvisionChecks
import app.comments.CommentsLocalDataSource
import app.comments.CommentsRepository
import app.di.factory3.LoginScreenInfo
import download.DownloadService
import app.feed.data.FeedRepository
import app.feed.usecase.FeedItemsUseCase
import app.feed.usecase.FeedLoadUseCase
import app.feed.usecase.FeedRefreshUseCase
import app.home.HomeRemoteDataSource
import app.login.LoginScreenRepository
import app.media.MediaLocalDataSource
import app.media.MediaRepository
import app.network.NetworkClient
import app.notification.NotificationApi
import app.notification.NotificationRepository
import app.platform.AppContextProvider
import app.polls.PollsLocalDataSource
import app.polls.PollsRepository
import app.prefs.usecase.PrefsReadUseCase
import app.prefs.usecase.PrefsWriteUseCase
import app.profile.ProfileRemoteDataSource
import app.quiz.QuizLocalDataSource
import app.quiz.QuizRepository
import app.resources.ResourceProvider
import app.search.SearchLocalDataSource
import app.search.SearchRemoteDataSource
import app.search.SearchRepository
import app.sections.SectionsLocalDataSource
import app.sections.SectionsRepository
import app.storage.LocalStorage
import app.stories.StoriesApi
import app.stories.StoriesRemoteDataSource
import app.topics.TopicsApi
import app.topics.TopicsRemoteDataSource
import app.userconfig.UserConfigDependencies
import app.userconfig2.ConfigFetchUseCase
import app.userconfig2.ConfigFlowUseCase
import app.weather.WeatherApi
import app.weather.WeatherRemoteDataSource
import app.web.WebRemoteDataSource
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Each instance builds one kind of object, chosen by id. Ids 0 to 28 are listed below, and any
 * other id builds a MiraRixPrefsStore.
 */
class ServiceProvider : Factory<Any> {

	/**
	 * Selects the branch in get. It is fixed at construction, so one instance always builds the
	 * same kind of object.
	 */
	val id: Int
	/**
	 * It is nullable and mutable so that a delegate instance can be wired after construction. The
	 * numbered branches other than 5 dereference it with !! and throw NullPointerException if it
	 * is still null.
	 */
	var dependencyProvider: Provider<Any>? = null

	// Without a provider this acts as a delegate that is filled in later
	constructor() {
		this.id = 5
	}

	constructor(dependencyProvider: Provider<Any>?, id: Int) {
		this.id = id
		this.dependencyProvider = dependencyProvider
	}

	constructor(component: Any?, dependencyProvider: Provider<Any>?, id: Int) {
		this.id = id
		this.dependencyProvider = dependencyProvider
	}

	/**
	 * Nothing is cached here. Apart from the fallback, each call asks the provider again and
	 * invokes the constructor or create method anew, so any scoping is left to whoever wraps this
	 * factory.
	 */
	override fun get(): Any {
		return when (id) {
			0 -> {
				// The provider must yield a Context, and the application context derived from it
				// is what gets passed on, not the Context itself.
				val context = dependencyProvider!!.get() as Context
				DownloadService.create(context.applicationContext)
			}
			1 -> {
				val context = dependencyProvider!!.get() as Context
				LocalStorage(context)
			}
			2 -> {
				val context = dependencyProvider!!.get() as Context
				ResourceProvider(context)
			}
			3 -> {
				val configRepository = dependencyProvider!!.get() as UserConfigDependencies
				// The provider supplies only the config dependencies, and the dispatcher is fixed
				// to Dispatchers.IO. Ids 15, 16, 22 and 23 instead take their dispatcher from the
				// provider.
				val dispatcher = Dispatchers.IO
				ProvisionChecks.checkNotNull(dispatcher)
				ConfigFetchUseCase(configRepository, dispatcher)
			}
			4 -> {
				val configRepository = dependencyProvider!!.get() as UserConfigDependencies
				val dispatcher = Dispatchers.IO
				ProvisionChecks.checkNotNull(dispatcher)
				ConfigFlowUseCase(configRepository, dispatcher)
			}
			5 -> {
				// Calling get before a provider is assigned throws IllegalStateException. Once one
				// is assigned, the result is exactly what that provider returns, without a cast.
				val delegate = dependencyProvider ?: throw IllegalStateException()
				delegate.get()
			}
			// From here on, each branch casts the provider's value to its one constructor
			// argument, and a value of another type fails with ClassCastException.
			6 -> SectionsRepository(dependencyProvider!!.get() as SectionsLocalDataSource)
			7 -> TopicsRemoteDataSource(dependencyProvider!!.get() as TopicsApi)
			8 -> BookmarksLocalDataSource(dependencyProvider!!.get() as BookmarksDao)
			9 -> SearchRemoteDataSource(dependencyProvider!!.get() as NetworkClient)
			10 -> SearchRepository(dependencyProvider!!.get() as SearchLocalDataSource)
			11 -> HomeRemoteDataSource(dependencyProvider!!.get() as ApiFactory)
			12 -> StoriesRemoteDataSource(dependencyProvider!!.get() as StoriesApi)
			13 -> {
				val appContext = dependencyProvider!!.get() as Context
				AppContextProvider(appContext)
			}
			14 -> PollsRepository(dependencyProvider!!.get() as PollsLocalDataSource)
			15 -> FeedRefreshUseCase(dependencyProvider!!.get() as CoroutineDispatcher)
			16 -> FeedLoadUseCase(dependencyProvider!!.get() as CoroutineDispatcher)
			17 -> FeedItemsUseCase(dependencyProvider!!.get() as FeedRepository)
			18 -> WebRemoteDataSource(dependencyProvider!!.get() as ApiFactory)
			19 -> CommentsRepository(dependencyProvider!!.get() as CommentsLocalDataSource)
			// Ids 13 and 20 build the same type from the same kind of dependency.
			20 -> {
				val appContext = dependencyProvider!!.get() as Context
				AppContextProvider(appContext)
			}
			21 -> {
				val loginScreenInfo = dependencyProvider!!.get() as LoginScreenInfo
				LoginScreenRepository(loginScreenInfo)
			}
			22 -> PrefsReadUseCase(dependencyProvider!!.get() as CoroutineDispatcher)
			23 -> PrefsWriteUseCase(dependencyProvider!!.get() as CoroutineDispatcher)
			24 -> QuizRepository(dependencyProvider!!.get() as QuizLocalDataSource)
			25 -> WeatherRemoteDataSource(dependencyProvider!!.get() as WeatherApi)
			26 -> ProfileRemoteDataSource(dependencyProvider!!.get() as ApiFactory)
			27 -> {
				val notificationApi = dependencyProvider!!.get() as NotificationApi
				NotificationRepository(notificationApi)
			}
			28 -> MediaRepository(dependencyProvider!!.get() as MediaLocalDataSource)
			else -> MiraRixPrefsStore(DoubleCheck.lazy(dependencyProvider))
		}
	}
}
