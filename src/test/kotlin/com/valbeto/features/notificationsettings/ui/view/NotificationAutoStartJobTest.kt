/*
 * Taps a notification by launching NotificationActivity with a NotificationInfo whose
 * localDeepLink holds an external autostart link, waits for that activity to finish and reads the
 * app link it started. It then opens that link in a newly launched MainActivity and finds
 * NotificationAutoStartFragment among the primary navigation fragment's children. It waits for the
 * server's prompt, checks the texts for the brand set by ShadowBuild, clicks the dismiss view and
 * waits for the sheet to go. Polling goes through this file's own waitFor, and the server runs
 * once per class.
 */
package com.valbeto.features.notificationsettings.ui.view

import android.content.Intent
import android.os.Bundle
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.notification.NotificationActivity
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.openLink
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper

/**
 * Auto-start sheet: the external link app-scheme://settings/autostart/ (here in a tapped
 * notification) is resolved to the app's dbapp://settings/autostart/ link, which opens the sheet in
 * MainActivity's navigation graph; the sheet shows the stand-in server's prompt for the phone's
 * brand, and its dismiss button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationAutoStartJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Polls for up to 15 s, draining the main looper and sleeping 50 ms in each round; on timeout
     * it returns quietly, so the assertion after each call reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun `the autostart link opens the sheet with the brand's prompt and dismiss closes it`() {
        // The brand decides which server entry the sheet shows; the expected texts below belong to
        // this brand.
        ShadowBuild.setBrand("Xiaomi")
        // The link sits in localDeepLink as JSON, with the link under "uri" and an empty "data"
        // object.
        val info = NotificationInfo(
            nId = "n-7",
            title = "Title",
            localDeepLink = """{"uri":"newsapp://settings/autostart/","data":{}}""",
        )
        // The NotificationInfo is nested in a Bundle under "notificationInfo", and that Bundle is
        // put in the intent under "notificationBundle".
        val tapped = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java)
            .putExtra("notificationBundle", Bundle().apply { putParcelable("notificationInfo", info) })
        val notification = Robolectric.buildActivity(NotificationActivity::class.java, tapped).setup().get()
        // The activity finishes after handing on the link; its started intent then holds the
        // resolved app link.
        waitFor { notification.isFinishing }
        val link = shadowOf(notification).nextStartedActivity.data.toString()
        assertTrue(link, link.startsWith("dbapp://settings/autostart/"))

        // The resolved link is opened in a newly launched MainActivity instead of being followed
        // from the notification.
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink(link)
        // Looks for the sheet among the children of the primary navigation fragment; it returns
        // null once the sheet has been dismissed.
        fun sheet() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<NotificationAutoStartFragment>()?.firstOrNull()
        // Waits until the sheet has a view and a non-empty promptTitle, which is filled from the
        // server's answer.
        waitFor { sheet()?.view != null && sheet()!!.promptTitle.isNotEmpty() }
        val fragment = sheet()
        assertNotNull("the auto-start sheet was not opened", fragment?.view)
        fragment!!
        // One more drain, so that the bound views show the prompt before they are read.
        ShadowLooper.idleMainLooper()

        // The server's xiaomi entry: its title and message.
        assertEquals("Allow auto-start", fragment.promptTitle)
        // statusView shows the prompt's title and titleView its message.
        assertEquals("Allow auto-start", fragment.binding.statusView.text.toString())
        assertEquals(
            "Turn on auto-start for the app in Security > Autostart to get every news alert",
            fragment.binding.titleView.text.toString(),
        )

        // subtitleView acts as the dismiss button.
        fragment.binding.subtitleView.performClick()
        waitFor { sheet() == null }
        assertNull("the sheet did not close", sheet())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
