/*
 * Builds an EpaperViewModel from the application's real dependency graph, with its edition use
 * cases talking to the StandInServer that is started once per class. It polls uiState until
 * loading ends and then asserts on the view model's LiveData. The one test calls open three times
 * with different edition codes, days and content types, and checks page titles, the date picker
 * calendar and the message layout flags. AppStatics.reset runs after each test so state held there
 * does not carry into the next.
 */
package app.di5

import android.provider.Settings
import app.di11.DependencyGraph
import app.model2.Timestamp
import app.epaper2.EditionDataSources
import app.epaper3.ObserveEditionsByDate
import app.epaper3.ObserveEditionsByDateLatest
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.epaper.epapermain.ui.EpaperGraph
import com.valbeto.libraries.core.basecomponent.BaseApplication
import epaper.support.DownloadFilePaths
import epaper.support.EpaperNotificationHelper
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The edition pages' view model over the stand-in server: an edition of a day shows its pages in order
 * and the date picker's calendar takes that day; a magazine (content type 2) loads through the magazine
 * route; a day without the edition (2004) shows the server's message and no pages, not the retry layout.
 */
@RunWith(RobolectricTestRunner::class)
class EditionPagesViewModelRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Returns once uiState reports showLoading false, or after 20 seconds with whatever state was
     * reached. A timeout is not failed here, so the callers' assertions report it. contentType
     * defaults to 1, and the magazine case passes 2.
     */
    private fun open(code: Int, date: String, contentType: Int = 1): EpaperViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Set before the graph is built, so requests made through it carry a device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        // The casts hold only while the Robolectric application is a BaseApplication whose core
        // component is a DependencyGraph; otherwise this throws ClassCastException.
        val graph = EpaperGraph(app, (app as BaseApplication).coreComponent() as DependencyGraph)
        val sources = EditionDataSources(
            graph.dataSources.epaperRemoteDataSource,
            graph.subscriptionStatusRepository.subscriptionCommonLocalDataSource,
            graph.ftueManager,
        )
        // Both use cases share one EditionDataSources and run on Dispatchers.IO, so their results
        // reach the LiveData through the main looper that open idles.
        val viewModel = EpaperViewModel(
            app, ObserveEditionsByDateLatest(sources, Dispatchers.IO), ObserveEditionsByDate(sources, Dispatchers.IO),
            DownloadFilePaths(app), Timestamp(), EpaperNotificationHelper(app),
        )
        viewModel.initEdition(date, code, contentType, "Indore City")
        val deadline = System.currentTimeMillis() + 20_000
        // A null state also counts as still loading, since null != false. Each pass idles the main
        // looper so posted values land, then sleeps 50 ms to let the IO work advance.
        while (viewModel.uiState.value?.showLoading != false && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return viewModel
    }

    @Test
    fun `an edition's day shows its pages, a day without it the server's message and no pages`() {
        val shown = open(102, "2026-12-14")
        val pagesState = shown.uiState.value!!
        assertTrue("state $pagesState", pagesState.showView && !pagesState.showMsgLayout && !pagesState.showRetryLayout)
        assertEquals(listOf("Front Page", "City", "Nation", "Sports"), shown.pagesLiveData.value!!.map { (it as EditionInfo).page })
        // The calendar is formatted with the same yyyy-MM-dd pattern in English, so it compares
        // directly with the string passed to open.
        assertEquals("2026-12-14", SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(shown.calendar.time))

        val magazine = open(9101, "2026-12-13", contentType = 2)
        assertEquals(listOf("Cover", "Features", "Back Cover"), magazine.pagesLiveData.value!!.map { (it as EditionInfo).page })

        // Same edition on a day the server does not publish it: the view model shows the message
        // layout with the server's text and sets an empty, not null, page list.
        val none = open(102, "2020-01-01")
        val state = none.uiState.value!!
        assertTrue("state $state", state.showMsgLayout && !state.showRetryLayout && !state.showView)
        assertEquals("No e-paper is published on 2020-01-01", state.showMsg)
        assertEquals(emptyList<Any>(), none.pagesLiveData.value)
    }

    companion object {
        /**
         * Started once for the class, so all three open calls share one server.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
