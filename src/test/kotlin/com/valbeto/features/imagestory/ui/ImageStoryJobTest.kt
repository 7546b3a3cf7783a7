package com.valbeto.features.imagestory.ui

import android.view.Choreographer
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * Image stories: the app's link dbapp://imagestory/bystoryid/... opens the story in
 * MainActivity's navigation graph; it loads from the server and shows its first image's caption,
 * "1 of 3" and one progress bar per image.
 */
@RunWith(RobolectricTestRunner::class)
class ImageStoryJobTest {

    @After
    fun reset() {
        ShadowChoreographer.setPaused(false)
        AppStatics.reset()
    }

    @Test
    fun `the story link opens the story on its first image with one bar per image`() {
        val controller = launchMain()
        // The story's bars run on animation frames, and an unpaused Robolectric Choreographer moves the clock on by a
        // frame at each one: once the bars start, one idle would play the whole story and close it. Paused, the clock
        // stands still on the first image, as a user sees it for its first seconds. But a layout that the home screen
        // asks for meanwhile (its feed filling in) holds every plain main-thread message, the link's fragment
        // transaction among them, behind its frame, and paused, a frame comes only with a clock step, maybe to
        // another test's choreographer (see ImageStoryWidgetPagerJobTest): each poll runs the main choreographer's
        // due frame itself, without moving the clock.
        ShadowChoreographer.setPaused(true)
        val frame = Choreographer::class.java.getDeclaredField("mDisplayEventReceiver")
            .apply { isAccessible = true }.get(Choreographer.getInstance()) as Runnable
        val activity = controller.get()
        controller.openLink("dbapp://imagestory/bystoryid/?source=Home&imageStoryId=7001")
        fun story() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment as? ImageStoryFragment
        fun bars() = story()?.binding?.storiesProgress?.progressBars.orEmpty()
        val deadline = System.currentTimeMillis() + 30_000
        while (story()?.binding?.textImageStoryCount?.text?.toString() != "1 of 3" && System.currentTimeMillis() < deadline) {
            frame.run()
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        val binding = story()?.binding
        assertNotNull("the image story was not opened", binding)
        assertEquals(3, bars().size)
        assertEquals("Lanterns line the old market street", binding!!.textCaption.text.toString())
        assertEquals("1 of 3", binding.textImageStoryCount.text.toString())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
