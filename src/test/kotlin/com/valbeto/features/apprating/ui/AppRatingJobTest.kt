/*
 * Holds helpers for the rating-sheet tests and one test that takes the sheet from prompt to
 * feedback to thanks. openRatingSheet stores the prompt JSON in AppRatingPreferences, launches the
 * main activity and then opens the rating link. ratingSheet finds the sheet among the child
 * fragments of the activity's primary navigation fragment, or gives null once it has closed. The
 * test registers an activity that accepts mailto sends, so the feedback step has an e-mail app to
 * start, and then checks the started intent's subject and body.
 */
package com.valbeto.features.apprating.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import app.rating.AppRatingPreferences
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.ui.MainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The rating prompt's data as the home screen stores it from its native-display unit. */
internal const val RATING_DATA = """{"ratingTitle":"Enjoying the news?",
 "feedbackPage":{"title":"Tell us more","subTitle":"What should we do better?","ctaText":"Send feedback"},
 "belowFiveStar":{"title":"Thanks for your feedback","ctaText":"Close"},
 "fiveStar":{"title":"Thanks for the five stars","ctaText":"Rate us on the store"}}"""

/**
 * Returns the first AppRatingBottomSheetFragment among the primary navigation fragment's children,
 * or null if there is none; the final wait of the test relies on that null.
 */
internal fun ActivityController<MainActivity>.ratingSheet() =
    get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
        ?.filterIsInstance<AppRatingBottomSheetFragment>()?.firstOrNull()

/** Opens the rating sheet by its link, as the home screen does, once the prompt's data is stored. */
internal fun openRatingSheet(data: String?): ActivityController<MainActivity> {
    // Stored before launch so the sheet can read the prompt when the link opens it.
    AppRatingPreferences(RuntimeEnvironment.getApplication()).appRatingData = data
    val controller = launchMain()
    controller.openLink("dbapp://app/rating/?source=Home%20Screen")
    return controller
}

/**
 * A short alias for shownTexts on a view, used on the sheet's views.
 */
internal fun View.texts() = shownTexts(this)

/**
 * App rating: the link dbapp://app/rating/ opens the rating sheet with the stored
 * prompt; three stars bring the feedback request, and sending it opens the e-mail app with the
 * rating and the device details, then the sheet thanks the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppRatingJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `three stars ask for feedback, which goes by e-mail and is thanked`() {
        val app = RuntimeEnvironment.getApplication()
        // An e-mail app is installed.
        val mailApp = ComponentName("org.mail", "org.mail.Compose")
        // Robolectric's package manager resolves the mailto ACTION_SENDTO intent only if some
        // activity declares a matching filter, so one is registered along with the filter below.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) },
        )
        val controller = openRatingSheet(RATING_DATA)
        controller.waitFor("the rating prompt") { controller.ratingSheet()?.view?.texts()?.contains("Enjoying the news?") == true }
        val sheet = controller.ratingSheet()!!
        val binding = sheet.binding!!

        // Three stars, below five, leads to the feedback page rather than the five-star texts.
        binding.layoutAppRatingHomeContainer.actionView.star3.performClick()
        controller.waitFor("the feedback request", step = 100) { binding.layoutAppRatingFeedbackContainer.root.isShown }
        assertEquals(
            listOf("Tell us more", "What should we do better?", "Send feedback"),
            binding.root.texts(),
        )

        binding.layoutAppRatingFeedbackContainer.actionButton.performClick()
        controller.waitFor("the thanks", step = 100) { binding.layoutFeedbackThanksContainer.root.isShown }
        // The thanks page shows the belowFiveStar texts.
        assertEquals(listOf("Thanks for your feedback", "Close"), binding.root.texts())
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The subject carries the chosen star count out of five.
        assertEquals("App rating: 3 of 5 stars", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the label of the device details is checked, not their values.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Device Name : "))

        // The Close button on the thanks page dismisses the sheet; the wait ends once
        // ratingSheet() finds none.
        binding.layoutFeedbackThanksContainer.actionButton.performClick()
        controller.waitFor("the sheet to close") { controller.ratingSheet() == null }
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
