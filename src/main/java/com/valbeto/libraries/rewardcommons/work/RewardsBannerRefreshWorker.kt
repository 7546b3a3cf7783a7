/*
 * Runs a background job that refreshes the rewards banner list and records what came back. The
 * init block builds every collaborator by hand from the application's core component, so
 * constructing the worker needs an application context that is a BaseApplication whose component
 * is a DependencyGraph. When executeWork runs, the refresh use case fetches through
 * RewardsBannerFetchRepository. If that yields a value, the worker logs the banner ids, sends them
 * to telemetry and stores the current time as the last fetch time.
 */
package com.valbeto.libraries.rewardcommons.work

import com.valbeto.ui.transientDao
import android.content.Context
import androidx.work.WorkerParameters
import app.di11.DependencyGraph
import app.rewards.RewardsBannerApi
import dagger.internal.Provider
import app.rewards.RewardsBannerApiHolder
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import rewards.banner2.RewardsActionDataSource
import app.network.OnboardingRepository as LazyIoSource
import logging.Logger
import providers.ProviderUtils
import repository.RewardsBannerFetchRepository
import app.sync.RewardsBannerWorkRepository
import app.result.unwrapOrNull
import telemetry.RewardsBannerTelemetry
import usecase.RewardsBannerRefreshUseCase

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

    init {
        // Wires the worker's dependencies by hand from the app's core component
        val coreComponent = (applicationContext as BaseApplication).coreComponent() as DependencyGraph
        // One DAO instance is shared by both RewardsActionDataSource objects built below, so the
        // fetch path and the fetch-time store read and write the same transient storage.
        val rewardsBannerDao = TransientRewardsBannerDao(transientDao(applicationContext) { it.getFeedbackDao() })
        val bannerApiProvider =
            ProviderUtils.provider(Provider { coreComponent.retrofit().create(RewardsBannerApi::class.java) })
        val coreProviderFactory = Provider { coreComponent.onboardingPreferences() }
        // get() is called here, so the Retrofit API instance is created when the worker is
        // constructed, not at its first use.
        val bannerApiHolder = RewardsBannerApiHolder(bannerApiProvider.get())
        val bannerDataSource = RewardsActionDataSource(
            rewardsBannerDao,
            coreComponent.coreConfig(),
            coreComponent.rewardPreferences(),
        )
        // The onboarding preferences are handed over behind a provider wrapped by
        // ProviderUtils.lazy, instead of being read from the core component at this point.
        val ioSource = LazyIoSource(ProviderUtils.lazy(coreProviderFactory), Dispatchers.IO)
        rewardsBannerRefreshUseCase = RewardsBannerRefreshUseCase(
            RewardsBannerFetchRepository(bannerApiHolder, bannerDataSource, ioSource),
            Dispatchers.Default,
        )
        rewardsBannerTelemetry = RewardsBannerTelemetry()
        rewardsBannerWorkRepository = RewardsBannerWorkRepository(
            RewardsActionDataSource(
                rewardsBannerDao,
                coreComponent.coreConfig(),
                coreComponent.rewardPreferences(),
            ),
        )
    }

    override suspend fun executeWork(): Result {
        // A null from unwrapOrNull skips all the bookkeeping below, while the worker still returns
        // success. The stored fetch time therefore only moves forward after a refresh that
        // produced data.
        val result = rewardsBannerRefreshUseCase(Unit).unwrapOrNull()
        result?.let {
            val bannerIds = it.data.map { item -> item.id }
            Logger.v("WM-WorkerWrapper: trackBannerIdsAsPeopleProperty:   $bannerIds")
            rewardsBannerTelemetry.logRewardsBannerList(bannerIds)
            rewardsBannerWorkRepository.persistRewardsBannerFetchTime(System.currentTimeMillis())
        }
        return Result.success()
    }
}
