/*
 * Supplies BottomSheetFragment's view model factory through an anonymous implementation made by
 * create. Each inject call finds the core graph through the application, lazily opens the database
 * and builds one BottomSheetRepository. It then sets a factory whose provider makes
 * BottomSheetViewModel from the deep link data, a prompt tracker, and the get and save use cases
 * over that repository. Nothing is shared between inject calls.
 */
package com.valbeto.features.bottomsheet.di

import android.content.Context
import app.bottomsheet.BottomSheetLocalStore
import app.bottomsheet.BottomSheetRepository
import app.bottomsheet.usecase.GetBottomSheetByIdUseCase
import app.bottomsheet.usecase.SaveBottomSheetStateUseCase
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.network.OnboardingRepository
import app.prompt.PromptTracker
import app.raldavel.BottomSheetViewModel
import app.screen3.ScreenInfo
import articles.ArticleFetcher
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment
import com.valbeto.libraries.actions.data.BottomSheetDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import network.NetworkModule

/**
 * The graph of the generic bottom sheet: its view model over the bottom sheet store of the app
 * database, the onboarding preferences and the app info of the core component.
 */
interface BottomSheetComponent {

    fun inject(fragment: BottomSheetFragment)

    companion object {
        fun create(
            context: Context,
            screenInfo: ScreenInfo,
            bottomSheetDeeplinkData: BottomSheetDeeplinkData,
        ): BottomSheetComponent = object : BottomSheetComponent {
            override fun inject(fragment: BottomSheetFragment) {
                // The application context must be a BaseApplication whose core component is a
                // DependencyGraph; otherwise a cast throws ClassCastException.
                val graph = (context.applicationContext as BaseApplication).getCoreComponent() as DependencyGraph
                val io = Dispatchers.IO
                // A local lazy delegate: the database and repository are made on the first view
                // model creation of this injection, and both use cases share them.
                val repository by lazy {
                    val database = DatabaseComponentImpl(NetworkModule(context), ArticleFetcher(13)).database()
                    // The onboarding preferences are passed as a lambda, so the graph is asked for
                    // them only when the repository calls it.
                    BottomSheetRepository(
                        BottomSheetLocalStore(io, database.bottomSheetDaoHolder(), graph.userAccountPrefs()),
                        OnboardingRepository({ graph.onboardingPreferences() }, io),
                        graph.getAppInfo(),
                    )
                }
                val viewModelProvider = Provider {
                    BottomSheetViewModel(
                        bottomSheetDeeplinkData,
                        GetBottomSheetByIdUseCase(repository, io),
                        SaveBottomSheetStateUseCase(repository, io),
                        PromptTracker(screenInfo),
                    )
                }
                // Replaces any factory the fragment already holds.
                fragment.viewModelFactory = ViewModelFactory(mapOf(BottomSheetViewModel::class.java to viewModelProvider))
            }
        }
    }
}
