package com.valbeto.features.notificationsettings.ui.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/**
 * Notification settings: the profile's settings link dbapp://settings/notification/ opens
 * the notification settings in MainActivity's navigation graph; the screen lists the categories
 * the stand-in server sends under their heading, shows the permission prompt while notifications
 * are not allowed, and a tap on a category switches it off, sends that to the server and keeps it
 * in the list.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun rows(fragment: NotificationSettingsFragment): List<View> {
        val list = fragment.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rowText(row: View) = (row as? TextView)?.text?.toString()
        ?: (row as android.view.ViewGroup).let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<TextView>()
                .first { it !is SwitchCompat }.text.toString()
        }

    @Test
    fun `the settings link lists the server's categories and a tap switches one off on the server`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://settings/notification/?source=Profile%20Section")
        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<NotificationSettingsFragment>()?.firstOrNull()
        waitFor { screen()?.view != null && rows(screen()!!).size >= 5 }
        val fragment = screen()
        assertNotNull("the notification settings were not opened", fragment?.view)
        fragment!!

        // The server's four categories, each switched on, under their group's heading.
        val shown = rows(fragment)
        assertEquals(listOf("Get notifications for", "National", "Sports", "Business", "Technology"), shown.map(::rowText))
        val switches = shown.drop(1).map { row -> (row as android.view.ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt).filterIsInstance<SwitchCompat>().single() } }
        assertEquals(listOf(true, true, true, true), switches.map { it.isChecked })
        // Notifications are not allowed yet, so the in-app prompt shows.
        assertEquals(View.VISIBLE, fragment.binding.inAppNotificationSettingPrompt.root.visibility)

        // A tap on Sports switches it off: the server gets it and the row shows it off.
        shown[2].performClick()
        waitFor { serverStatus(102) == false && !rowSwitch(rows(fragment)[2]).isChecked }
        assertEquals(false, serverStatus(102))
        assertEquals(false, rowSwitch(rows(fragment)[2]).isChecked)
        assertEquals(null, serverStatus(101))
    }

    private fun rowSwitch(row: View) = (row as android.view.ViewGroup).let { g ->
        (0 until g.childCount).map(g::getChildAt).filterIsInstance<SwitchCompat>().single()
    }

    private fun serverStatus(id: Long): Boolean? {
        val body = JSONObject(URL(System.getProperty("app.baseUrl") + "api/1.0/notification/prefs").readText())
        val content = body.getJSONArray("categoryLists").getJSONObject(0).getJSONArray("content")
        val category = (0 until content.length()).map(content::getJSONObject).single { it.getLong("id") == id }
        return if (category.isNull("status")) null else category.getBoolean("status")
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
