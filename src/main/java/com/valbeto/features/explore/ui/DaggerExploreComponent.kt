/*
 * Builds the explore screen's objects by hand. A factory creates ExploreComponent from the core
 * graph and an analytics tracker, and viewModelFactory hands out a ViewModelFactory whose only
 * entry makes ExploreViewModel. The view model's flow and search use cases share one lazily built
 * ExploreDataBundle. That bundle joins the local DAO holder, the Retrofit-backed list API and a
 * fixed e-paper entry, and the Retrofit instance is also taken lazily from the core graph.
 */
package com.valbeto.features.explore.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.explore.ExploreListApiHolder
import app.explore.usecase.ExploreDataFlowUseCase
import app.explore.usecase.ExploreDataSearchUseCase
import app.explore.usecase.ExploreDeepLinkUseCase
import collect.ExploreDataBundle
import com.valbeto.R
import com.valbeto.features.explore.data.repository.Meta
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import app.database.openhelper.getDatabase
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import dagger.internal.Provider
import explore.ExploreDataHolder
import explore.ui.ExploreViewModel
import exploreapi.ExploreService
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import telemetry.ExploreTelemetry

/**
 * The explore screen's graph, as ExploreFragment builds it:
 * DaggerExploreComponent.factory().create(coreComponent, analyticsTracker).viewModelFactory().
 */
class DaggerExploreComponent private constructor() {
    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }

    class Factory {
        fun create(coreComponent: CoreComponent, analyticsTracker: AnalyticsTracker): ExploreComponent =
            ExploreComponent(coreComponent, analyticsTracker)
    }
}

/**
 * Each create call makes one instance, and the lazy properties below are each built at most once
 * per instance, on first use.
 */
class ExploreComponent(coreComponent: CoreComponent, private val analyticsTracker: AnalyticsTracker) {
    private val appContext = analyticsTracker.context
    /**
     * The cast to DependencyGraph runs only when retrofit is first read, so a core graph of
     * another type fails then, not at construction.
     */
    private val retrofit by lazy { (coreComponent as DependencyGraph).retrofit() }

    /**
     * The e-paper row that heads the stored list (the provider of app/subscription7/Provider kind 7):
     * id -101, key "Epaper", the display name string, and a default Meta encoded as JSON.
     */
    private fun ePaperExploreDataEntity(): ExploreDataEntity {
        val json = Json {
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
        }
        // Encodes Meta() with its defaults; prettyPrint makes the stored string indented,
        // multi-line JSON.
        val metaJson = json.encodeToString(Meta.serializer(), Meta())
        return ExploreDataEntity(-101L, "Epaper", appContext.getString(R.string.epaper_display_name), metaJson)
    }

    private val exploreDataBundle by lazy {
        ExploreDataBundle(
            ExploreDataHolder(TransientDatabase.Companion.getDatabase(appContext).getRewardsBannerDao()),
            ExploreListApiHolder(retrofit.create(ExploreService::class.java)),
            ePaperExploreDataEntity(),
        )
    }

    /**
     * Every get builds a new ExploreViewModel with new use cases, all over the same
     * exploreDataBundle and tracker.
     */
    private val exploreViewModelProvider = Provider {
        ExploreViewModel(
            ExploreDataFlowUseCase(exploreDataBundle, Dispatchers.IO),
            ExploreDataSearchUseCase(exploreDataBundle, Dispatchers.IO),
            ExploreDeepLinkUseCase(Dispatchers.Default),
            ExploreTelemetry(analyticsTracker),
        )
    }

    fun viewModelFactory(): ViewModelProvider.Factory =
        ViewModelFactory(linkedMapOf<Class<*>, javax.inject.Provider<*>>(ExploreViewModel::class.java to exploreViewModelProvider))
}
