/*
 * Checks the signed-in profile page end to end on MainActivity under Robolectric. Sign-in state
 * goes into LoginPreferences before launch, and the bookmark counts go into the transient
 * key-value table before the profile link is opened, so the page reads both on its first render.
 * The test then clicks the logout row, confirms the dialog, checks the link that gets started, and
 * reads LoginPreferences again to see the sign-in cleared. A local server runs for the whole
 * class, and AppStatics is reset after each test.
 */
package com.valbeto.features.profile.ui.profile

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.dbcomponent.DatabaseComponentImpl
import app.login3.LoginPreferences
import articles.ArticleFetcher
import network.NetworkModule
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.openLink
import com.valbeto.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile page for a signed-in user: the header shows the number and the logout row, the
 * bookmark badge counts the bookmarks beyond the server's count offset, and logout (after its
 * confirmation) forgets the user and opens the news feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileRulesTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a signed-in user sees the number, the bookmark badge and logs out after confirming`() {
        // This is set before launchMain, so the page is built for a signed-in user from its first
        // render.
        LoginPreferences(app).apply { isLoggedIn = true; msisdn = "+919812345678" }
        val controller = launchMain()
        runBlocking {
            // The rows are written through a fresh database component. With a count of 5 and an
            // offset of 2, the badge should read 5 − 2 = 3.
            DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).transientStringKeyValueDao().apply {
                upsert(StringKeyValuePair("bookmark_count", "5"))
                upsert(StringKeyValuePair("bookmark_count_offset", "2"))
            }
        }
        controller.openLink("dbapp://profile/?source=Feed%20Section")
        // The profile page is a child of the primary navigation fragment. This returns null until
        // the link has been navigated.
        fun page() = controller.get().supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<ProfileFragment>()?.firstOrNull()
        controller.waitFor("the signed-in header") { page()?.view?.findViewById<TextView>(R.id.mobile_number) != null }
        // The binding is taken once the header exists and is reused below.
        val binding = page()!!.binding
        assertEquals("+919812345678", binding.root.findViewById<TextView>(R.id.mobile_number).text.toString())
        assertEquals(View.VISIBLE, binding.textViewLogout.visibility)
        // The badge becomes visible only once the stored counts are read, so it gets its own wait.
        controller.waitFor("the bookmark badge") { binding.bookmarkItem.componentTag.visibility == View.VISIBLE }
        assertEquals("3", binding.bookmarkItem.componentTag.text.toString())

        binding.textViewLogout.performClick()
        // The click shows the fragment's own alertDialog asynchronously, so the test waits for it.
        controller.waitFor("the logout confirmation") { page()!!.alertDialog?.isShowing == true }
        page()!!.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        controller.waitFor("the news feed link") { shadowOf(controller.get()).peekNextStartedActivity() != null }
        assertTrue(shadowOf(controller.get()).nextStartedActivity.dataString!!.startsWith("dbapp://newsfeed"))
        assertFalse(LoginPreferences(app).isLoggedIn)
        assertNull(LoginPreferences(app).msisdn)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
