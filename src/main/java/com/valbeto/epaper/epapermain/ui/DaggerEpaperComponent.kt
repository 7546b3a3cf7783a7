/*
 * Assembles the e-paper list's view model from one EpaperGraph. Each view model creation takes the
 * graph's shared data sources and subscription repository and builds new use cases around them,
 * all on Dispatchers.IO. There is no inject method; callers read viewModelFactoryProvider and
 * deviceUtilsProvider directly.
 */
package com.valbeto.epaper.epapermain.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.device.TabletUtils
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.pipeline.EpaperUsecase
import app.pipeline.FtueStateUsecase
import app.pipeline.MarkFtueCompletedUsecase
import app.screen3.ScreenInfo
import app.subscription4.CreateOrderUseCase
import app.subscription4.ObserveSubscriptionEntityUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.DayEventTracker
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import epaper.ui.EpaperViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The e-paper list's graph (EpaperFragment): EpaperViewModel over the e-paper use cases, and the
 * device helper. [screenInfo] is where the list was opened from.
 */
class DaggerEpaperComponent(context: Context, graph: DependencyGraph, screenInfo: ScreenInfo) {
    private val epaper = EpaperGraph(context, graph)

    private val epaperViewModelProvider: Provider<EpaperViewModel> = Provider {
        val dataSources = epaper.dataSources
        val subscriptions = epaper.subscriptionStatusRepository
        // One telemetry instance per view model, built from screenInfo, goes to the list use case,
        // the order use case and the view model itself.
        val telemetry = SubscriptionTelemetry(screenInfo)
        EpaperViewModel(
            epaper.appContext,
            EpaperUsecase(dataSources, subscriptions, Dispatchers.IO, telemetry),
            dataSources,
            DayEventTracker(epaper.appContext),
            FtueStateUsecase(dataSources, epaper.ftueManager, Dispatchers.IO),
            MarkFtueCompletedUsecase(dataSources, Dispatchers.IO),
            CreateOrderUseCase(subscriptions, telemetry, Dispatchers.IO),
            ObserveSubscriptionEntityUseCase(subscriptions, Dispatchers.IO),
            telemetry,
            screenInfo,
        )
    }

    /**
     * Memoized: every get returns the same factory, while each view model it creates comes from
     * the unscoped provider above.
     */
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider { ViewModelFactory(mapOf(EpaperViewModel::class.java to epaperViewModelProvider)) },
    )

    /**
     * Unscoped, so each get creates a new TabletUtils.
     */
    val deviceUtilsProvider: Provider<TabletUtils> = Provider { TabletUtils() }
}
