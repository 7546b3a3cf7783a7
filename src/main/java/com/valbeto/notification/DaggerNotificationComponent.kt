/*
 * Fills NotificationActivity's fields by hand: the deep-link resolver, the referral session, the
 * IO dispatcher used as its link router, and a view model factory. A caller gets a Factory from
 * factory(), creates the component with the activity and core component, then calls inject. Each
 * inject call builds new objects rather than reusing earlier ones.
 */
package com.valbeto.notification

import app.date.IsoDateParser
import app.dbcomponent.DatabaseComponentImpl
import app.deeplink3.ReferralSessionInit
import app.deeplink4.DeepLinkDataToIntentResolver
import app.deeplink4.DeepLinkResolver
import app.deeplink5.BranchDeepLinkProcessor
import app.deeplink5.IntentDataDeepLinkProcessor
import app.deeplink5.LocalDeepLinkFilter
import app.deeplink5.WebUrlServerApiDeepLinkProcessor
import app.deeplink7.DeepLinkViewModel
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.network.OnboardingRepository
import app.notification2.NewsFeedNotificationLocalDatasource
import app.notification2.NotificationActivityRepository
import app.notification2.NotificationActivityViewModel
import app.scheduling.OnboardDataUseCase
import app.scheduling.ResolveDeepLinkUseCase
import app.telemetry.DeepLinkTelemetry
import articles.ArticleFetcher
import converters.DateConverter
import dagger.Lazy
import deeplinkapi.DeepLinkApi
import deeplinkremote.DeepLinkResolutionRemoteDataSource
import deeplinkrepo.DeepLinkRepository
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import network.NetworkModule

/**
 * NotificationActivity's graph, from the core component: the deep-link handling of its base
 * activity (the resolver chain AppDeepLinkActivity builds by hand, the referral session, the IO
 * dispatcher) and the view models (the base's DeepLinkViewModel and NotificationActivityViewModel).
 */
class DaggerNotificationComponent private constructor(
    private val activity: NotificationActivity,
    private val graph: DependencyGraph,
) {

    fun inject(instance: NotificationActivity) {
        // Everything built here that needs a context gets the application context, not the
        // activity.
        val context = activity.applicationContext
        val io = Dispatchers.IO
        // Server resolution of web URLs goes through a Retrofit DeepLinkApi created from the core
        // graph; the other processors need nothing from it.
        instance.rootDeepLinkHandler = DeepLinkResolver(
            DateConverter(),
            WebUrlServerApiDeepLinkProcessor(
                DeepLinkRepository(DeepLinkResolutionRemoteDataSource(graph.retrofit().create(DeepLinkApi::class.java))),
            ),
            LocalDeepLinkFilter(),
            DeepLinkDataToIntentResolver(IsoDateParser(Dispatchers.Default)),
            IntentDataDeepLinkProcessor(),
            BranchDeepLinkProcessor(),
        )
        instance.branchSdkManager = ReferralSessionInit()
        // The same IO dispatcher that the deep-link use cases below run on.
        instance.linkRouter = io
        // Each get() builds a new DeepLinkViewModel; the onboarding preferences are wrapped in
        // Lazy and fetched only when get() is called on it.
        val deepLinkViewModel = Provider {
            DeepLinkViewModel(
                ResolveDeepLinkUseCase(io),
                OnboardDataUseCase(OnboardingRepository(Lazy { graph.onboardingPreferences() }, io), io),
                DeepLinkTelemetry(),
            )
        }
        val notificationActivityViewModel = Provider {
            // Built inside the provider, so a database component exists only once this view model
            // is requested, and a new one each time.
            val database = DatabaseComponentImpl(NetworkModule(context), ArticleFetcher(13))
            NotificationActivityViewModel(
                NotificationActivityRepository(NewsFeedNotificationLocalDatasource(database.transientDatabase().getReadStoryDao())),
            )
        }
        instance.viewModelFactory = ViewModelFactory(
            mapOf(
                DeepLinkViewModel::class.java to deepLinkViewModel,
                NotificationActivityViewModel::class.java to notificationActivityViewModel,
            ),
        )
    }

    class Factory internal constructor() {
        fun create(activity: NotificationActivity, coreComponent: CoreComponent) =
            DaggerNotificationComponent(activity, coreComponent as DependencyGraph)
    }

    companion object {
        @JvmStatic
        fun factory() = Factory()
    }
}
