/*
 * Builds UserProfileFlowControllerViewModel from the core graph's login preferences and a
 * telemetry object, and sets a ViewModelFactory on the controller fragment. The call order is
 * factory().create(...) and then inject(fragment). The providers are built once in the
 * constructor, and each get() makes new instances.
 */
package com.valbeto.features.userprofilecontroller.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.login3.LoginRepository
import app.login3.LoginStatusUseCase
import app.ui.clicks.UserProfileFlowControllerTelemetry
import app.ui.clicks.UserProfileFlowControllerViewModel
import com.valbeto.features.userprofilecontroller.ui.UserProfileFlowControllerFragment
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.internal.Provider
import di.MapProviderFactory
import kotlinx.coroutines.Dispatchers

/**
 * Graph of the profile flow controller: the stored login state behind the signed-in check, the
 * controller's tech telemetry, its view model and the factory that makes it.
 */
class DaggerUserProfileFlowControllerComponent private constructor(
    coreComponent: CoreComponent,
) {
    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>

    init {
        // Requires the core component to also be a DependencyGraph; otherwise the cast fails.
        val graph = coreComponent as DependencyGraph
        // Unscoped, so every view model gets its own LoginRepository, with the preferences
        // supplied through a lambda.
        val loginRepositoryProvider = Provider { LoginRepository(LoginLocalDataSource { graph.loginPreferences() }) }
        val viewModelProvider: Provider<Any> = Provider {
            UserProfileFlowControllerViewModel(
                LoginStatusUseCase(loginRepositoryProvider.get(), Dispatchers.IO),
                UserProfileFlowControllerTelemetry(),
            )
        }
        // Has a single entry keyed by the view model class, so the factory's map holds no other
        // class.
        val map = LinkedHashMap<Class<*>, Provider<Any>>(1)
        map[UserProfileFlowControllerViewModel::class.java] = viewModelProvider
        val mapProviderFactory = MapProviderFactory(map)
        viewModelFactoryProvider = Provider { ViewModelFactory(mapProviderFactory.get()) }
    }

    fun inject(fragment: UserProfileFlowControllerFragment) {
        // Each call gives the fragment a new factory instance.
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    class Factory {
        /** The two contexts are the application's; the graph reads the core graph only. */
        fun create(coreComponent: CoreComponent, context: Context, applicationContext: Context) =
            DaggerUserProfileFlowControllerComponent(coreComponent)
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }
}
