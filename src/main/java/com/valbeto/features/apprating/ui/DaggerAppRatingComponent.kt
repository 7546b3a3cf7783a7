/*
 * Builds the app rating view model factory from the core dependency graph and from a context and
 * screen info supplied through ScreenComponentBuilder. Each component lazily makes one
 * AppRatingHolder. The get and fetch use cases of every view model the factory creates share that
 * holder, and both run on the IO dispatcher.
 */
package com.valbeto.features.apprating.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.ads.AdLoader
import app.di.factory5.FetchAppRatingUseCase
import app.di.factory5.GetAppRatingUseCase
import com.valbeto.ui.ScreenComponentBuilder
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.rating2.RatingConfig
import app.screen3.ScreenInfo
import apprating.AppRatingViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import rating.AppRatingHolder

/**
 * The app rating sheet's graph over the core component (written by hand from
 * AppRatingBottomSheetFragment and AppRatingViewModel's constructor): the rating repository (the
 * stored prompt data, the feedback e-mail's device details) and one view model factory that
 * builds AppRatingViewModel with the sheet's telemetry.
 */
class DaggerAppRatingComponent private constructor(
    private val context: Context,
    private val screenInfo: ScreenInfo,
    private val graph: DependencyGraph,
) {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first view model creations still get
     * one holder. The wrapped graph providers are read only when RatingConfig calls them.
     */
    private val repository by lazy {
        AppRatingHolder(
            RatingConfig(
                provider.Provider { graph.appRatingPreferencesProvider.get() },
                provider.Provider { graph.feedbackHandlerProvider.get() },
                graph.getPreferenceReader(),
                graph.getAppInfo(),
            ),
        )
    }

    /**
     * Each call returns a new factory. Its provider builds a new AppRatingViewModel per request,
     * always over the same holder.
     */
    fun viewModelFactory(): ViewModelProvider.Factory {
        val io = Dispatchers.IO
        val appRating = Provider {
            AppRatingViewModel(
                context,
                GetAppRatingUseCase(repository, io),
                FetchAppRatingUseCase(repository, io),
                AdLoader(context, screenInfo),
            )
        }
        return ViewModelFactory(mapOf(AppRatingViewModel::class.java to appRating))
    }

    companion object {
        @JvmStatic
        fun builder() = ScreenComponentBuilder(::DaggerAppRatingComponent)
    }
}
