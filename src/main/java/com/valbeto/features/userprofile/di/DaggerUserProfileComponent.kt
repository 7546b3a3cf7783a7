/*
 * Wires ProfileViewModel and its dependencies from the core graph and injects them into
 * UserProfileFragment. The constructor builds one UserSyncRepository, then registers a
 * ProfileViewModel provider in a class-keyed map behind a ViewModelFactory provider. The call
 * order is factory().create(...) and then inject(fragment), and inject must run before the
 * fragment reads its view model.
 */
package com.valbeto.features.userprofile.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.date.ShortDateFormatter
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.errors.ErrorMessageResolver
import app.login4.LoginScreenInfo
import app.login4.UpdateProfileUseCase
import app.profile2.ProfileViewModel
import app.profile2.StoredUserProfileUseCase
import app.subscription2.SubscriptionRepository
import app.userconfig.sync.UserConfigRepository
import app.userprofile.remote.UserSyncRepository
import com.valbeto.features.userprofile.ui.UserProfileFragment
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.ui.TransientSubscriptionConfigDao
import com.valbeto.ui.TransientSubscriptionStatusDao
import com.valbeto.ui.transientDao
import dagger.internal.Provider
import di.MapProviderFactory
import kotlinx.coroutines.Dispatchers
import telemetry.ProfileTelemetry
import userprofile.ProfileUpdateSource
import userprofile.UserProfileApi

/**
 * Graph of the user's details screen: the stored login user and the profile update
 * (UserProfileApi on the app's Retrofit) behind ProfileViewModel, its telemetry (where the screen
 * was opened from), and the error message helper of its toasts.
 */
class DaggerUserProfileComponent private constructor(
    coreComponent: CoreComponent,
    private val appContext: Context,
    loginScreenInfo: LoginScreenInfo,
) {
    /**
     * Held as a Provider, so each inject gets a new factory over the same map.
     */
    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>

    init {
        // The core component must also implement DependencyGraph; otherwise construction throws
        // ClassCastException.
        val graph = coreComponent as DependencyGraph
        // Built once per component and shared by both profile use cases of every ProfileViewModel
        // made here, together with its DAOs and its UserProfileApi instance.
        val repository = UserSyncRepository(
            LoginLocalDataSource { graph.loginPreferences() },
            UserConfigRepository(graph.configPrefs(), graph.userAccountPrefs()),
            SubscriptionRepository(
                TransientSubscriptionStatusDao(transientDao(appContext) { it.getSubscriptionStatusDao() }),
                TransientSubscriptionConfigDao(transientDao(appContext) { it.getTrendingTopicDao() }),
                graph.subscriptionPrefs(),
            ),
            ProfileUpdateSource(graph.retrofit().create(UserProfileApi::class.java)),
        )
        // Each get() constructs a new view model. The profile use cases run on IO, and date
        // formatting runs on Default.
        val viewModelProvider: Provider<Any> = Provider {
            ProfileViewModel(
                UpdateProfileUseCase(repository, Dispatchers.IO),
                StoredUserProfileUseCase(repository, Dispatchers.IO),
                ShortDateFormatter(Dispatchers.Default),
                ProfileTelemetry(loginScreenInfo),
                appContext,
            )
        }
        // Capacity is one because only ProfileViewModel is registered; its class is the key the
        // fragment's viewModels delegate asks for.
        val map = LinkedHashMap<Class<*>, Provider<Any>>(1)
        map[ProfileViewModel::class.java] = viewModelProvider
        val mapProviderFactory = MapProviderFactory(map)
        viewModelFactoryProvider = Provider { ViewModelFactory(mapProviderFactory.get()) }
    }

    fun inject(fragment: UserProfileFragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get()
        // This field has no @Inject, so it stays uninitialised until this line runs.
        fragment.exceptionMessageHelper = ErrorMessageResolver(appContext)
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    class Factory {
        fun create(coreComponent: CoreComponent, applicationContext: Context, loginScreenInfo: LoginScreenInfo) =
            DaggerUserProfileComponent(coreComponent, applicationContext, loginScreenInfo)
    }
}
