/*
 * Drives the app-rating bottom sheet inside MainActivity through both of its endings. The first
 * test opens the sheet with stored prompt data and taps the fifth star. It checks the thanks
 * panel's texts, then taps its button and reads the next started activity to check the store
 * intent, and waits for the sheet to go. The second test clears the stored prompt and opens the
 * rating link. It watches the navigation host's child fragments with lifecycle callbacks, so a
 * sheet that opens and closes between two polls is still seen. One server serves the whole class,
 * and AppStatics is reset after each test.
 */
package com.valbeto.features.apprating.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.rating.AppRatingPreferences
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rating sheet's branches: five stars skip the feedback request and thank the user, whose
 * button opens the store listing and closes the sheet; with no stored prompt the sheet closes at
 * once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppRatingRulesTest {

    /**
     * Resetting AppStatics after every test keeps state from one launch of the app out of the next
     * test.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `five stars thank the user and lead to the store listing`() {
        val controller = openRatingSheet(RATING_DATA)
        // The sheet's texts are polled until the prompt shows, so the binding below is read only
        // once the sheet and its view exist; the !! would throw before that.
        controller.waitFor("the rating prompt") { controller.ratingSheet()?.view?.texts()?.contains("Enjoying the news?") == true }
        val binding = controller.ratingSheet()!!.binding!!

        binding.layoutAppRatingHomeContainer.actionView.star5.performClick()
        // The thanks panel appears only after the click has been handled, so it is polled rather
        // than checked at once.
        controller.waitFor("the five-star thanks", step = 100) { binding.layoutFiveStarThanksContainer.root.isShown }
        // Comparing the whole list, not membership, also fails if any other text of the sheet's
        // root is still present beside these two.
        assertEquals(listOf("Thanks for the five stars", "Rate us on the store"), binding.root.texts())

        binding.layoutFiveStarThanksContainer.actionButton.performClick()
        // The intent is read from the application's shadow, which is where this test expects the
        // store listing to be started.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.valbeto", store.dataString)
        controller.waitFor("the sheet to close") { controller.ratingSheet() == null }
    }

    @Test
    fun `without a stored prompt the sheet closes`() {
        // Clearing the stored prompt data is the case under test: the sheet then has no prompt to
        // show.
        AppRatingPreferences(RuntimeEnvironment.getApplication()).appRatingData = null
        val controller = launchMain()
        var shown = false
        // The callback is registered on the navigation host's child manager before the link is
        // opened; the false argument leaves nested fragment managers unwatched.
        controller.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    // Setting a flag when the view is created proves the sheet was shown at all,
                    // since it may already be gone when the wait checks.
                    if (f is AppRatingBottomSheetFragment) shown = true
                }
            }, false)
        controller.openLink("dbapp://app/rating/?source=Home%20Screen")
        // Both halves are needed: ratingSheet() == null alone also holds before the sheet has ever
        // opened.
        controller.waitFor("the sheet to open and close") { shown && controller.ratingSheet() == null }
    }

    companion object {
        /**
         * One server serves every test of the class; it starts before the first test and stops
         * after the last.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
