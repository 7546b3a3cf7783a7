/*
 * Runs the whole app start end to end under Robolectric with native graphics against the local
 * server. It checks what the home screen shows and that answering the session start leaves
 * MainActivity open. The server starts once per class in the companion's @BeforeClass, each test
 * builds its own activity with launchMain, and AppStatics.reset runs after every test. The
 * qualifiers fix the screen at 411 by 891 dp, which also sets the size of the saved PNG.
 */
package com.valbeto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import deeplink.NoDeferredData
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start as a user runs it: the stand-in server (stubs/server) serves the news API on this machine, the
 * manifest's Application (DBApplication) is created, the launcher intent starts MainActivity, and its home
 * screen shows the bottom navigation and the first tab's stories. Prints the texts on the screen and saves
 * a PNG of it (target/start/home.png, or -Dstart.png=...).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartAppTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun launcherIntentShowsHomeFeedFromServer() {
        // An installed user: onboarding done (a fresh install opens the onboarding flow instead).
        val controller = launchMain()
        // The expected titles come from the same JSON file that the server serves, taken from its
        // "title" fields with a regex, so they match whatever stories the file holds.
        val titles = File("stubs/server/stories.json").readText()
            .let { Regex("\"title\": *\"([^\"]+)\"").findAll(it).map { m -> m.groupValues[1] }.toSet() }
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 30_000
        // A hand-written loop stands in for waitFor so that a timeout does not throw; shown keeps
        // the last readout, which is printed and then reported by the assertion at the end.
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            shown = shownTexts(controller.get().window.decorView)
            if (shown.any { it in titles }) break
            Thread.sleep(100)
        }
        println("Texts on the home screen:")
        shown.forEach { println("  $it") }
        val root = controller.get().window.decorView
        // The texts can be in the views before their first layout pass; lay the screen out as the next
        // frame would, so the PNG shows what the texts say.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, root.width, root.height)
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view has zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The default path is relative, and absoluteFile resolves it against the test's working
        // directory before printing.
        val png = File(System.getProperty("start.png", "target/start/home.png")).absoluteFile
        png.parentFile.mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $png")
        // isShown is true only if the bottom navigation and all its ancestors are visible.
        assertTrue("the bottom navigation is not shown", controller.get().binding.bottomNav.isShown)
        assertTrue("no story of the stand-in server on the home screen: $shown", shown.any { it in titles })
    }

    @Test
    fun theMainActivityStaysOpenWhenTheSessionStartIsAnswered() {
        val controller = launchMain()
        val activity = controller.get()
        // The session start (SessionInit) answers a moment after the start; its referring params give a deferred
        // result (none for a launcher start) instead of closing the screen.
        controller.waitFor("the session's deferred result") {
            // The wait also ends when the activity finishes, so a screen that closes itself fails
            // the assertion below at once instead of timing out.
            activity.isFinishing || activity.homeViewModel.bottomSheetEvents.value != null
        }
        assertFalse("the main activity closed itself", activity.isFinishing)
        // The event's content is read without consuming it; NoDeferredData is the result expected
        // for a plain launcher start.
        assertTrue(activity.homeViewModel.bottomSheetEvents.value!!.content is NoDeferredData)
    }

    companion object {
        /**
         * The server has to be up before launchMain, because the app takes its base URL from the
         * property that start sets.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
