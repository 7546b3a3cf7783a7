/*
 * Launches MainActivity, opens the profile link and taps the terms row. The intent that tap starts
 * is fed back to the activity with newIntent, and the test checks that WebFullFragment's web view
 * loaded the terms URL from resources. fragments() reads the children of the primary navigation
 * fragment, so each waitFor polls what the graph currently shows. The server runs once for the
 * whole class, and AppStatics is reset after each test.
 */
package com.valbeto.library.web.ui

import android.content.Intent
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.profile.ui.profile.ProfileFragment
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

/**
 * In-app web pages: the profile's "Terms and conditions" row sends dbapp://web/full/ with the
 * terms page, which MainActivity's graph opens in WebFullFragment, whose web view loads the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the profile's terms row opens the terms page in the app`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://profile/?source=Feed%20Section")
        fun fragments() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()
        controller.waitFor("the profile page") { fragments().filterIsInstance<ProfileFragment>().firstOrNull()?.view != null }

        // binding is read only after waitFor has seen the fragment's view.
        fragments().filterIsInstance<ProfileFragment>().first().binding.rowTerms.performClick()
        var link: Intent? = null
        // Reading nextStartedActivity removes the intent from Robolectric's queue, so it is kept
        // in link the moment it appears.
        controller.waitFor("the terms row's link") { shadowOf(activity).nextStartedActivity?.also { link = it } != null }
        assertTrue(link!!.dataString, link!!.dataString!!.startsWith("dbapp://web/full/"))
        // Robolectric starts no activity on its own, so the link is handed back as a new intent to
        // reach MainActivity's graph.
        controller.newIntent(link)
        controller.waitFor("the terms page") { fragments().any { it is WebFullFragment && it.binding != null } }
        val page = fragments().filterIsInstance<WebFullFragment>().first()
        // lastLoadedUrl is the URL the shadow web view recorded from its last load.
        assertEquals(activity.getString(R.string.profile_terms_url), shadowOf(page.binding!!.webView).lastLoadedUrl)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
