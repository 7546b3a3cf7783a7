/*
 * Runs a referral validation for a link passed in the input data and forwards each outcome to a
 * tracker. The init block builds every dependency by hand from the application's core component:
 * screen info read from the input data, providers over Retrofit and preferences, the data sources,
 * the validation flow use case and the tracker. executeWork reads the link, collects the flow
 * returned by the use case, and hands each emitted result to the tracker. Both lateinit fields are
 * assigned during construction, so they are set before executeWork runs.
 */
package com.valbeto.features.fenrodor.work

import android.content.Context
import androidx.work.WorkerParameters
import app.di11.CoreComponent
import app.di11.DependencyGraph
import dagger.internal.Provider
import app.network.OnboardingRepository
import app.referral.validation.ReferralValidationApi
import app.referral.validation.ReferralValidationHolder
import app.rewards.referral.ReferralDataSources
import app.screen3.ScreenInfo
import app.tracker.ReferralValidationTracker
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.core.work.DBWorker
import dagger.internal.DoubleCheck
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import referral.usecases.ClearOnboardingStateUseCase
import referral.usecases.ReferralValidationFlowUseCase
import rewards.ValidationHolder
import timber.log.Timber

class ReferralRewardsValidationWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(appContext, workerParameters, dispatcher) {
    lateinit var screenInfoUseCase: ReferralValidationTracker
    lateinit var referralRewardsValidationUseCase: ReferralValidationFlowUseCase

    init {
        // Missing previous or current screen values become empty strings, while the section stays
        // nullable and is passed to ScreenInfo as null.
        val screenInfoPrevious = inputData.getString("screenInfoPrev") ?: ""
        val screenInfoCurrent: String = inputData.getString("screenInfoCurrent").orEmpty()
        val screenInfoSection: String? = inputData.getString("screenInfoSection")
        val screenInfo = ScreenInfo(screenInfoPrevious, screenInfoCurrent, screenInfoSection)
        // Checking treeCount skips building the log string when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.v("screenInfo: $screenInfo, screenInfoCurrent: $screenInfoCurrent, screenInfoSection :$screenInfoSection")
        }
        // The application context must be a BaseApplication; otherwise this cast throws
        // ClassCastException when the worker is constructed.
        val coreComponent: CoreComponent = (applicationContext as BaseApplication).getCoreComponent()
        val validationHolder = ValidationHolder(screenInfo)
        // Providers backed by the core component, selected by index
        val apiProvider = Provider { (coreComponent as DependencyGraph).retrofit() }
        // DoubleCheck.provider memoizes, so the Retrofit service is created at most once through
        // this provider.
        val injectedProvider = DoubleCheck.provider(Provider { apiProvider.get().create(ReferralValidationApi::class.java) })
        val loginProvider = Provider { (coreComponent as DependencyGraph).loginPreferences() }
        val onboardingProvider = Provider { (coreComponent as DependencyGraph).onboardingPreferences() }
        val injectedProvider2 = DoubleCheck.provider(Provider { validationHolder.client })
        val referralValidationHolder =
            ReferralValidationHolder(injectedProvider.get() as ReferralValidationApi)
        // DoubleCheck.lazy defers reading login and onboarding preferences until first use.
        // Onboarding work runs on Dispatchers.IO.
        val referralRewardsSource = ReferralDataSources(
            referralValidationHolder,
            LoginLocalDataSource(DoubleCheck.lazy(loginProvider)),
            OnboardingRepository(
                DoubleCheck.lazy(onboardingProvider),
                Dispatchers.IO
            )
        )
        // A second OnboardingRepository is built over the same onboarding provider for the
        // clear-state use case.
        referralRewardsValidationUseCase = ReferralValidationFlowUseCase(
            referralRewardsSource, Dispatchers.Default,
            ClearOnboardingStateUseCase(
                OnboardingRepository(
                    DoubleCheck.lazy(onboardingProvider),
                    Dispatchers.IO
                ),
                Dispatchers.Default
            )
        )
        screenInfoUseCase = ReferralValidationTracker(injectedProvider2.get() as ScreenInfo)
    }

    /**
     * Returns success on every path that finishes, including a null or blank link, so WorkManager
     * does not retry. An exception thrown by the flow or the tracker propagates out of this
     * method.
     */
    override suspend fun executeWork(): Result {
        if (Timber.treeCount > 0) {
            Timber.v("WM-WorkerWrapper doWork")
        }
        val branchLink: String? = inputData.getString("branchLink")
        if (branchLink.isNullOrBlank()) {
            if (Timber.treeCount > 0) {
                Timber.v("Branch Link is blank.")
            }
        } else {
            // collect suspends until the flow completes, and results reach the tracker in the
            // order they are emitted.
            referralRewardsValidationUseCase(branchLink).collect { result ->
                screenInfoUseCase(result)
            }
        }
        return Result.success()
    }

    companion object
}
