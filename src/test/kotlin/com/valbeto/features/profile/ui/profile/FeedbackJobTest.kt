/*
 * Registers a mail activity for ACTION_SENDTO with the mailto scheme in the shadow package
 * manager, so the app's e-mail intent resolves. The test then opens the feedback link on
 * MainActivity and waits for FeedbackFragment's binding. After checking the visible texts, it
 * clicks the app feedback button and reads the next started activity from the shadow application,
 * which records launched intents without starting them.
 */
package com.valbeto.features.profile.ui.profile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Feedback: the link dbapp://profile/feedbacks/ (the horoscope's feedback link) opens the
 * feedback screen with the app and news rows (rewards and subscription rows stay hidden while
 * their flags are off); the app row opens the e-mail app with the device details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeedbackJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the feedback link shows the rows and app feedback goes by e-mail`() {
        val app = RuntimeEnvironment.getApplication()
        val mailApp = ComponentName("org.mail", "org.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        // CATEGORY_DEFAULT is needed because an implicit intent passed to startActivity only
        // matches filters that declare it.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) },
        )
        val controller = launchMain()
        controller.openLink("dbapp://profile/feedbacks/?source=Ralmeto")
        fun screen() = controller.get().supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<FeedbackFragment>()?.firstOrNull()
        controller.waitFor("the feedback screen") { screen()?.binding != null }
        val binding = screen()!!.binding!!
        // The list must hold exactly these three texts, which is how the hidden rewards and
        // subscription rows are shown to be absent.
        assertEquals(listOf("Feedback", "App feedback", "News feedback"), shownTexts(binding.root))

        (binding as app.databinding.FeedbackFragmentBinding).nextButton2.performClick()
        // peek leaves the intent in the queue so that nextStartedActivity below can take it.
        controller.waitFor("the e-mail") { shadowOf(app).peekNextStartedActivity() != null }
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("App feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the "Device Name : " label is checked, not the value after it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Device Name : "))
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
