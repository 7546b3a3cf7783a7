/*
 * Shows GdprConsentFragment as a dialog in a bare AppCompatActivity and clicks one of its buttons.
 * The test then idles the main looper until the dialog is removed and returns the consent state
 * stored in OnboardingPreferences. The activity is torn down before returning, so each call starts
 * clean.
 */
package com.valbeto.features.gdprconsent.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.network.OnboardingPreferences
import com.valbeto.AppStatics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * GDPR consent: the consent prompt, opened with the arguments of its deep link
 * (dbapp://gdprConsent/dialog/?source=App Launch&isCancelable=false) under DBApplication, shows the
 * consent text with its two policy links, and agreeing stores consent (1) in the onboarding preferences
 * before the prompt closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GdprConsentJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun answer(agree: Boolean): Int {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because setup runs onCreate, and AppCompat views need an
        // AppCompat theme when they are inflated.
        controller.get().setTheme(com.valbeto.R.style.AppTheme)
        val activity = controller.setup().get()
        // The arguments are strings, as they would be read from the deep link's query, so the flag
        // is "false", not a Boolean.
        val prompt = GdprConsentFragment().apply { arguments = bundleOf("source" to "App Launch", "isCancelable" to "false") }
        prompt.show(activity.supportFragmentManager, "gdpr")
        // show only queues the fragment transaction, and idling the looper commits it and creates
        // the binding.
        shadowOf(Looper.getMainLooper()).idle()
        val text = prompt.binding.tvContent.text.toString()
        assertTrue(text, "view our Cookie Policy" in text && "Privacy Policy" in text)
        assertFalse("a non-cancelable prompt is cancelable", prompt.isCancelable)
        (if (agree) prompt.binding.btnContinue else prompt.binding.btnReject).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The dialog can close only after asynchronous work, so the loop idles and sleeps for up
        // to 10 seconds while it stays added.
        while (prompt.isAdded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse("the prompt did not close after the answer", prompt.isAdded)
        // The state is read before teardown so that it is the value stored as a result of the
        // answer.
        val state = OnboardingPreferences(app).isGdprConsentState
        controller.pause().stop().destroy()
        return state
    }

    @Test
    fun `agreeing stores consent 1 and closes the prompt`() = assertEquals(1, answer(agree = true))
}
