/*
 * Builds the notification settings screen's object graph from a context, the screen's info and the
 * core dependency graph. The repository is created on first use and then shared by the three
 * category use cases and the view model, so they all work over one set of data sources.
 * viewModelFactory hands ViewModelProvider a provider keyed by NotificationSettingsViewModel's
 * class. Each time that provider is asked, it constructs a new view model over the shared
 * repository. notificationSettingsRepository is a top-level function, so another graph can
 * assemble the same chain without this component.
 */
package com.valbeto.features.notificationsettings.ui.view

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.data.DeleteNotificationCategoryUseCase
import app.data.ObserveNotificationCategoriesUseCase
import app.data.ObserveNotificationCategoryUseCase
import app.database.openhelper.getDatabase
import app.di11.DependencyGraph
import com.valbeto.ui.ScreenComponentBuilder
import app.di11.ViewModelFactory
import app.di6.AutoStartPermissionHelper
import app.di6.NotificationAnalytics
import app.notification.NotificationSettingsViewModel
import app.notification3.NotificationTokenStore
import app.notifications.api.NotificationSettingsApi
import app.screen3.ScreenInfo
import app.subscription.data.NotificationRemoteDataSource
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl
import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase
import dagger.Lazy
import database.ValdeVanHolder
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import notification.settings.AutoStartSettingsPref
import notification.settings.NotificationDependencies

/**
 * The notification settings screen's graph over the core component (written from the R8 provider
 * graph NotificationSettingsFragment built by hand): the settings repository (the categories
 * database, the transient database's auto-start rows, the auto-start prefs, the settings API and
 * the token store) and one view model factory that builds NotificationSettingsViewModel with the
 * screen's telemetry.
 */
class DaggerNotificationSettingsComponent private constructor(
    private val context: Context,
    private val screenInfo: ScreenInfo,
    private val graph: DependencyGraph,
) {

    /**
     * Created on first access, and that access happens inside the provider lambda below. The
     * databases and the API are therefore only opened when a view model is actually built, and
     * every later view model from this component reuses the same repository.
     */
    private val repository by lazy { notificationSettingsRepository(context, graph) }

    fun viewModelFactory(): ViewModelProvider.Factory {
        // The same dispatcher goes to every use case and to the auto-start helper, so all of them
        // run on one IO pool.
        val io = Dispatchers.IO
        // Every get() constructs a fresh NotificationSettingsViewModel; only the lazily built
        // repository is shared between those instances.
        val settings = Provider {
            NotificationSettingsViewModel(
                context,
                ObserveNotificationCategoriesUseCase(repository, io),
                ObserveNotificationCategoryUseCase(repository, io),
                DeleteNotificationCategoryUseCase(repository, io),
                repository,
                NotificationAnalytics(screenInfo),
                AutoStartPermissionHelper(context, io),
            )
        }
        // The factory looks up the requested view model class in this one-entry map, so
        // NotificationSettingsViewModel is the only class it can supply.
        return ViewModelFactory(mapOf(NotificationSettingsViewModel::class.java to settings))
    }

    companion object {
        /**
         * The constructor reference lets ScreenComponentBuilder create the component once context,
         * screen info and core graph have been set on it.
         */
        @JvmStatic
        fun builder() = ScreenComponentBuilder(::DaggerNotificationSettingsComponent)
    }
}

/**
 * The notification settings repository that the settings screen's and the auto-start sheet's graphs
 * both build: the categories database, the transient database's auto-start rows, the auto-start
 * prefs, the settings API and the token store.
 */
internal fun notificationSettingsRepository(context: Context, graph: DependencyGraph) =
    NotificationAutoStartDataSources(
        context,
        NotificationDependencies(
            NotificationSettingsDatabase.getDatabase(context).notificationSettingsDao(),
            ValdeVanHolder(TransientDatabase.Companion.getDatabase(context) as TransientDatabase_Impl),
            AutoStartSettingsPref(context),
        ),
        NotificationRemoteDataSource(graph.retrofit().create(NotificationSettingsApi::class.java)),
        NotificationTokenStore(Lazy { graph.onboardingPreferences() }),
    )
