/*
 * Builds or fetches one dependency per variant each time get() is called. Each branch casts source
 * to the provider or holder type that variant expects, then pulls its input from it. It then
 * returns that input directly, wraps it in a new object, or asks an ApiClient to create a service
 * interface. Some variants read from another ProviderFactory, so one factory's output feeds
 * another's: variant 22 consumes a VideoFeedApi, and the else branch consumes an
 * ActivitiesCountApi. No field stores results, so branches that call a constructor build a new
 * object on every get().
 */
package app.blocker

import app.activities.data.ActivitiesCountsDao
import activitiescount.ActivitiesCountApi
import activitiescount.ActivitiesCountRepository
import app.activitycount.ActivityCountStore
import app.analytics.bridge.ApiClient
import app.analytics.bridge.MultiTypeWrapper
import app.rewards.RewardsBannerApi
import app.bottomsheet.BottomSheetApi
import app.bottomsheet.BottomSheetServiceFactory
import app.config.ConfigHolder
import app.content.data.VideoDetailRepository
import app.crypto.CryptorHolder
import dagger.internal.Factory
import app.di.LazyProviders
import dagger.internal.Provider
import app.di11.NetworkComponentProvider
import app.di2.DependencyFactory
import app.di2.DependencyHolder
import app.epaper.edition.EpaperEditionApi
import app.epaper4.EpaperPreferencesHolder
import app.factory2.DatabaseProvider
import app.holders.ProviderUtils
import app.imagestory.ReferralApiProvider
import app.login3.LoginStatusUseCase
import app.migration.AppEventHandler
import app.di.ModuleSupplier
import app.network.RetrofitProvider
import app.pipeline.ServiceProvider
import app.providers2.ServiceFactory
import app.referral.ReferralHolder
import app.referral.validation.ReferralValidationApi
import app.referral.validation.ReferralValidationHolder
import app.remote.ContentApi
import app.rewards.RewardsActionDataSource
import app.screen2.ScreenInfoHolder
import app.screen3.ScreenInfo
import app.screenargs.ScreenArgsHolder
import app.shared.SharedValueHolder
import app.sources.VideoDetailUseCases
import app.storytracking.StoryScreenTracker
import app.subscription3.SubscriptionService
import app.sync.SyncRepository
import app.telemetry.BlockerScreenTelemetry
import app.theme.ThemePrefsHolder
import app.ui.actions.VideoSessionViewModel
import app.ui.clicks.UserProfileFlowControllerViewModel
import app.userconfig6.WebLocalDataSource
import rewards.ValidationHolder
import app.videofeed.boundary.VideoDetailRemoteDataSource
import app.videofeed.boundary.VideoFeedApi
import app.videosession.VideoSessionState
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData

/**
 * source is untyped and variant is fixed at construction, so pairing them wrongly shows up only
 * later, as a ClassCastException inside get().
 */
class ProviderFactory(
    val source: Any?,
    val variant: Int
) : Factory<Any?> {

    // The first argument is ignored; the provider becomes the source
    constructor(ignored: Any?, source: Provider<*>, variant: Int) : this(source, variant)

    override fun get(): Any? {
        // Variants 0 through 28 have their own branches; any other value, including negatives,
        // falls to the else branch.
        when (variant) {
            // BlockerScreenViewModel
            0 -> {
                // The telemetry object is constructed here with a constant argument rather than
                // taken from source.
                val blockerScreenTelemetry = BlockerScreenTelemetry(1)
                val germaniumCortexListener =
                    (this.source as ServiceFactory).source as MultiTypeWrapper
                val screenInfo = germaniumCortexListener.value as ScreenInfo
                val blockerScreenViewModel =
                    BlockerScreenViewModel(blockerScreenTelemetry, screenInfo)
                return blockerScreenViewModel
            }

            // UserProfileFlowControllerViewModel
            1 -> {
                // The provider's get() is called again on every call to this factory's get().
                val loginStatusUseCase = (this.source as ServiceProvider).get() as LoginStatusUseCase
                // The flow handler is constructed locally with a constant argument, not injected
                // through source.
                val flowHandler = AppEventHandler(26)
                val userProfileFlowControllerViewModel = UserProfileFlowControllerViewModel(
                    loginStatusUseCase,
                    flowHandler
                )
                return userProfileFlowControllerViewModel
            }

            // SubscriptionService (created through ApiClient)
            2 -> {
                val okHttpClientProvider = (this.source as ModuleSupplier).get() as ApiClient
                // create is given the interface's Class, and the result is cast back to that
                // interface, so a mismatched return would throw here.
                val subscriptionService = okHttpClientProvider.create(SubscriptionService::class.java)
                return subscriptionService as SubscriptionService
            }

            // Simple holder retrieval
            3 -> {
                // The holder's value is returned without a cast, so the caller must know its type.
                return (this.source as DependencyHolder).value
            }

            // ScreenInfo from its holder
            4 -> {
                return (this.source as ScreenInfoHolder).screenInfo
            }

            // SyncRepository
            5 -> {
                val coroutineDispatcherImpl =
                    (this.source as BottomSheetServiceFactory).get() as RewardsActionDataSource
                // The dependency comes from a BottomSheetServiceFactory despite its type being
                // RewardsActionDataSource; the cast fails if that provider yields anything else.
                val syncRepository = SyncRepository(coroutineDispatcherImpl)
                return syncRepository
            }

            // CryptorHolder
            6 -> {
                val webLocalDataSource =
                    (this.source as NetworkComponentProvider).get() as WebLocalDataSource
                val cryptorHolder = CryptorHolder(webLocalDataSource)
                return cryptorHolder
            }

            // BottomSheetApi (created through ApiClient)
            7 -> {
                val retrofitProvider = (this.source as ModuleSupplier).get() as ApiClient
                val bottomSheetApi = retrofitProvider.create(BottomSheetApi::class.java)
                return bottomSheetApi as BottomSheetApi
            }

            // EpaperEditionApi (created through ApiClient)
            8 -> {
                val retrofitProvider = (this.source as ModuleSupplier).get() as ApiClient
                val editionApi = retrofitProvider.create(EpaperEditionApi::class.java)
                return editionApi as EpaperEditionApi
            }

            // SubscriptionService (same as variant 2)
            9 -> {
                // Same steps as variant 2, so both variants produce a SubscriptionService from a
                // ModuleSupplier.
                val okHttpClientProvider = (this.source as ModuleSupplier).get() as ApiClient
                val subscriptionService = okHttpClientProvider.create(SubscriptionService::class.java)
                return subscriptionService as SubscriptionService
            }

            // ScreenInfo from the screen arguments
            10 -> {
                // Unlike variant 4, the ScreenInfo comes from screen arguments and is cast,
                // throwing if the holder holds anything else.
                return (this.source as ScreenArgsHolder).value as ScreenInfo
            }

            // ContentApi (created through ApiClient)
            11 -> {
                val apiClient = (this.source as ModuleSupplier).get() as ApiClient
                val contentApi = apiClient.create(ContentApi::class.java)
                return contentApi as ContentApi
            }

            // ReferralValidationHolder
            12 -> {
                // A ReferralApiProvider must yield a ReferralValidationApi, the same type that
                // variant 20 creates.
                val referralValidationApi = (this.source as ReferralApiProvider).get() as ReferralValidationApi
                val referralValidationHolder = ReferralValidationHolder(referralValidationApi)
                return referralValidationHolder
            }

            // VideoSessionViewModel
            13 -> {
                // The ModuleSupplier's result is cast to VideoSessionState, so this variant needs
                // a different supplier from variants 2, 7, 8, 9 and 11, which cast it to
                // ApiClient.
                val id = (this.source as ModuleSupplier).get() as VideoSessionState
                val videoSessionViewModel = VideoSessionViewModel(id)
                return videoSessionViewModel
            }

            // RewardsBannerApi (created through ApiClient)
            14 -> {
                // Variants 14, 18, 20 and 24 take the ApiClient from a RetrofitProvider, whereas
                // 2, 7, 8, 9 and 11 take it from a ModuleSupplier.
                val retrofitProvider = (this.source as RetrofitProvider).get() as ApiClient
                val rewardsBannerApi = retrofitProvider.create(RewardsBannerApi::class.java)
                return rewardsBannerApi as RewardsBannerApi
            }

            // Config holder
            15 -> {
                // Returns the config object as stored, with no cast or wrapping.
                return (this.source as ConfigHolder).config
            }

            // StoryScreenTracker
            16 -> {
                // Reads the nested factory's source field without calling its get(), so that
                // factory's variant does not matter here; only its source must be a
                // ScreenInfoHolder.
                val screenInfoHolder = (this.source as ProviderFactory).source as ScreenInfoHolder
                val storyScreenTracker = StoryScreenTracker(screenInfoHolder.screenInfo)
                return storyScreenTracker
            }

            // Deep link data, checked before it is returned
            17 -> {
                // source must be an AppEventHandler whose target field holds the deep link data.
                val videoDetailDeepLinkData =
                    (this.source as AppEventHandler).target as VideoDetailDeepLinkData
                // If checkProvided throws, the exception leaves get() and nothing is returned.
                ProviderUtils.checkProvided(videoDetailDeepLinkData)
                return videoDetailDeepLinkData
            }

            // VideoFeedApi (created through ApiClient)
            18 -> {
                val retrofitProvider = (this.source as RetrofitProvider).get() as ApiClient
                val videoFeedApi = retrofitProvider.create(VideoFeedApi::class.java)
                return videoFeedApi as VideoFeedApi
            }

            // Referral holder
            19 -> {
                // The value is returned untyped, as in variants 3, 21 and 25.
                return (this.source as ReferralHolder).value
            }

            // ReferralValidationApi (created through ApiClient)
            20 -> {
                val retrofitProvider2 = (this.source as RetrofitProvider).get() as ApiClient
                val referralValidationApi = retrofitProvider2.create(ReferralValidationApi::class.java)
                return referralValidationApi as ReferralValidationApi
            }

            // Validation holder
            21 -> {
                return (this.source as ValidationHolder).value
            }

            // VideoDetailRemoteDataSource
            22 -> {
                // The nested factory must be one whose get() returns a VideoFeedApi, such as a
                // factory built with variant 18; any other result fails the cast.
                val videoFeedApi = (this.source as ProviderFactory).get() as VideoFeedApi
                val videoDetailRemoteDataSource = VideoDetailRemoteDataSource(videoFeedApi)
                return videoDetailRemoteDataSource
            }

            // ActivityCountStore
            23 -> {
                // A DatabaseProvider must yield an ActivitiesCountsDao, which becomes the store's
                // only input.
                val activitiesCountsDao = (this.source as DatabaseProvider).get() as ActivitiesCountsDao
                val activityCountStore = ActivityCountStore(activitiesCountsDao)
                return activityCountStore
            }

            // ActivitiesCountApi (created through ApiClient)
            24 -> {
                val retrofitProvider2 = (this.source as RetrofitProvider).get() as ApiClient
                val activitiesCountApi = retrofitProvider2.create(ActivitiesCountApi::class.java)
                return activitiesCountApi as ActivitiesCountApi
            }

            // Shared value holder
            25 -> {
                return (this.source as SharedValueHolder).value
            }

            // ThemePrefsHolder
            26 -> {
                val dismissedBannerDao =
                    LazyProviders.lazy(this.source as RetrofitProvider)
                val themePrefsHolder = ThemePrefsHolder(dismissedBannerDao)
                return themePrefsHolder
            }

            // EpaperPreferencesHolder
            27 -> {
                // Same steps as variant 26, but for EpaperPreferencesHolder; each call builds its
                // own wrapper around the provider.
                val dismissedBannerDao2 =
                    LazyProviders.lazy(this.source as RetrofitProvider)
                val epaperPreferencesHolder = EpaperPreferencesHolder(dismissedBannerDao2)
                return epaperPreferencesHolder
            }

            // VideoDetailUseCases
            28 -> {
                // A DependencyFactory must yield a VideoDetailRepository, which the use cases
                // wrap.
                val videoDetailRepository = (this.source as DependencyFactory).get() as VideoDetailRepository
                val videoDetailUseCases = VideoDetailUseCases(videoDetailRepository)
                return videoDetailUseCases
            }

            // ActivitiesCountRepository
            else -> {
                // The nested factory must return an ActivitiesCountApi, as one built with variant
                // 24 does, so this chains two factories to build the repository.
                val activitiesCountApi = (this.source as ProviderFactory).get() as ActivitiesCountApi
                val activitiesCountRepository = ActivitiesCountRepository(activitiesCountApi)
                return activitiesCountRepository
            }
        }
    }
}
