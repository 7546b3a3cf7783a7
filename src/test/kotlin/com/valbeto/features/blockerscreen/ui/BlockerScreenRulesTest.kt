package com.valbeto.features.blockerscreen.ui

import android.content.Intent
import android.provider.Settings
import app.config.keys.RemoteConfigKeys
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.network.OnboardingPreferences
import app.remoteconfig.ConfigKey
import com.facebook.internal.FacebookInitProvider
import com.valbeto.AppStatics
import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.net.Socket

/**
 * The blocker's rules (job 33): the user config's blockerScreenEnabled flag asks for the blocker
 * only when the flag is set and the remote switch userConfig_flagEnabled is on; the blocker's close
 * icon only closes it, opening nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BlockerScreenRulesTest {

    private var remoteSwitch = false
    private val remoteConfig = object : ResultStore {
        override fun size() = Int.MIN_VALUE
        override fun isCached(cfgKey: ConfigKey) =
            cfgKey.key == RemoteConfigKeys.USER_CONFIG_FLAG_ENABLED.key || cfgKey.key == RemoteConfigKeys.blockerScreenMetaData.key
        override fun fetch(cfgKey: ConfigKey): Any =
            if (cfgKey.key == RemoteConfigKeys.USER_CONFIG_FLAG_ENABLED.key) remoteSwitch else """{"title":"Update required"}"""
    }

    @After
    fun reset() {
        FeatureResolver.resolvers.remove(remoteConfig)
        AppStatics.reset()
    }

    private fun startHome(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        OnboardingPreferences(app).onBoardingDone = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
        FeatureResolver.resolvers.add(remoteConfig)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valbeto", MainActivity::class.java.name)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    @Test
    fun `the blocker flag asks for the blocker only when set and while the remote switch is on`() {
        val home = startHome()
        fun asks(flagValue: Boolean, switch: Boolean): Boolean {
            ShadowLooper.idleMainLooper()
            while (shadowOf(home).nextStartedActivity != null) Unit
            remoteSwitch = switch
            home.homeViewModel.applyBlockerScreenFlag(Config.Flag("blockerScreenEnabled", flagValue))
            ShadowLooper.idleMainLooper()
            return generateSequence { shadowOf(home).nextStartedActivity }
                .any { it.component?.className == BlockerScreenActivity::class.java.name }
        }
        assertEquals(false, asks(flagValue = true, switch = false))
        assertEquals(false, asks(flagValue = false, switch = true))
        assertEquals(true, asks(flagValue = true, switch = true))
    }

    @Test
    fun `the close icon only closes the blocker`() {
        remoteSwitch = true
        FeatureResolver.resolvers.add(remoteConfig)
        val blocker = Robolectric.buildActivity(BlockerScreenActivity::class.java).setup().get()
        blocker.binding!!.icon.performClick()
        assertTrue(blocker.isFinishing)
        assertNull(shadowOf(blocker).nextStartedActivity)
    }

    companion object {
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
