package com.valbeto.features.notificationsettings.ui.view

import androidx.lifecycle.ViewModelProvider
import app.data.SetNotificationBannerPromptShownUseCase
import app.data.SetOnboardingDoneUseCase
import app.di.NotificationPermissionModule
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.network.OnboardingRepository
import app.notification.NotificationPermissionGrantViewModel
import app.notification.NotificationPermissionViewModel
import dagger.Lazy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

/**
 * The graph of the notification permission screens over the core component: one view model
 * factory that builds the prompt's NotificationPermissionViewModel and the headless request's
 * NotificationPermissionGrantViewModel from the module's screen telemetry.
 */
class DaggerNotificationPermissionComponent private constructor(
    private val module: NotificationPermissionModule,
    private val graph: DependencyGraph,
) {

    fun viewModelFactory(): ViewModelProvider.Factory {
        val io = Dispatchers.IO
        val markGranted = Provider {
            SetNotificationBannerPromptShownUseCase(module.provideNotificationBannerPromptPrefs(), io)
        }
        val prompt = Provider {
            NotificationPermissionViewModel(
                module.provideNotificationAnalytics(),
                SetOnboardingDoneUseCase(OnboardingRepository(Lazy { graph.onboardingPreferences() }, io), io),
                markGranted.get(),
            )
        }
        val grant = Provider {
            NotificationPermissionGrantViewModel(module.provideNotificationAnalytics(), markGranted.get())
        }
        return ViewModelFactory(
            mapOf(
                NotificationPermissionViewModel::class.java to prompt,
                NotificationPermissionGrantViewModel::class.java to grant,
            ),
        )
    }

    class Builder internal constructor() {
        private var module: NotificationPermissionModule? = null
        private var coreComponent: CoreComponent? = null

        fun notificationPermissionModule(module: NotificationPermissionModule) = apply { this.module = module }

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun build() = DaggerNotificationPermissionComponent(
            checkNotNull(module) { "NotificationPermissionModule must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" } as DependencyGraph,
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
