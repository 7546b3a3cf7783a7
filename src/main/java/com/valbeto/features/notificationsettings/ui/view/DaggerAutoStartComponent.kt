package com.valbeto.features.notificationsettings.ui.view

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.cache.AnalyticsModule
import app.context.ContextModule
import app.data.NotificationDefaultInfoUseCase
import app.data.RemoteConfig
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.di6.AutoStartPermissionHelper
import app.di6.NotificationAnalytics
import app.location.model.NotificationAutoStartStrings
import app.notification.AutoStartViewModel
import app.screen3.ScreenInfo
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import network.NetworkModule

/**
 * The auto-start sheet's graph over the core component (written by hand from
 * NotificationAutoStartFragment, its only caller, like DaggerNotificationSettingsComponent): the
 * notification settings repository (the transient database's auto-start rows, the settings API)
 * and one view model factory that builds AutoStartViewModel with the sheet's telemetry. The
 * context and analytics modules are builder slots the graph reads nothing from.
 */
class DaggerAutoStartComponent private constructor(
    private val context: Context,
    private val screenInfo: ScreenInfo,
    private val graph: DependencyGraph,
) {

    private val repository by lazy { notificationSettingsRepository(context, graph) }

    fun viewModelFactory(): ViewModelProvider.Factory {
        val io = Dispatchers.IO
        val autoStart = Provider {
            AutoStartViewModel(
                NotificationDefaultInfoUseCase(NotificationAutoStartStrings(context), repository, RemoteConfig(), io),
                AutoStartPermissionHelper(context, io),
                NotificationAnalytics(screenInfo),
            )
        }
        return ViewModelFactory(mapOf(AutoStartViewModel::class.java to autoStart))
    }

    class Builder internal constructor() {
        private var context: Context? = null
        private var screenInfo: ScreenInfo? = null
        private var coreComponent: CoreComponent? = null

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun networkComponent(networkModule: NetworkModule) = apply { this.context = networkModule.context.applicationContext }

        @Suppress("UNUSED_PARAMETER")
        fun contextModule(contextModule: ContextModule) = this

        fun screenInfo(screenInfo: ScreenInfo) = apply { this.screenInfo = screenInfo }

        @Suppress("UNUSED_PARAMETER")
        fun analyticsComponent(analyticsModule: AnalyticsModule) = this

        fun build() = DaggerAutoStartComponent(
            checkNotNull(context) { "NetworkModule must be set" },
            checkNotNull(screenInfo) { "ScreenInfo must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" } as DependencyGraph,
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
