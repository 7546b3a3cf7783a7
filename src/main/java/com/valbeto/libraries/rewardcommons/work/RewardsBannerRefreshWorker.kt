package com.valbeto.libraries.rewardcommons.work

import android.content.Context
import androidx.work.WorkerParameters
import apisource.ApiSource
import app.rewards.RewardsBannerApiHolder
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import com.google.android.gms.internal.measurement.AnalyticsComponent
import corefactory.CoreProviderFactory
import kotlinx.coroutines.CoroutineDispatcher
import coroutines.Dispatchers
import datasource.RewardsActionDataSource
import app.blocker.ProviderFactory
import articles.ArticleFetcher
import iosource.LazyIoSource
import logging.Logger
import network.NetworkModule
import providers.ProviderUtils
import repository.RewardsBannerFetchRepository
import repository.RewardsBannerWorkRepository
import results.unwrapOrNull
import telemetry.RewardsBannerTelemetry
import usecase.RewardsBannerRefreshUseCase

/**
 * Worker that refreshes the rewards banner list, logs the banner ids to telemetry and records when
 * the fetch succeeded.
 */
internal class RewardsBannerRefreshWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(appContext, workerParameters, dispatcher) {
    companion object {
    }

    lateinit var rewardsBannerRefreshUseCase: RewardsBannerRefreshUseCase
    lateinit var rewardsBannerTelemetry: RewardsBannerTelemetry
    lateinit var rewardsBannerWorkRepository: RewardsBannerWorkRepository

    /**
     * The cast requires the application to be a BaseApplication; any other Application type throws
     * ClassCastException during construction.
     */
    init {
        // Wires the worker's dependencies by hand from the app's core component
        val coreComponent = (applicationContext as BaseApplication).coreComponent()
        val analyticsComponent = AnalyticsComponent(12, NetworkModule(applicationContext), ArticleFetcher(13))
        val bannerApiProvider =
            ProviderUtils.provider(ProviderFactory(RewardsBannerTelemetry(), ApiSource(coreComponent, 0), 14))
        val coreProviderFactory = CoreProviderFactory(coreComponent, 29)
        val bannerApiHolder = RewardsBannerApiHolder(bannerApiProvider.get())
        val bannerDataSource = RewardsActionDataSource(
            analyticsComponent.createApiClient(),
            coreComponent.coreConfig(),
            coreComponent.appPreferences(),
        )
        val ioSource = LazyIoSource(ProviderUtils.lazy(coreProviderFactory), Dispatchers.IO)
        // The refresh use case and the work repository each get their own RewardsActionDataSource
        // built from the same core config and preferences.
        rewardsBannerRefreshUseCase = RewardsBannerRefreshUseCase(
            RewardsBannerFetchRepository(bannerApiHolder, bannerDataSource, ioSource),
            Dispatchers.Default,
        )
        rewardsBannerTelemetry = RewardsBannerTelemetry()
        rewardsBannerWorkRepository = RewardsBannerWorkRepository(
            RewardsActionDataSource(
                analyticsComponent.createApiClient(),
                coreComponent.coreConfig(),
                coreComponent.appPreferences(),
            ),
        )
    }

    /**
     * The worker always reports success, so a failed or empty refresh is not retried through the
     * result and the stored fetch time stays unchanged.
     */
    override suspend fun executeWork(): Result {
        val result = rewardsBannerRefreshUseCase(Unit).unwrapOrNull()
        // Telemetry and the fetch time are written only when the use case yields a value; an empty
        // data list still logs an empty id list and updates the time.
        result?.let {
            val bannerIds = it.data.map { item -> item.id }
            Logger.v("WM-WorkerWrapper: trackBannerIdsAsPeopleProperty:   $bannerIds")
            rewardsBannerTelemetry.logRewardsBannerList(bannerIds)
            // The timestamp is stored after telemetry, so it marks the last refresh that got a
            // result, not the last attempt.
            rewardsBannerWorkRepository.persistRewardsBannerFetchTime(System.currentTimeMillis())
        }
        return Result.success()
    }
}
