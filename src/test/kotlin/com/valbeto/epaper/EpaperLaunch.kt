/*
 * Takes the e-paper tests from a cold start to an edition's pages. launchWithIndoreChosen stores a
 * login and a city row, then launches. tapEdition selects the e-paper tab, taps an edition row and
 * captures the link the tap starts. openThroughGate delivers that link, then delivers the gate's
 * own link to the pages. Links are read from the shadow's started-activity queue rather than
 * followed, so each one is delivered by hand with newIntent, in this order.
 */
package com.valbeto.epaper

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.dbcomponent.DatabaseComponentImpl
import app.login3.LoginPreferences
import articles.ArticleFetcher
import com.valbeto.R
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.launchMain
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.shownTexts
import com.valbeto.ui.MainActivity
import com.valbeto.waitFor
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts MainActivity for a signed-in reader whose chosen city is Indore (city 11), as the e-paper tests need. */
fun launchWithIndoreChosen(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // The login flag is written before launch, so the e-paper screens see a signed-in reader from
    // the start.
    LoginPreferences(app).isLoggedIn = true
    // safeUpdate is a suspend call, so runBlocking waits for the row to be stored before
    // launchMain starts the screens that read the city.
    runBlocking {
        DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).cityDataDao()
            .safeUpdate(listOf(CityDataEntity(11, "Indore", "indore", 1, true, true, null, null)))
    }
    return launchMain()
}

/** Opens the e-paper tab, taps the row of [edition] in its list, and returns the link that the tap starts. */
fun ActivityController<MainActivity>.tapEdition(host: NavHostFragment, edition: String): Intent {
    val activity = get()
    // Setting selectedItemId selects the e-paper tab the way a tap on the bottom navigation would.
    activity.binding.bottomNav.selectedItemId = R.id.navigation_epaper
    var row: View? = null
    // step = 50 advances the looper clock on each poll, so delayed work of the list can run.
    waitFor("the e-paper list", step = 50) {
        val list = (host.childFragmentManager.primaryNavigationFragment as? EpaperFragment)?.binding?.recyclerView
        // Only rows the RecyclerView has attached (childCount) are searched; the first one whose
        // shown texts contain the edition name is taken.
        row = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { r -> edition in shownTexts(r) } }
        row != null
    }
    // Earlier started intents are drained, so the intent captured after the click is the one the
    // tap started.
    while (shadowOf(activity).nextStartedActivity != null) Unit
    row!!.performClick()
    var link: Intent? = null
    waitFor("the edition's link", step = 50) {
        link = shadowOf(activity).nextStartedActivity
        link != null
    }
    return link!!
}

/**
 * Opens the edition [link] as the app does: its gate (EpaperDetailControllerFragment) lets the reader
 * through (the hybSubs flag is off) by opening, in its own place, the pages' internal link, which is
 * then opened too.
 */
fun ActivityController<MainActivity>.openThroughGate(link: Intent) {
    newIntent(link)
    var pages: Intent? = null
    // also stores the intent it finds, and a non-null result ends the wait.
    waitFor("the gate's link to the pages", step = 50) { shadowOf(get()).nextStartedActivity?.also { pages = it } != null }
    // The pages link is delivered the same way as the edition link, through onNewIntent on the
    // same activity.
    newIntent(pages!!)
}
