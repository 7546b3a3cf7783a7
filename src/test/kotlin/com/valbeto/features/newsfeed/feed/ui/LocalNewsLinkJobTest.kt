/*
 * Drives the whole app from launchMain through a local-news deep link. It first waits until the
 * suggestion list shows exactly Bhopal and Indore, with no city chosen. It then writes a state row
 * and a city row straight into the database and waits for the TabLayout to show two tabs. Each tab
 * is selected in turn, and its visible story titles must equal that place's list, in order.
 * launchMain, openLink, waitFor and shownTexts are helpers from com.valbeto.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.dbcomponent.DatabaseComponentImpl
import articles.ArticleFetcher
import com.google.android.material.tabs.TabLayout
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Local news, from the app's start: the link dbapp://newsfeed/localnews/16342/ with no city chosen
 * offers the stand-in server's suggested cities; once a state and a city are chosen (stored as the city
 * selection stores them) the screen shows one tab each, and each tab the server's stories of that place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LocalNewsLinkJobTest {

    /**
     * Resetting AppStatics after each test keeps state held there from leaking into the next test.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the local news link offers cities, then shows the chosen places' stories`() {
        val controller = launchMain()
        val activity = controller.get()
        // The query parameters go with the link, just as the app opens it from its own screens.
        controller.openLink("dbapp://newsfeed/localnews/16342/?source=Home&catDisplayName=Local&catEngName=local&position=3")
        val root = activity.window.decorView
        controller.waitFor("the suggested cities") {
            root.findViewById<RecyclerView>(R.id.recycler_view_suggestion)?.let(::shownTexts) == listOf("Bhopal", "Indore")
        }

        // This component is separate from the app's, and the tabs appear only if the screen reads
        // the rows written through it.
        val database = DatabaseComponentImpl(NetworkModule(RuntimeEnvironment.getApplication()), ArticleFetcher(13))
        runBlocking {
            // The city row carries 21 and "Madhya Pradesh", matching the state row inserted before
            // it.
            database.rajyaDataDao().insertRajyaData(RajyaDataEntity(21, "Madhya Pradesh", "Madhya Pradesh", null, 1, true, true, 2))
            database.cityDataDao().safeUpdate(listOf(CityDataEntity(12, "Bhopal", "Bhopal", 1, true, true, 21, "Madhya Pradesh")))
        }
        // Each chosen place is a tab (in the order the app's query gives them) whose feed is the server's
        // stories of that place, newest first.
        val stories = mapOf(
            "Madhya Pradesh" to listOf("Madhya Pradesh opens new rural clinics", "Madhya Pradesh plants a million saplings"),
            "Bhopal" to listOf("Bhopal library adds an evening reading room", "Bhopal lake walk reopens after cleaning"),
        )
        // TabLayout is looked up again on each call, so a view recreated in the meantime is still
        // found.
        val tabs = { root.findViewById<TabLayout>(R.id.item_tabs) }
        controller.waitFor("the chosen places' tabs") { tabs().tabCount == 2 }
        val places = (0 until 2).map { tabs().getTabAt(it)!!.text.toString() }
        // The tabs are compared as a set because their order comes from the app's query.
        assertEquals(stories.keys, places.toSet())
        for ((n, place) in places.withIndex()) {
            tabs().getTabAt(n)!!.select()
            controller.waitFor("the stories of $place") {
                // Filtering to the known titles drops other text on screen; equality then requires
                // this place's stories in order and none from the other place.
                shownTexts(root).filter { it in stories.values.flatten() } == stories.getValue(place)
            }
        }
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
