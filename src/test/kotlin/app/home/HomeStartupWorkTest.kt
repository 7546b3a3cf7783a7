package app.home

import android.content.Intent
import android.provider.Settings
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.network.OnboardingPreferences
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import com.facebook.internal.FacebookInitProvider
import com.valbeto.AppStatics
import com.valbeto.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.net.Socket

/**
 * Job 35 (background work) at the start: HomeViewModel's startup coroutines schedule the promo
 * bottom-sheet refresh (BottomSheetRefresh: the stored sheets are older than a day) and, while the
 * rewards feature is on and the last banner fetch is over 12 hours old, the rewards banner refresh
 * (EnqueueRewardsRefresh); with the feature off no banner refresh is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeStartupWorkTest {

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
            override fun isCached(cfgKey: ConfigKey) = cfgKey == AppConfigKey.isRewardEnable
            override fun fetch(cfgKey: ConfigKey): Any = true
        }.also { FeatureResolver.resolvers.add(it) }
        val work = startHome()
        assertEquals(WorkInfo.State.ENQUEUED, work.state(BOTTOM_SHEET_REFRESH))
        assertEquals(WorkInfo.State.ENQUEUED, work.state(REWARDS_BANNER_REFRESH))
    }

    @Test
    fun `with the rewards feature off no rewards banner refresh is scheduled`() {
        assertEquals(false, FeatureResolver.resolve(AppConfigKey.isRewardEnable))
        val work = startHome()
        assertEquals(WorkInfo.State.ENQUEUED, work.state(BOTTOM_SHEET_REFRESH))
        assertEquals(null, work.state(REWARDS_BANNER_REFRESH))
    }

    /** Launches the home screen as an installed user and waits until its startup work is queued. */
    private fun startHome(): WorkManager {
        val app = RuntimeEnvironment.getApplication()
        OnboardingPreferences(app).onBoardingDone = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
        // WorkManager keeps its queue across the tests of this JVM: start from an empty one.
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valbeto", MainActivity::class.java.name)
        Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val work = WorkManager.getInstance(app)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && work.state(BOTTOM_SHEET_REFRESH) == null) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // The rewards check runs in its own coroutine beside the bottom-sheet one: give it the same time.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue("the startup coroutines did not run", work.state(BOTTOM_SHEET_REFRESH) != null)
        return work
    }

    private fun WorkManager.state(name: String): WorkInfo.State? =
        getWorkInfosForUniqueWork(name).get().firstOrNull()?.state

    companion object {
        private const val BOTTOM_SHEET_REFRESH =
            "com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker"
        private const val REWARDS_BANNER_REFRESH =
            "com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker"

        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString()).inheritIO().start()
            val deadline = System.currentTimeMillis() + 10_000
            while (runCatching { Socket("localhost", port).close() }.isFailure) {
                check(System.currentTimeMillis() < deadline) { "the stand-in server did not start" }
                Thread.sleep(100)
            }
            System.setProperty("app.baseUrl", "http://localhost:$port/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.destroy()
    }
}
