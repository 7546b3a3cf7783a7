/*
 * Tests the "has visited video section" flag against a real FtueManager that stores it in shared
 * preferences, with every dispatcher Unconfined so the work runs on the calling thread. The first
 * test writes the flag through SetVisitedFlagUseCase. It then reads the flag back through
 * HasVisitedVideoSectionUseCase and also straight from the ftue_preferences file. The second test
 * collects the stream while the holder flips the flag. The file is cleared after each test so the
 * flag starts out false.
 */
package app.usecases

import android.app.Application
import android.content.Context
import app.result.Success
import app.session.providers.FtueDataSourceHolder
import ftue.FtueManager
import ftue.FtueSessionProps
import ftue.FtueSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Video tab: the first visit to the video section is stored in the first-time-tips
 * preferences and read back as a stream, so the video tab's tip shows only until it is visited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSectionVisitTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val holder = FtueDataSourceHolder(
        FtueManager(FtueSharedPreferences(application), FtueSessionProps(), Dispatchers.Unconfined),
    )

    @After
    fun clear() {
        // commit is synchronous, so the clear is on disk before the next test reads the flag.
        application.getSharedPreferences("ftue_preferences", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun aVisitToTheVideoSectionIsRememberedAndStreamed() = runBlocking {
        val hasVisited = HasVisitedVideoSectionUseCase(holder, Dispatchers.Unconfined)
        // With nothing stored, the first value of the stream is false.
        assertEquals(false, hasVisited(Unit).first())

        assertTrue(SetVisitedFlagUseCase(holder, Dispatchers.Unconfined)(true) is Success<*>)

        assertEquals(true, hasVisited(Unit).first())
        assertTrue(
            application.getSharedPreferences("ftue_preferences", Context.MODE_PRIVATE)
                .getBoolean("has_visited_video_section", false),
        )
    }

    @Test
    fun theStreamEmitsEachLaterChangeOfTheFlag() = runBlocking {
        val seen = mutableListOf<Boolean>()
        // On Unconfined the collector runs at once up to its first suspension, so it takes the
        // current false before the writes below. take(3) then ends it after false, true, false.
        val collecting = launch(Dispatchers.Unconfined) {
            HasVisitedVideoSectionUseCase(holder, Dispatchers.Unconfined)(Unit).take(3).toList(seen)
        }
        holder.setHasVisitedVideoSection(true)
        holder.setHasVisitedVideoSection(false)
        // yield lets any pending emission reach the collector before join waits for take(3) to
        // complete.
        yield()
        collecting.join()

        assertEquals(listOf(false, true, false), seen)
    }
}
