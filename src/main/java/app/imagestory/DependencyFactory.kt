/*
 * Builds one of thirty kinds of object for dependency injection, picking the branch in get() by
 * the index fixed at construction. Each branch reads its inputs from the two wrapped sources,
 * casts them to concrete types and passes them to a constructor, a getInstance call or Retrofit's
 * create. Because the class is itself a Dagger Factory, and so a Provider, one DependencyFactory
 * can serve as the module or provider of another. Several branches rely on this, so factories
 * nest, and each inner factory must carry the index that yields the type the outer branch expects.
 * Nothing is cached here: branches that call a constructor return a new object on every get().
 */
package app.imagestory

import android.content.Context
import app.activitycount.ActivityCountStore
import app.activitiescount.ActivitiesCountRepository
import app.activities.ActivitiesCountsRepository
import app.activitycount.impl.ActivitiesCountRepositoryImpl
import app.article.ArticleFontSizeUseCase
import app.article.StoryReadUseCase
import app.auth.AuthTokenProviderUseCase
import app.auth.ValueProvider
import app.bottomsheet.BottomSheetServiceFactory
import app.cache.BookmarkDelegate
import app.cleanup.CleanupJob
import app.cleanup.di.CleanupModule
import app.di.ConstantSupplier as ClientProvider
import app.collections.ContentFeedbackRepository
import app.di3.ConfigProvider
import app.config.keys.RemoteConfigKeys
import app.content.ContentApi
import app.context.ContextHolder
import app.data.SetNotificationBannerPromptShownUseCase
import app.data.SetOnboardingDoneUseCase
import app.injection.DependencyProvider
import app.di.ConstantSupplier
import app.di.ModuleSupplier
import app.download.DownloadRetryPolicy
import download.DownloadService
import app.download.DownloadManager
import bravizo.EpaperCropViewModel
import app.factories.ProviderFactory
import app.question.store.QuestionStore
import app.image2.GlideImageCache
import dalsatix.GetDalsaTixByParamsUseCase
import app.imagestory.domain.GetDalsaTixByParamsUseCaseProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.providers3.ProvidedInstanceFactory
import app.network.OnboardingRepository
import app.network2.ApiServiceHolder
import newsread.NewsReadRepository
import app.di6.AutoStartPermissionHelper
import app.di6.NotificationAnalytics
import app.notification.NotificationPermissionGrantViewModel
import cyvonia.NotificationNewsFeedRepository
import app.flow.MarkNotificationReadUseCase
import app.notifications2.NotificationBannerPromptPrefs
import app.onboarding.OnboardingProviderFactory
import app.auth3.PayTokenProviderImpl
import app.pipeline.LoginStatusUsecase
import app.pipeline.ServiceProvider
import app.pipeline.SubscriptionNewUserUsecase
import app.providers.ServiceFactory
import app.referral.api.ReferralValidationApi
import app.referral.tracking.ReferralTracker
import referral.usecases.ClearOnboardingStateUseCase
import referral.usecases.SetOnboardingCompletedUseCase
import repository.RewardsBannerFetchRepository as Repository
import app.repository.SyncRepository
import app.rewards.RewardsBannerApi
import app.fenrodor.ReferralBottomSheetViewModel
import app.search.SearchApiHolder
import app.search.data.SearchSources
import app.services.FeedServiceFactory
import subscription.mapper.SubscriptionStatusRepository
import app.epaper3.GetSubscriptionState
import app.theme.ThemePrefsHolder
import app.tracking2.ImageStoryTracker
import app.usecase.ExecuteUseCase
import app.usecase.FetchUseCase
import app.utils.ResultUtils
import app.widget.WidgetLocalDataSource
import app.widget.WidgetRepository
import app.widget2.GetWidgetInfoUseCase
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource_Factory
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

// providerIndex selects which dependency this factory builds.
class DependencyFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val providerIndex: Int,
) : Factory<Any?> {

    /**
     * Wires the cleanup job. The downloader source becomes module and the dispatcher supplier
     * becomes provider, with the index fixed at 16, so get() always takes the branch that builds a
     * CleanupJob.
     */
    constructor(
        module: CleanupModule,
        fileDownloaderProvider: Provider<*>,
        dispatcherProvider: ConstantSupplier
    ) : this(fileDownloaderProvider, dispatcherProvider, 16)

    /**
     * Every branch first casts module or provider to the supplier type it expects, then casts the
     * supplied value to the concrete dependency. The constructor checks none of this, so sources
     * of the wrong type throw ClassCastException here on the first get(), not at construction.
     */
    override fun get(): Any? {

        when (providerIndex) {

            // Index 0 pairs the DalsaTix use case from module with the tracker from provider.
            // ImageStoryViewModel2 later collects that use case's flow and reports each outcome to
            // the tracker.
            0 -> {
                val useCase =
                    (module as GetDalsaTixByParamsUseCaseProvider)
                        .get() as GetDalsaTixByParamsUseCase

                val tracker =
                    (provider as ServiceFactory)
                        .get() as ImageStoryTracker

                return ImageStoryViewModel2(useCase, tracker)
            }

            // Index 1 builds the mark-as-read use case from a repository in a FeedServiceFactory
            // and a dispatcher in a ProvidedInstanceFactory.
            1 -> {
                val repository =
                    (module as FeedServiceFactory)
                        .get() as NotificationNewsFeedRepository

                val dispatcher =
                    (provider as ProvidedInstanceFactory)
                        .get() as CoroutineDispatcher

                return MarkNotificationReadUseCase(repository, dispatcher)
            }

            // Indexes 2 to 4 turn a Retrofit instance into an implementation of the named API
            // interface. Only index 4 requires its supplier to be a ModuleSupplier; 2 and 3 accept
            // any Provider.
            2 -> {
                val retrofit = provider.get() as Retrofit
                return retrofit.create(RewardsBannerApi::class.java)
            }

            3 -> {
                val retrofit = provider.get() as Retrofit
                return retrofit.create(ReferralValidationApi::class.java)
            }

            4 -> {
                val retrofit =
                    (provider as ModuleSupplier)
                        .get() as Retrofit

                return retrofit.create(ContentApi::class.java)
            }

            // Indexes 5, 13 and 27 call a getInstance function instead of a constructor. Whether
            // those branches return a fresh object therefore depends on those classes, not on this
            // factory.
            5 -> {
                val context = provider.get() as Context
                return GlideImageCache.getInstance(context)
            }

            // Index 6 builds ExecuteUseCase from the rewards banner repository, imported here
            // under the alias Repository, and a dispatcher from any Provider.
            6 -> {
                val repository =
                    (module as RepositoryProvider)
                        .get() as Repository

                val dispatcher =
                    provider.get() as CoroutineDispatcher

                return ExecuteUseCase(repository, dispatcher)
            }

            // ClientProvider is an import alias of ConstantSupplier, so index 7 takes its
            // dispatcher from a ConstantSupplier like most other branches do.
            7 -> {
                val repository =
                    (module as ProviderFactory)
                        .get() as SyncRepository

                val dispatcher =
                    (provider as ClientProvider)
                        .get() as CoroutineDispatcher

                return FetchUseCase(repository, dispatcher)
            }

            // Index 8 makes the WidgetRepository that index 11 expects from its nested module
            // factory.
            8 -> {
                val dataSource =
                    (module as BottomSheetServiceFactory)
                        .get() as WidgetLocalDataSource

                val dispatcher =
                    provider.get() as CoroutineDispatcher

                return WidgetRepository(dataSource, dispatcher)
            }

            // Indexes 9, 10 and 18 take the same inputs: an OnboardingRepository from an
            // OnboardingProviderFactory and a dispatcher. They differ only in the use case they
            // build, and index 18 reads its dispatcher from a ConfigProvider instead of a
            // ConstantSupplier.
            9 -> {
                val repository =
                    (module as OnboardingProviderFactory)
                        .get() as OnboardingRepository

                val dispatcher =
                    (provider as ConstantSupplier)
                        .get() as CoroutineDispatcher

                return ClearOnboardingStateUseCase(repository, dispatcher)
            }

            // The SetOnboardingCompletedUseCase built here is what index 15 expects from its
            // nested module factory.
            10 -> {
                val repository =
                    (module as OnboardingProviderFactory)
                        .get() as OnboardingRepository

                val dispatcher =
                    (provider as ConstantSupplier)
                        .get() as CoroutineDispatcher

                return SetOnboardingCompletedUseCase(repository, dispatcher)
            }

            // Index 11 needs module to be a DependencyFactory built with index 8. If it were built
            // with, say, index 9, the inner get() would return a ClearOnboardingStateUseCase and
            // the cast to WidgetRepository would throw.
            11 -> {
                val repository =
                    (module as DependencyFactory)
                        .get() as WidgetRepository

                val dispatcher =
                    provider.get() as CoroutineDispatcher

                return GetWidgetInfoUseCase(repository, dispatcher)
            }

            // Indexes 12 and 28 read the same SubscriptionStatusRepository from a ValueProvider.
            // The GetSubscriptionState made here is what index 14 expects from its provider.
            12 -> {
                val repository =
                    (module as ValueProvider)
                        .get() as SubscriptionStatusRepository

                val dispatcher =
                    (provider as ConstantSupplier)
                        .get() as CoroutineDispatcher

                return GetSubscriptionState(repository, dispatcher)
            }

            // Index 13 takes the download service from any Provider and hands it to
            // DownloadManager.getInstance.
            13 -> {
                val fileDownloader = provider.get() as DownloadService
                return DownloadManager.getInstance(fileDownloader)
            }

            // Index 14 takes its nested factory as provider rather than module. That factory must
            // carry index 12 so its get() yields a GetSubscriptionState.
            14 -> {
                val loginStatus =
                    (module as ServiceProvider)
                        .get() as LoginStatusUsecase

                val subscriptionState =
                    (provider as DependencyFactory)
                        .get() as GetSubscriptionState

                return EpaperCropViewModel(loginStatus, subscriptionState)
            }

            // Index 15 needs a module factory built with index 10 and a ProviderFactory that
            // supplies a ReferralTracker.
            15 -> {
                val useCase =
                    (module as DependencyFactory)
                        .get() as SetOnboardingCompletedUseCase

                val tracker =
                    (provider as ProviderFactory)
                        .get() as ReferralTracker

                return ReferralBottomSheetViewModel(useCase, tracker)
            }

            // Index 16 is the branch the secondary constructor selects. Unlike the others, it also
            // reads a remote config value, and it does so again on every get().
            16 -> {
                val fileDownloader =
                    (module as Provider<*>)
                        .get() as DownloadService

                val dispatcher =
                    (provider as ConstantSupplier)
                        .get() as CoroutineDispatcher

                // The config value must be a Number, or the cast throws; null fails the same way.
                // Fractional values are truncated toward zero by toLong(), so 36.7 becomes 36.
                val expiryHours =
                    ResultUtils.getRemoteConfigValue(
                        RemoteConfigKeys.epaperCacheExpiredTimeInHours
                    ) as Number

                val retryPolicy =
                    DownloadRetryPolicy(
                        expiryHours.toLong()
                    )

                return CleanupJob(fileDownloader, retryPolicy, dispatcher)
            }

            // The SetNotificationBannerPromptShownUseCase built here is what index 20 expects from
            // its nested provider factory.
            17 -> {
                val prefs =
                    (module as ModuleSupplier)
                        .get() as NotificationBannerPromptPrefs

                val dispatcher =
                    (provider as ConfigProvider)
                        .get() as CoroutineDispatcher

                return SetNotificationBannerPromptShownUseCase(prefs, dispatcher)
            }

            18 -> {
                val repository =
                    (module as OnboardingProviderFactory)
                        .get() as OnboardingRepository

                val dispatcher =
                    (provider as ConfigProvider)
                        .get() as CoroutineDispatcher

                return SetOnboardingDoneUseCase(repository, dispatcher)
            }

            // Index 19 builds the NewsReadRepository that indexes 25 and 26 each pull from a
            // nested module factory. Every call returns a new repository, so those use cases get
            // no shared instance through this class.
            19 -> {
                val themePrefs =
                    (module as ProviderFactory)
                        .get() as ThemePrefsHolder

                val source =
                    (provider as NewsReadLocalDataSource_Factory)
                        .get() as NewsReadLocalDataSource

                return NewsReadRepository(themePrefs, source)
            }

            // Index 20 needs a provider factory built with index 17 and a DependencyProvider that
            // supplies NotificationAnalytics.
            20 -> {
                val analytics =
                    (module as DependencyProvider)
                        .get() as NotificationAnalytics

                val useCase =
                    (provider as DependencyFactory)
                        .get() as SetNotificationBannerPromptShownUseCase

                return NotificationPermissionGrantViewModel(analytics, useCase)
            }

            21 -> {
                val store =
                    (module as ProviderFactory)
                        .get() as ActivityCountStore

                val apiHolder =
                    (provider as DependencyProvider)
                        .get() as SearchApiHolder

                return SearchSources(store, apiHolder)
            }

            // Index 22 is the only branch that reads module through its properties instead of
            // calling get() on it.
            22 -> {
                val context =
                    (module as ContextHolder)
                        .contextModule
                        .context

                val dispatcher =
                    (provider as ConstantSupplier)
                        .get() as CoroutineDispatcher

                return AutoStartPermissionHelper(context, dispatcher)
            }

            // Indexes 23 and 24 combine two data sources into a repository and take no dispatcher.
            23 -> {
                val questionStore =
                    (module as Provider<*>)
                        .get() as QuestionStore

                val apiHolder =
                    (provider as DependencyProvider)
                        .get() as ApiServiceHolder

                return ContentFeedbackRepository(questionStore, apiHolder)
            }

            24 -> {
                val countsRepository =
                    (module as DependencyProvider)
                        .get() as ActivitiesCountsRepository

                val countRepositoryImpl =
                    (provider as ProviderFactory)
                        .get() as ActivitiesCountRepositoryImpl

                return ActivitiesCountRepository(countsRepository, countRepositoryImpl)
            }

            // Indexes 25 and 26 each need a module factory built with index 19 and a
            // ConstantSupplier for the dispatcher.
            25 -> {
                val repository =
                    (module as DependencyFactory)
                        .get() as NewsReadRepository

                val dispatcher =
                    (provider as ConstantSupplier)
                        .get() as CoroutineDispatcher

                return ArticleFontSizeUseCase(repository, dispatcher)
            }

            26 -> {
                val repository =
                    (module as DependencyFactory)
                        .get() as NewsReadRepository

                val dispatcher =
                    (provider as ConstantSupplier)
                        .get() as CoroutineDispatcher

                return StoryReadUseCase(repository, dispatcher)
            }

            27 -> {
                val context = provider.get() as Context
                return BookmarkDelegate.getInstance(context)
            }

            // Index 28 differs from index 12 only in the use case it builds and in reading the
            // dispatcher from a ConfigProvider.
            28 -> {
                val repository =
                    (module as ValueProvider)
                        .get() as SubscriptionStatusRepository

                val dispatcher =
                    (provider as ConfigProvider)
                        .get() as CoroutineDispatcher

                return SubscriptionNewUserUsecase(repository, dispatcher)
            }

            else -> {
                // Any index not matched above, negative or above 28, lands here. It yields a
                // PayTokenProviderImpl when both sources are ValueProviders and throws
                // ClassCastException otherwise.
                val authTokenProvider =
                    (module as ValueProvider)
                        .get() as AuthTokenProviderUseCase

                val repository =
                    (provider as ValueProvider)
                        .get() as SubscriptionStatusRepository

                return PayTokenProviderImpl(authTokenProvider, repository)
            }
        }
    }
}
