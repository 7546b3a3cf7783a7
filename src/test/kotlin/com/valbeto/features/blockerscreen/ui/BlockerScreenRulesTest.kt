/*
 * Checks the blocker screen's rules against a server that blocks nothing. A ResultStore added to
 * FeatureResolver.resolvers claims only the remote switch key and returns the remoteSwitch field.
 * Each call of the nested asks function can therefore flip the switch, apply a
 * blockerScreenEnabled flag to the home view model, and scan the intents started afterwards.
 * startHome adds the store before launching, and reset removes it so later tests get the served
 * value again.
 */
package com.valbeto.features.blockerscreen.ui

import app.config.keys.RemoteConfigKeys
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.remoteconfig.ConfigKey
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The blocker's rules: the user config's blockerScreenEnabled flag asks for the blocker
 * only when the flag is set and the remote switch userConfig_flagEnabled is on; the blocker's close
 * icon only closes it, opening nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BlockerScreenRulesTest {

    private var remoteSwitch = false
    // The remote switch, turned here both ways (the served value is on).
    private val remoteConfig = object : ResultStore {
        override fun size() = Int.MIN_VALUE
        // isCached is true only for the switch's key, while fetch returns the field whatever key
        // it is given.
        override fun isCached(cfgKey: ConfigKey) = cfgKey.key == RemoteConfigKeys.USER_CONFIG_FLAG_ENABLED.key
        override fun fetch(cfgKey: ConfigKey): Any = remoteSwitch
    }

    @After
    fun reset() {
        FeatureResolver.resolvers.remove(remoteConfig)
        AppStatics.reset()
    }

    private fun startHome(): MainActivity {
        FeatureResolver.resolvers.add(remoteConfig)
        return launchMain().get()
    }

    @Test
    fun `the blocker flag asks for the blocker only when set and while the remote switch is on`() {
        val home = startHome()
        fun asks(flagValue: Boolean, switch: Boolean): Boolean {
            // Pending work runs and every intent already started is drained first, so the check
            // below sees only what this flag started.
            ShadowLooper.idleMainLooper()
            // The loop body is empty on purpose: each nextStartedActivity call removes one intent,
            // and the loop stops at null.
            while (shadowOf(home).nextStartedActivity != null) Unit
            // The switch is set before the flag is applied, so the store answers with this case's
            // value.
            remoteSwitch = switch
            home.homeViewModel.applyBlockerScreenFlag(Config.Flag("blockerScreenEnabled", flagValue))
            ShadowLooper.idleMainLooper()
            // generateSequence stops at the first null, so this consumes every intent the flag
            // started and is true if any of them targets the blocker.
            return generateSequence { shadowOf(home).nextStartedActivity }
                .any { it.component?.className == BlockerScreenActivity::class.java.name }
        }
        // Flag set with the switch off, flag unset with the switch on, then both on: only the last
        // case starts the blocker.
        assertEquals(false, asks(flagValue = true, switch = false))
        assertEquals(false, asks(flagValue = false, switch = true))
        assertEquals(true, asks(flagValue = true, switch = true))
    }

    @Test
    fun `the close icon only closes the blocker`() {
        // The blocker is built with no intent, since only the close icon's effect is checked.
        val blocker = Robolectric.buildActivity(BlockerScreenActivity::class.java).setup().get()
        blocker.binding!!.icon.performClick()
        assertTrue(blocker.isFinishing)
        assertNull(shadowOf(blocker).nextStartedActivity)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
