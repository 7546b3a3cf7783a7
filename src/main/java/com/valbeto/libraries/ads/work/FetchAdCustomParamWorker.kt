/*
 * Background worker that builds the ad custom-parameter use case by hand and runs it once per
 * execution. The init block takes preferences, DAOs and holders from the application's core
 * component and assembles the repositories the use case needs. It assigns the lateinit field
 * before executeWork can run. executeWork invokes the use case, logs the unwrapped outcome and
 * reports success, and the companion hands scheduling to FetchAdCustomParamScheduler.
 */
package com.valbeto.libraries.ads.work

import ads.AdParamsHolder
import app.ads2.FetchAdCustomParamsUseCase
import android.content.Context
import androidx.work.WorkerParameters
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.core.work.DBWorker
import app.dbcomponent.DatabaseComponentImpl as AnalyticsComponent
import app.di11.DependencyGraph as CoreComponentImpl
import articles.ArticleFetcher as DatabaseModule
import com.valbeto.ui.TransientSubscriptionConfigDao
import com.valbeto.ui.TransientSubscriptionStatusDao
import com.valbeto.ui.transientDao
import valvavel.FetchAdCustomParamScheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.location.data.LocationRepository
import logging.LoggerHolder
import network.NetworkModule
import app.database.CategoryPreferenceStore
import app.result.unwrapOrNull as getOrNull
import app.subscription2.SubscriptionRepository
import dagger.internal.Preconditions

class FetchAdCustomParamWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(appContext, workerParameters, dispatcher) {

    /**
     * Assigned in init, so it is already set on every instance before any call to executeWork.
     */
    lateinit var fetchAdCustomParamsUseCase: FetchAdCustomParamsUseCase

    init {
        // Wires the use case's dependencies by hand from the core component.
        val coreComponent = (applicationContext as BaseApplication).getCoreComponent()
        // The application object must be a BaseApplication, or the cast just above throws
        // ClassCastException while the worker is being built.
        val networkModule = NetworkModule(applicationContext)
        val databaseModule = DatabaseModule(13)
        val analyticsComponent = AnalyticsComponent(networkModule, databaseModule)
        // Every cast to CoreComponentImpl throws ClassCastException if the core component is
        // another type. The login and location preferences are passed as lambdas rather than as
        // resolved values.
        val loginLocalDataSource = LoginLocalDataSource { (coreComponent as CoreComponentImpl).loginPreferences() }
        val locationRepository = LocationRepository(
            analyticsComponent.cityDataDao(),
            analyticsComponent.rajyaCityOrderDao(),
            analyticsComponent.rajyaDataDao(),
            { (coreComponent as CoreComponentImpl).locationPreferences() },
        )
        val categoryPreferenceStore = CategoryPreferenceStore(analyticsComponent.categoryPreferenceDao())
        val subscriptionConfigDao = TransientSubscriptionConfigDao(transientDao(applicationContext) { it.getTrendingTopicDao() })
        val subscriptionStatusDao = TransientSubscriptionStatusDao(transientDao(applicationContext) { it.getSubscriptionStatusDao() })
        val coreComponentImpl = coreComponent as CoreComponentImpl
        val subscriptionPrefs = coreComponentImpl.subscriptionPrefs()
        // Dagger's check throws NullPointerException if the component returned null, so a missing
        // dependency fails at construction instead of later inside the use case.
        Preconditions.checkNotNullFromComponent(subscriptionPrefs)
        val subscriptionRepository = SubscriptionRepository(subscriptionStatusDao, subscriptionConfigDao, subscriptionPrefs)
        // The provider's result is cast to AdParamsHolder, so a provider of another type fails
        // here with ClassCastException.
        val adParamsHolder = coreComponentImpl.adParamsHolderProvider.get() as AdParamsHolder
        Preconditions.checkNotNullFromComponent(adParamsHolder)
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        fetchAdCustomParamsUseCase = FetchAdCustomParamsUseCase(
            loginLocalDataSource,
            locationRepository,
            categoryPreferenceStore,
            subscriptionRepository,
            adParamsHolder,
            ioDispatcher,
        )
    }

    override suspend fun executeWork(): Result {
        val result = fetchAdCustomParamsUseCase(Unit).getOrNull()
        LoggerHolder.logger.v { "ADS: WM-WorkerWrapper: FetchAdCustomParamWorker result: $result" }
        // Success is returned whatever the use case produced, so WorkManager records the run as
        // done and does not retry it.
        return Result.success()
    }

    companion object {
        fun enqueue(context: Context) = FetchAdCustomParamScheduler.enqueue(context)
    }
}
