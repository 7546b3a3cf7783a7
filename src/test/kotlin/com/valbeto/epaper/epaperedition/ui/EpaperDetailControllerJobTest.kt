package com.valbeto.epaper.epaperedition.ui

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 15 (the edition link's gate): an edition link that asks for the login check (as the external
 * edition link resolves) opens the gate, EpaperDetailControllerFragment, which sends a signed-out
 * reader the e-paper login link instead of the pages; its close button then leaves the gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpaperDetailControllerJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the edition link asks a signed-out reader to log in, and close leaves the gate`() {
        val controller = launchMain()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        while (shadowOf(activity).nextStartedActivity != null) Unit

        controller.openLink(
            "dbapp://epaper/edition/?name=Indore%20City&ecode=102&date=2026-12-15&type=1&source=External%20Link&isLoginCheckRequired=true",
        )
        var login: Intent? = null
        controller.waitFor("the login link") { shadowOf(activity).nextStartedActivity?.also { login = it } != null }
        val uri = login!!.data.toString()
        assertTrue(uri, uri.startsWith("dbapp://login/?source=e-Paper"))
        assertTrue(uri, "loginMessage=Log%20in%20to%20read%20the%20e-paper" in uri)
        assertEquals(R.id.epaperMagazinDetailFragment, host.navController.currentDestination?.id)

        val gate = host.childFragmentManager.primaryNavigationFragment!!
        gate.requireView().findViewById<android.view.View>(R.id.iv_close).performClick()
        controller.waitFor("the gate left") { host.navController.currentDestination?.id != R.id.epaperMagazinDetailFragment }
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
