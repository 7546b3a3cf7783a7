/*
 * Builds the object graph for bookmark toggling once per process. It assembles a Dagger component
 * from the application's core component and creates two remote use cases over the same repository,
 * one saving and one fetching status. It wraps them in the debounce use case and passes that, with
 * the login, core, count and read-state helpers, to the toggle use case. getInstance guards
 * construction so that all callers share one delegate.
 */
package app.cache

import android.content.Context
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.context.ContextModule
import network.NetworkModule
import app.cache.BookmarkCountUseCase
import app.core.NetworkUtils as CoreServices
import app.cache.BookmarkToggleUseCase as BookmarkMainUseCase
import app.login3.LoginRepository
import app.session.DependencyContainer
import bookmark.usecase.SetBookmarkHasReadUseCase
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Dispatchers

class BookmarkDelegate(context: Context) {


    val bookmarkMainUseCase: BookmarkMainUseCase


    init {

        // The application context must be a BaseApplication, or the cast throws.
        val appComponent = DaggerAppComponent
            .builder()
            .coreComponent((context.applicationContext as BaseApplication).coreComponent)
            .contextModule(ContextModule(context))
            .networkModule(NetworkModule(context.applicationContext))
            .analyticsModule(AnalyticsModule())
            .build()



        // Kind 0 makes BookmarkRemoteUseCase treat its input as a BookmarkRequestDTO and save it.
        // Kind 1 below treats the input as a story id and fetches its status.
        val bookmarkRemoteUseCase = BookmarkRemoteUseCase(
            appComponent.imageStoryRepository(), Dispatchers.Default,0
        )
        val bookmarkRemoteForStatusUseCase = BookmarkRemoteUseCase(
            appComponent.imageStoryRepository(),  Dispatchers.Default,1
        )
        val debounceUseCase = BookmarkDebounceUseCase(
            bookmarkRemoteUseCase , bookmarkRemoteForStatusUseCase,  Dispatchers.Default
        )

        val dependencyContainer: DependencyContainer = appComponent.dependencyContainerProvider.get()
        // DoubleCheck.lazy wraps the provider so its value is created on first use and then
        // reused.
        val loginLocalDataSource = LoginLocalDataSource(DoubleCheck.lazy(appComponent.switchingProvider))
        val loginRepository = LoginRepository( loginLocalDataSource)
        val coreServices : CoreServices = appComponent.coreServicesProvider.get()

        val backgroundTaskUseCase = BookmarkCountUseCase(
            appComponent.bookmarkRepository(), Dispatchers.Default
        )
        val setBookmarkHasReadUseCase = SetBookmarkHasReadUseCase(
            appComponent.bookmarkRepository() ,Dispatchers.Default
        )

        bookmarkMainUseCase = BookmarkMainUseCase(debounceUseCase,dependencyContainer,loginRepository,coreServices,backgroundTaskUseCase,setBookmarkHasReadUseCase, Dispatchers.IO)
    }


    companion object {

        @Volatile
        private var instance: BookmarkDelegate? = null

        /**
         * Double-checked locking: once instance is set, the volatile read skips the lock. The
         * second check inside the lock stops two threads from building two delegates. Only the
         * first call's context is used, and later contexts are ignored.
         */
        fun getInstance(context: Context): BookmarkDelegate {
            return instance ?: synchronized(this) {
                instance ?: BookmarkDelegate(context).also { instance = it }
            }
        }
    }
}
