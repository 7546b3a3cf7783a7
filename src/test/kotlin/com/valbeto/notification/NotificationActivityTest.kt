/*
 * Builds NotificationActivity from an intent whose notificationBundle holds a NotificationInfo. It
 * polls the main looper for up to 15 seconds until the activity is finishing. It then checks the
 * intent the activity started: its action, its dbapp link to the story's detail page, and the
 * external-deeplink flag. It also checks that the package manager resolves that intent to
 * MainActivity. AppStatics is reset after the test.
 */
package com.valbeto.notification

import android.content.Intent
import android.os.Bundle
import com.valbeto.notification.model.NotificationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.valbeto.AppStatics
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job: a tap on a pushed notification opens NotificationActivity, which resolves the
 * notification's link and hands the story to the main screen, then closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationActivityTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun aTappedNotificationOpensItsStoryAndCloses() {
        // Traced through: the local link names storyId 42, and the started intent must carry 42 in
        // its dbapp newsfeed detail path.
        val info = NotificationInfo(
            nId = "n-42",
            title = "Title",
            localDeepLink = """{"uri":"newsapp://news/detail/","data":{"storyId":"42"}}""",
        )
        // The Parcelable sits in a nested Bundle, under notificationBundle and then
        // notificationInfo.
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java)
            .putExtra("notificationBundle", Bundle().apply { putParcelable("notificationInfo", info) })

        // setup() takes the activity through create, start and resume and makes it visible.
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
        val activity = controller.get()
        // The referral session lookup runs in the background first (the link library waits for
        // its session); the link is resolved after it.
        val deadline = System.currentTimeMillis() + 15_000
        // The loop ends once the activity is finishing or the deadline passes. Sleeping between
        // idles lets background threads progress, and the assertion below fails if the deadline
        // was reached.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        assertTrue(activity.isFinishing)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", started.action)
        // Only the prefix up to "?" is compared; the query is not fixed by this test.
        assertTrue(started.data.toString(), started.data.toString().startsWith("dbapp://newsfeed/detail/42?"))
        // The default is false, so a missing extra fails the check.
        assertEquals(true, started.getBooleanExtra("extra_from_external_deeplink", false))
        // The app's own links open in the main screen, whose navigation graph holds them.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(started, 0)
        assertEquals("com.valbeto.ui.MainActivity", target?.activityInfo?.name)
    }
}
