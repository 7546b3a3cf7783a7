/*
 * pagesOf builds the same EpaperGraph and EditionDataSources the app uses and invokes
 * ObserveEditionsByDateLatest for one edition code and day. It collects the whole flow with
 * runBlocking, so the use case's flow must complete on its own. The test reads the first emission
 * as Loading and the last as the outcome. The server runs for the whole class, and AppStatics is
 * reset after each test.
 */
package app.epaper2

import android.provider.Settings
import app.di11.DependencyGraph
import app.epaper3.EditionRequestInfo
import app.epaper3.ObserveEditionsByDateLatest
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.epaper.epapermain.ui.EpaperGraph
import com.valbeto.libraries.core.basecomponent.BaseApplication
import editionmodel.EditionDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The pages of one e-paper edition (ObserveEditionsByDateLatest over EditionFetcher and the stand-in
 * server's edition route): Loading, then one Success with the edition's pages in order; a day without
 * that edition answers statCode 2004 and no pages.
 */
@RunWith(RobolectricTestRunner::class)
class EditionPagesRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun pagesOf(code: Int, date: String): List<Any?> {
        val app = RuntimeEnvironment.getApplication()
        // The app's header interceptor sends the device id (set as launchMain sets it).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        // The casts hold only while the test application is a BaseApplication whose core component
        // is a DependencyGraph.
        val graph = EpaperGraph(app, (app as BaseApplication).coreComponent() as DependencyGraph)
        val sources = EditionDataSources(
            graph.dataSources.epaperRemoteDataSource,
            graph.subscriptionStatusRepository.subscriptionCommonLocalDataSource,
            graph.ftueManager,
        )
        // The use case is invoked as a function with an EditionRequestInfo of code and day. toList
        // waits for the flow to complete, so a flow that never finished would hang the test here.
        return runBlocking { ObserveEditionsByDateLatest(sources, Dispatchers.IO)(EditionRequestInfo(code, date)).toList() }
    }

    @Test
    fun `an edition's pages come in order, a day without it gives 2004 and none`() {
        val shown = pagesOf(101, "2026-12-14")
        assertEquals(Loading, shown.first())
        assertTrue("edition 101 answers $shown", shown.last() is Success<*>)
        val edition = (shown.last() as Success<*>).data as EditionDto
        // statCode 2000 marks a published edition, in contrast to the 2004 returned below for a
        // missing one.
        assertEquals(2000, edition.statCode)
        assertEquals(101, edition.editionCode)
        assertEquals(listOf("Front Page", "City", "Nation", "Sports"), edition.pages.map { it.page })
        // Index 1 is the second page, City, and its image path ends with 2.png, so page numbers in
        // image paths start at 1.
        assertTrue(edition.pages[1].imgHigh.endsWith("/epaper/101/2026-12-14/2.png"))
        assertEquals(false, edition.subscriptionExpired)

        val none = (pagesOf(101, "2020-01-01").last() as Success<*>).data as EditionDto
        // Comparing a pair checks the code and the empty page list in one assert. A missing
        // edition still arrives as Success, not Failure.
        assertEquals(2004 to emptyList<Any>(), none.statCode to none.pages)
        // No emission between Loading and the final Success may be a Failure.
        assertTrue(shown.none { it is Failure<*> })
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
