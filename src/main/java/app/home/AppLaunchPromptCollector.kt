/*
 * Decides, on each call, whether the app-launch prompt should give the UI a deep link. collect
 * builds a provider graph by hand from the application context and core component. It pulls four
 * dependencies out of that graph and passes them, with the IO dispatcher, to
 * AutoStartDialogUseCase for the "App Launch" source. The unwrapped AppLaunchResult reaches the
 * LiveData scope only as an Event around its deepLinkResult, and nothing is emitted when either
 * value is null. Every provider is a new local object on each call, so no provider instance is
 * carried from one call to the next.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import app.adapter2.AdapterCombinedProvider
import app.adapter2.AdapterListenerProvider
import app.adapter2.AdapterProvider
import articles.ArticleFetcher
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import app.blocker.ProviderFactory as BlockerProviderFactory
import dagger.internal.Preconditions
import results.ResultUtils
import app.config.AppConfigStore
import coroutines.CoroutineDispatchers
import app.data.AppLaunchResult
import app.data.AutoStartDialogUseCase
import app.data.ConfigDefaults
import app.data.RemoteConfig
import app.data.RepositoryProvider
import app.di.ConstantSupplier
import app.di.ModuleSupplier
import app.di.ServiceSupplier
import app.di6.AutoStartPermissionHelper
import app.factory.ServiceFactory
import app.imagestory.DependencyFactory
import app.imagestory.ProviderFactory as ImageStoryProviderFactory
import app.di3.AppDependencies
import app.injection.DependencyProvider
import app.locationselection2.SwitchingProvider
import app.migration.AppEventHandler
import app.nav.util.NavHelpers
import network.NetworkModule
import app.notification.AutoStartViewModel
import app.notification.DependencyProvider as NotificationDependencyProvider
import app.notification.NotificationSettingsViewModel
import app.notification2.NotificationRepository
import app.notification3.NotificationTokenStore
import app.notifications.api.NotificationApiRepository
import app.notifications.api.NotificationApiSource
import app.prompt.PromptDataSource
import di.MapProviderFactory
import app.providers.ProviderProvider
import providers.ProviderUtils
import app.screen3.ScreenInfo
import app.subscription.mapper.NotificationAutoStartDataSources
import app.viewmodel.ViewModelFactory
import com.google.android.gms.internal.measurement.J1_2

class AppLaunchPromptCollector(private val viewModel: HomeViewModel) {

    suspend fun collect(emit: LiveDataScope<Any?>) {
        val context = viewModel.autoStartUtil.application.applicationContext
        val screenInfo = ScreenInfo("App Launch", "In App Prompt", null)
        // The cast throws ClassCastException unless the application object is a BaseApplication.
        // Its core component feeds both ModuleSupplier instances below.
        val coreComponent = (context.applicationContext as BaseApplication).getCoreComponent()
        val articleFetcher = ArticleFetcher(24)
        val networkModule = NetworkModule(context.applicationContext)
        val api3 = J1_2(12, networkModule, ArticleFetcher(13))
        val preferenceStore = PreferenceStore(context.applicationContext)
        val appEventHandler = AppEventHandler(preferenceStore, 25)
        val appContext = context.applicationContext
        val appDependencies = AppDependencies(appContext, screenInfo)
        val context2 = context.applicationContext
        val appConfigStore = AppConfigStore(context2)
        val provider = AdapterProvider(appDependencies, 0)
        val provider2 = AdapterListenerProvider(appEventHandler, 0)
        val provider3 = ServiceSupplier(api3, 16)
        val provider4 = AdapterCombinedProvider(appDependencies, provider)
        // provider5 has two uses: it is an input to ServiceFactory, and at the end it is read
        // directly as the PromptDataSource.
        val provider5 = ProviderUtils.scoped(ImageStoryProviderFactory(provider2, provider3, provider4, 6))
        // provider6 also has two uses: it feeds DependencyProvider and is later read as the
        // NotificationApiSource. Its ModuleSupplier is a separate instance from moduleSupplier
        // below.
        val provider6 = ProviderUtils.scoped(BlockerProviderFactory(appDependencies, ModuleSupplier(coreComponent, 28), 11))
        val provider7 = DependencyProvider(provider6, 17)
        // moduleSupplier backs SwitchingProvider here and is also wrapped lazily for
        // NotificationTokenStore, so both use this same instance.
        val moduleSupplier = ModuleSupplier(coreComponent, 27)
        val provider8 = SwitchingProvider(moduleSupplier, 26)
        val provider9 = ServiceFactory(provider, provider5, provider7, provider8)
        val provider10 = ConstantSupplier(articleFetcher, 10)
        val provider11 = RepositoryProvider(provider9, provider10, 1)
        val provider12 = RepositoryProvider(provider9, provider10, 2)
        val provider13 = RepositoryProvider(provider9, provider10, 0)
        val provider14 = ProviderUtils.scoped(AdapterProvider(appDependencies, 1))
        val provider15 = DependencyProvider(provider14, 29)
        val provider16 = DependencyFactory(provider, provider10, 22)
        val provider17 = ProviderUtils.scoped(NotificationDependencyProvider(provider, provider11, provider12, provider13, provider9, provider15, provider16, 0))
        val provider18 = AdapterCombinedProvider(provider)
        // provider19 goes into provider20 and is also read directly as RemoteConfig.
        val provider19 = ProviderUtils.scoped(ConfigDefaults.CACHE_POLICY)
        val provider20 = ServiceFactory(provider18, provider9, provider19, provider10, 4)
        val provider21 = ProviderUtils.scoped(ImageStoryProviderFactory(provider20, provider16, provider15, 15))
        // Capacity 2 matches the two view-model entries added next, NotificationSettingsViewModel
        // and AutoStartViewModel, each keyed by its class.
        val linkedHashMap = NavHelpers.newLinkedHashMapWithCapacity(2)
        linkedHashMap[NotificationSettingsViewModel::class.java] = provider17
        linkedHashMap[AutoStartViewModel::class.java] = provider21
        ProviderProvider.create(ViewModelFactory(MapProviderFactory(linkedHashMap), 17))
        val provider22 = ProviderUtils.scoped(SwitchingProvider(appConfigStore, 22))
        val dispatchers = CoroutineDispatchers.io
        // Throws NullPointerException if the IO dispatcher is null, before any use-case work
        // starts.
        Preconditions.checkNotNull(dispatchers)
        val autoStartPermissionHelper = AutoStartPermissionHelper(appContext, dispatchers)
        val obj = provider5.get() as PromptDataSource
        val obj2 = provider6.get() as NotificationApiSource
        val notificationApiRepository = NotificationApiRepository(obj2)
        val notificationTokenStore = NotificationTokenStore(ProviderUtils.lazy(moduleSupplier))
        val notificationAutoStartDataSources = NotificationAutoStartDataSources(appContext, obj, notificationApiRepository, notificationTokenStore)
        val obj3 = provider19.get() as RemoteConfig
        val obj4 = provider22.get() as NotificationRepository
        // The use case runs with the same "App Launch" tag that screenInfo uses as its first
        // value.
        val provide = AutoStartDialogUseCase(dispatchers, autoStartPermissionHelper, notificationAutoStartDataSources, obj3, obj4).invoke("App Launch")
        // A null unwrap ends collect without emitting anything. The cast throws if the unwrapped
        // value is neither null nor an AppLaunchResult.
        val appLaunchResult = ResultUtils.unwrapOrNull(provide) as AppLaunchResult?
        if (appLaunchResult != null) {
            val deepLinkResult = appLaunchResult.deepLinkResult
            if (deepLinkResult != null) {
                emit.emit(Event(deepLinkResult))
            }
        }
    }
}
