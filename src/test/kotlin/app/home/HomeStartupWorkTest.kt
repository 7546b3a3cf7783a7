/*
 * Launches the main screen with launchMain and checks, by WorkManager unique work names, which
 * refresh jobs HomeViewModel's startup coroutines enqueue. The rewards flag is turned on by adding
 * a ResultStore to FeatureResolver.resolvers that answers isRewardEnable with true. After each
 * test, reset removes that store and calls AppStatics.reset. StandInServer is started once before
 * the class and stopped after it.
 */
package app.home

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Background work at the start: HomeViewModel's startup coroutines schedule the promo
 * bottom-sheet refresh (BottomSheetRefresh: the stored sheets are older than a day) and, while the
 * rewards feature is on and the last banner fetch is over 12 hours old, the rewards banner refresh
 * (EnqueueRewardsRefresh); with the feature off no banner refresh is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeStartupWorkTest {

    /**
     * Kept so reset can remove exactly the store this test added; it stays null when the test
     * added none.
     */
    private var rewardsOn: ResultStore? = null

    @After
    fun reset() {
        rewardsOn?.let { FeatureResolver.resolvers.remove(it) }
        AppStatics.reset()
    }

    @Test
    fun `the start schedules the bottom-sheet refresh and, with rewards on, the rewards banner refresh`() {
        rewardsOn = object : ResultStore {
            override fun size() = Int.MIN_VALUE
            // Only isRewardEnable is reported as cached, and fetch answers true for it.
            override fun isCached(cfgKey: ConfigKey) = cfgKey == AppConfigKey.isRewardEnable
            override fun fetch(cfgKey: ConfigKey): Any = true
        }.also { FeatureResolver.resolvers.add(it) }
        val work = startHome()
        assertEquals(WorkInfo.State.ENQUEUED, work.state(BOTTOM_SHEET_REFRESH))
        assertEquals(WorkInfo.State.ENQUEUED, work.state(REWARDS_BANNER_REFRESH))
    }

    @Test
    fun `with the rewards feature off no rewards banner refresh is scheduled`() {
        // Checks the premise first: with no store added, the flag resolves to false.
        assertEquals(false, FeatureResolver.resolve(AppConfigKey.isRewardEnable))
        val work = startHome()
        assertEquals(WorkInfo.State.ENQUEUED, work.state(BOTTOM_SHEET_REFRESH))
        assertEquals(null, work.state(REWARDS_BANNER_REFRESH))
    }

    /** Launches the home screen as an installed user and waits until its startup work is queued. */
    private fun startHome(): WorkManager {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager keeps its queue across the tests of this JVM: start from an empty one.
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        launchMain()
        val work = WorkManager.getInstance(app)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds for the bottom-sheet work, idling the main looper each round
        // so the startup coroutines can proceed.
        while (System.currentTimeMillis() < deadline && work.state(BOTTOM_SHEET_REFRESH) == null) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // The rewards check runs in its own coroutine beside the bottom-sheet one: give it the same time.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // Gives a clear message when the wait above ran out without any bottom-sheet work.
        assertTrue("the startup coroutines did not run", work.state(BOTTOM_SHEET_REFRESH) != null)
        return work
    }

    private fun WorkManager.state(name: String): WorkInfo.State? =
        getWorkInfosForUniqueWork(name).get().firstOrNull()?.state

    companion object {
        /**
         * The unique work names are the full class names of the two workers.
         */
        private const val BOTTOM_SHEET_REFRESH =
            "com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker"
        private const val REWARDS_BANNER_REFRESH =
            "com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker"

        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
