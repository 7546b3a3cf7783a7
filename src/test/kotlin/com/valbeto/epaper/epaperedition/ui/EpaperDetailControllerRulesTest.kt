/*
 * Checks the gate's decision table without any UI. Each case stores a subscription status in the
 * local data source and builds a fresh EpaperCropViewModel over login and subscription use cases
 * from the app's dependency graph. It then calls showEpaperDetail and reads the first state
 * posted. The hybSubs tweak is written to ConfigPrefs before the decisions, and the sign-in state
 * is whatever the login preferences hold. AppStatics.reset runs after every test.
 */
package com.valbeto.epaper.epaperedition.ui

import app.di11.DependencyGraph
import app.epaper3.GetSubscriptionState
import app.login3.LoginRepository
import app.pipeline.LoginStatusUsecase
import app.prefs.listeners.ConfigPrefs
import bravizo.CropUiState
import bravizo.EmptyState
import bravizo.EpaperCropViewModel
import bravizo.LoadingState
import bravizo.ShowSubscriptionExpire
import bravizo.SuccessState
import com.valbeto.AppStatics
import com.valbeto.epaper.epapermain.ui.EpaperGraph
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The edition link gate's decision (EpaperCropViewModel over GetSubscriptionState and the stored
 * subscription status): with the hybrid subscription on, a reader without a plan gets the intro, an
 * expired premium or trial plan the expiry screen of that kind, an active plan the edition; with it off,
 * every reader gets the edition. A link that asks for the login check sends a signed-out reader to login.
 */
@RunWith(RobolectricTestRunner::class)
class EpaperDetailControllerRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * EpaperGraph is built over the application's core component, so its repositories sit on the
     * same storage the app uses.
     */
    private val graph = EpaperGraph(app, (app as BaseApplication).coreComponent() as DependencyGraph)

    /**
     * Returns the content of the first status event, or null if none is posted within 10 s; a null
     * status stores no status at all.
     */
    private fun decide(status: SubscriptionStatusEntity?, loginCheck: Boolean = false): CropUiState? {
        val stored = graph.subscriptionStatusRepository.subscriptionCommonLocalDataSource
        runBlocking {
            // Clearing first keeps the previous case's status from deciding this one.
            stored.clearSubscriptionData()
            status?.let { stored.saveStatus(it) }
        }
        // A new view model per case starts with no status, so the loop below waits for this case's
        // own event.
        val viewModel = EpaperCropViewModel(
            LoginStatusUsecase(LoginRepository(LoginLocalDataSource { graph.graph.loginPreferences() }), Dispatchers.IO),
            GetSubscriptionState(graph.subscriptionStatusRepository, Dispatchers.IO),
        )
        viewModel.showEpaperDetail(loginCheck)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends on the first posted value, or when 10 s of wall-clock time have passed.
        while (viewModel.status.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return viewModel.status.value?.getContentIfNotHandled()
    }

    private fun hybridSubscription(on: Boolean) {
        // on is written into the default value, e.g. false gives "default":"false"; the version
        // range 0 to Int.MAX_VALUE covers every app version.
        ConfigPrefs(app).tweakData = """[{"name":"hybSubs","startVer":0,"endVer":2147483647,"default":"$on"}]"""
    }

    @Test
    fun `with the hybrid subscription on, each stored plan leads to its screen`() {
        hybridSubscription(true)
        assertEquals(EmptyState.INSTANCE, decide(null))
        // A "NONE"/"NEW" status leads to the same EmptyState as no stored status.
        assertEquals(EmptyState.INSTANCE, decide(SubscriptionStatusEntity("NONE", "NEW", autopay = false)))
        // Expired plans lead to the expiry screen named after their plan type, PREMIUM or TRIAL.
        assertEquals(ShowSubscriptionExpire("PREMIUM_EXPIRE"), decide(SubscriptionStatusEntity("EXPIRED", "PREMIUM", autopay = false)))
        assertEquals(ShowSubscriptionExpire("TRIAL_EXPIRE"), decide(SubscriptionStatusEntity("EXPIRED", "TRIAL", autopay = false)))
        // An active plan gives LoadingState, the same as every reader with the hybrid subscription
        // off.
        assertEquals(LoadingState.INSTANCE, decide(SubscriptionStatusEntity("ACTIVE", "PREMIUM", autopay = false)))
    }

    @Test
    fun `with it off every reader gets the edition, and a login check sends a signed-out reader to login`() {
        hybridSubscription(false)
        assertEquals(LoadingState.INSTANCE, decide(null))
        // With loginCheck and no sign-in stored, the decision is SuccessState.
        assertEquals(SuccessState.INSTANCE, decide(null, loginCheck = true))
    }
}
