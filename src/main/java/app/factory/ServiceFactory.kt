/*
 * Builds one of 23 object types, chosen by an integer id, from four stored providers. Ids 0 to 21
 * each map to a fixed type, and any other id builds a WidgetViewModel. Every get call constructs a
 * new object of that type. The stored providers are cast to concrete provider types, and their
 * results are cast to constructor parameter types. A factory wired with providers that don't match
 * its id therefore fails with ClassCastException when get runs, not when it is built. Ids 4 and 12
 * take another ServiceFactory as a provider, so one factory's output feeds the next.
 */
package app.factory

import ads.AdsManager
import adsmodule.AdsProvider
import analytics.AnalyticsTracker
import analyticsmodule.AnalyticsProvider
import android.content.Context
import appcontext.ApplicationProvider
import appinfo.AppInfoProvider
import appmodule.ServiceProvider
import appmodule.UseCaseProvider
import article.ArticleDataProvider
import article.ArticleRepository
import article.ArticleStore
import articledetail.ArticleDetailRepository
import articleui.ArticleViewModel
import basemodule.ContextProvider
import basemodule.FeedConfigProvider
import bookmarks.BookmarkRepository
import categorydata.CategoryRepository
import categoryui.CategoryGridViewModel
import checks.NullChecks
import com.valbeto.DBApplication
import com.valbeto.libraries.actions.data.BottomSheetDeeplinkData
import com.valbeto.libraries.core.login.LoginManager
import com.valbeto.libraries.core.video.data.source.local.VideoLocalSource
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase_Factory
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry_Factory
import comments.CommentsDataProvider
import comments.CommentsRemoteSource
import comments.CommentsRepository
import comments.CommentsSettings
import commentstelemetry.CommentsTelemetry
import commentsui.CommentsViewModel
import commonmodule.CommonProvider
import commonmodule.FeatureFlags
import config.AppConfig
import configdata.ConfigRepository
import app.di3.ConfigProvider
import core.CoreDataProvider
import core.CoreLocalSource
import core.CoreMapper
import core.CoreProvider
import core.CoreRemoteSource
import core.CoreRepository
import coreremote.CoreApi
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Provider
import datamodule.DataProvider
import app.model3.SessionBase as DeepLinkData
import defaultmodule.DefaultDispatcherProvider
import dispatchermodule.DispatcherProvider
import epaper.EpaperDataProvider
import epaper.EpaperEditionUseCase
import epaper.EpaperRepository
import epaper.EpaperUseCase
import epapertelemetry.EpaperTelemetry
import epaperui.EpaperViewModel
import app.analytics3.EventLogger
import featuremodule.FeatureProvider
import feedconfig.FeedConfig
import feeddata.FeedRepository
import feedlocal.FeedLocalDataSource
import feedremote.FeedRemoteDataSource
import feedui.FeedUiMapper
import feedui.FeedViewModel
import homeui.HomeRepository
import inbox.InboxRepository
import inbox.InboxStore
import inboxremote.InboxApi
import inboxtelemetry.InboxTelemetry
import iomodule.IoDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import listing.ListConfig
import loginmodule.LoginProvider
import media.MediaCache
import media.MediaDownloader
import mediaplayer.MediaManager
import navigator.DeeplinkNavigator
import networkmodule.NetworkProvider
import payments.PaymentRepository
import plans.PlanArgs
import plansui.PlansViewModel
import player.PlayerCache
import player.PlayerProvider
import player.PlayerSettings
import playertelemetry.PlayerTelemetry
import playerui.PlayerController
import prefs.AppPreferences
import prefsmodule.PreferencesProvider
import profiledata.ProfileRepository
import profilelocal.ProfileLocalStore
import profilemodule.ProfileProvider
import profileui.ProfileViewModel
import qrdata.QrCodeRepository
import qrdata.QrDataProvider
import qrdata.QrResultRepository
import qrdata.QrScanRepository
import qrparser.QrCodeParser
import rating.RatingRepository
import ratingui.RatingViewModel
import app.data.RemoteConfig
import rewards.RewardsService
import screen.ScreenArgs
import search.SearchDataProvider
import search.SearchHistoryStore
import search.SearchRepository
import search.SearchSuggestionSource
import searchmodule.SearchProvider
import searchtelemetry.SearchTelemetry
import searchui.SearchViewModel
import section.SectionProvider
import section.SectionRepository
import section.SectionViewModel
import sheetdata.SheetContentRepository
import sheetdata.SheetDataProvider
import sheetdata.SheetRepository
import sheettelemetry.BottomSheetTelemetry
import app.raldavel.BottomSheetViewModel
import subscription.SubscriptionStore
import telemetry.ModuleProvider
import telemetry.QrScanTelemetry
import tracking.Tracker
import trackingmodule.TrackingProvider
import userprefs.UserSettings
import userprefs.UserSettingsProvider
import userstate.UserStateStore
import videodata.VideoMapper
import videodata.VideoRemoteSource
import videodata.VideoRepository
import videomodule.VideoProvider
import app.widget.WidgetRepository
import widgetmodule.WidgetProvider
import widgetui.WidgetViewModel

// Switching provider: builds the instance selected by [id] from the four given providers.
class ServiceFactory : Factory<Any> {
    /**
     * Selects the branch of get. It is fixed at construction, either passed in or set to 2 by the
     * four-argument constructor.
     */
    private val id: Int
    /**
     * arg1 to arg4 have no fixed meaning; each branch of get casts them to whatever its id needs,
     * so the same field holds a different kind of provider from one id to the next.
     */
    private val arg1: Provider<*>
    private val arg2: Provider<*>
    private val arg3: Provider<*>
    private val arg4: Provider<*>

    /**
     * Factory arguments are stored in Provider fields, so the parameter order only changes how
     * callers pass them, not what get reads.
     */
    constructor(arg2: Factory<*>, arg3: Factory<*>, arg4: Factory<*>, arg1: Provider<*>, id: Int) {
        this.id = id
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg1 = arg1
    }

    /**
     * Fills the same fields as the first constructor, but with arg1 third and arg4 taken as a
     * plain Provider rather than a Factory.
     */
    constructor(arg2: Factory<*>, arg3: Factory<*>, arg1: Provider<*>, arg4: Provider<*>, id: Int) {
        this.id = id
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg4 = arg4
    }

    /**
     * General form: all four providers in field order plus an explicit id.
     */
    constructor(arg1: Provider<*>, arg2: Provider<*>, arg3: Provider<*>, arg4: Provider<*>, id: Int) {
        this.id = id
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * Fixes id to 2, so get always returns a FeedRepository. The typed parameters match the casts
     * that branch 2 applies to arg2, arg3 and arg4.
     */
    constructor(arg2: ContextProvider, arg1: Provider<*>, arg3: ModuleProvider, arg4: PreferencesProvider) {
        this.id = 2
        this.arg2 = arg2
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * Does no caching of its own. A later call builds a fresh object again, though the providers
     * it draws from may hand back shared instances.
     */
    override fun get(): Any {
        return when (id) {
            // Id 0: arg2 and arg3 are both QrDataProvider, but their results are cast to different
            // repository types.
            0 -> QrResultViewModel(
                arg1.get() as ScreenArgs,
                (arg2 as QrDataProvider).get() as QrResultRepository,
                (arg3 as QrDataProvider).get() as QrCodeRepository,
                (arg4 as ModuleProvider).get() as QrScanTelemetry,
            )

            // Id 1 also creates a new QrCodeParser on each call instead of taking one from a
            // provider.
            1 -> QrScannerViewModel(
                arg1.get() as ScreenArgs,
                (arg2 as QrDataProvider).get() as QrScanRepository,
                (arg3 as ServiceProvider).get() as RewardsService,
                (arg4 as ModuleProvider).get() as QrScanTelemetry,
                QrCodeParser(),
            )

            // Id 2 reads the context straight from the ContextProvider's module instead of calling
            // get on it.
            2 -> FeedRepository(
                (arg2 as ContextProvider).module.context,
                arg1.get() as FeedLocalDataSource,
                (arg3 as ModuleProvider).get() as FeedRemoteDataSource,
                (arg4 as PreferencesProvider).get() as AppPreferences,
            )

            3 -> EpaperViewModel(
                (arg1 as EpaperDataProvider).get() as EpaperRepository,
                (arg2 as UseCaseProvider).get() as EpaperEditionUseCase,
                (arg3 as AnalyticsProvider).get() as EpaperTelemetry,
                (arg4 as CoreProvider).get() as UserStateStore,
            )

            // Id 4 calls get on arg3, a nested ServiceFactory. The FeedRepository cast succeeds
            // only when that factory's id is 2, the one branch that builds a FeedRepository, so
            // each FeedViewModel gets its own new repository.
            4 -> FeedViewModel(
                (arg2 as FeedConfigProvider).get() as FeedConfig,
                (arg3 as ServiceFactory).get() as FeedRepository,
                arg1.get() as FeedUiMapper,
                (arg4 as DispatcherProvider).get() as CoroutineDispatcher,
            )

            // Id 5 reads two different repository types from arg2 and arg3, both cast as
            // SheetDataProvider.
            5 -> BottomSheetViewModel(
                arg1.get() as BottomSheetDeeplinkData,
                (arg2 as SheetDataProvider).get() as SheetRepository,
                (arg3 as SheetDataProvider).get() as SheetContentRepository,
                (arg4 as ModuleProvider).get() as BottomSheetTelemetry,
            )

            // Id 6 takes its dispatcher from IoDispatcherProvider, unlike id 4, which uses a plain
            // DispatcherProvider.
            6 -> CoreRepository(
                (arg1 as NetworkProvider).get() as CoreApi,
                (arg2 as DataProvider).get() as ConfigRepository,
                (arg3 as IoDispatcherProvider).get() as CoroutineDispatcher,
                (arg4 as UserSettingsProvider).get() as UserSettings,
            )

            // Id 7 uses arg1 and arg4 as plain providers with no provider-type cast.
            7 -> ProfileViewModel(
                (arg2 as LoginProvider).get() as LoginManager,
                (arg3 as ProfileProvider).get() as ProfileRepository,
                arg1.get() as AnalyticsTracker,
                arg4.get() as ProfileLocalStore,
            )

            // Id 8 draws three arguments from arg2, arg3 and arg4, each cast to VideoProvider,
            // with each result cast to a different type.
            8 -> VideoRepository(
                (arg1 as CommonProvider).get() as RemoteConfig,
                (arg2 as VideoProvider).get() as VideoRemoteSource,
                (arg3 as VideoProvider).get() as VideoMapper,
                (arg4 as VideoProvider).get() as VideoLocalSource,
            )

            // Id 9 casts the application from the ApplicationProvider's module to DBApplication
            // and passes it with Dispatchers.Default. NullChecks.requireProvided is called on the
            // dispatcher before construction.
            9 -> {
                val application = (arg2 as ApplicationProvider).module.application as DBApplication
                val mediaCache = (arg3 as VideoProvider).get() as MediaCache
                val mediaDownloader = (arg4 as VideoProvider).get() as MediaDownloader
                val dispatcher = Dispatchers.Default
                NullChecks.requireProvided(dispatcher)
                MediaManager(
                    application,
                    mediaCache,
                    mediaDownloader,
                    dispatcher,
                    arg1.get() as AppConfig,
                )
            }

            10 -> HomeRepository(
                (arg1 as CoreDataProvider).get() as CoreLocalSource,
                (arg2 as CoreProvider).get() as CoreRemoteSource,
                (arg3 as ServiceProvider).get() as CoreMapper,
                (arg4 as TrackingProvider).get() as Tracker,
            )

            // Id 11 wraps arg3 in DoubleCheck.lazy, which calls arg3.get once on first use and
            // reuses that value. Whatever arg3 provides is not built until the repository reads
            // it.
            11 -> RatingRepository(
                arg1.get() as InboxStore,
                arg2.get() as AppConfig,
                DoubleCheck.lazy(arg3),
                (arg4 as CommonProvider).get() as FeatureFlags,
            )

            // Id 12 calls get on arg2, a nested ServiceFactory whose id must be 11 for the
            // RatingRepository cast to succeed. The InboxStore from arg1 is passed last.
            12 -> RatingViewModel(
                (arg2 as ServiceFactory).get() as RatingRepository,
                (arg3 as LoginProvider).get() as LoginManager,
                (arg4 as CommonProvider).get() as RemoteConfig,
                arg1.get() as InboxStore,
            )

            // Id 13: arg3 and arg4 are cast to generated _Factory types. arg1's result is cast to
            // SessionBase, imported here under the alias DeepLinkData.
            13 -> CategoryGridViewModel(
                (arg2 as DataProvider).get() as CategoryRepository,
                (arg3 as OpenSubCategoryPageDeepLinkUseCase_Factory).get() as OpenSubCategoryPageDeepLinkUseCase,
                arg1.get() as DeepLinkData,
                (arg4 as CategoryGridTelemetry_Factory).get() as CategoryGridTelemetry,
            )

            // Id 14 takes telemetry from arg1, the only uncast provider in this branch.
            14 -> SearchViewModel(
                (arg2 as SearchProvider).get() as SearchRepository,
                (arg3 as SearchDataProvider).get() as SearchHistoryStore,
                (arg4 as SearchDataProvider).get() as SearchSuggestionSource,
                arg1.get() as SearchTelemetry,
            )

            15 -> ArticleViewModel(
                (arg1 as ArticleDataProvider).get() as ArticleRepository,
                (arg2 as UserSettingsProvider).get() as UserSettings,
                (arg3 as FeatureProvider).get() as BookmarkRepository,
                (arg4 as AdsProvider).get() as AdsManager,
            )

            // Id 16 takes CommentsSettings from a PreferencesProvider and telemetry from arg1.
            16 -> CommentsViewModel(
                (arg2 as CommentsDataProvider).get() as CommentsRepository,
                (arg3 as CommentsDataProvider).get() as CommentsRemoteSource,
                (arg4 as PreferencesProvider).get() as CommentsSettings,
                arg1.get() as CommentsTelemetry,
            )

            // Id 17 casts two AppInfoProvider results to String. Which string comes first depends
            // only on which provider is passed as arg2 and which as arg3.
            17 -> ArticleDetailRepository(
                (arg1 as CommonProvider).get() as ArticleStore,
                (arg2 as AppInfoProvider).get() as String,
                (arg3 as AppInfoProvider).get() as String,
                (arg4 as UserSettingsProvider).get() as UserSettings,
            )

            // Id 18 takes a Context straight from arg1.get().
            18 -> PlayerController(
                arg1.get() as Context,
                (arg2 as PlayerProvider).get() as PlayerCache,
                (arg3 as PlayerProvider).get() as PlayerSettings,
                (arg4 as CommonProvider).get() as PlayerTelemetry,
            )

            // Id 19 passes six constructor arguments from four providers. ListConfig(4) and a new
            // EventLogger are created inline on each call.
            19 -> SectionViewModel(
                (arg1 as SectionProvider).get() as SectionRepository,
                (arg2 as NetworkProvider).get() as DeeplinkNavigator,
                ListConfig(4),
                (arg3 as UseCaseProvider).get() as EpaperUseCase,
                (arg4 as DefaultDispatcherProvider).get() as CoroutineDispatcher,
                EventLogger(),
            )

            // Id 20 passes the PlanArgs from arg1 last, after the three cast providers.
            20 -> PlansViewModel(
                (arg2 as LoginProvider).get() as LoginManager,
                (arg3 as CommonProvider).get() as SubscriptionStore,
                (arg4 as FeatureProvider).get() as PaymentRepository,
                arg1.get() as PlanArgs,
            )

            // Id 21 uses all four providers without provider-type casts. Any id above 21, or below
            // 0, falls through to the WidgetViewModel branch, which wraps arg3 and arg4 in
            // DoubleCheck.lazy so they are built once, on first use.
            21 -> InboxRepository(
                arg1.get() as InboxStore,
                (arg2 as ModuleProvider).get() as InboxTelemetry,
                arg3.get() as InboxApi,
                arg4.get() as AnalyticsTracker,
            )

            else -> WidgetViewModel(
                (arg1 as WidgetProvider).get() as WidgetRepository,
                (arg2 as ConfigProvider).get() as AppConfig,
                DoubleCheck.lazy(arg3 as ConfigProvider),
                DoubleCheck.lazy(arg4 as ConfigProvider),
            )
        }
    }
}
