/*
 * Hosts NewsDetailFragment in a bare AppCompatActivity themed with AppTheme. It polls the main
 * looper until the screen's visible text includes the story body served by StandInServer. texts
 * gathers what is on screen by walking the view tree. The finally block tears the activity down
 * and resets AppStatics whether or not the check passes.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * News detail: a story's detail screen (NewsDetailFragment, made by its newInstance with the story id
 * and source) builds its graph over the application's (DBApplication) and shows the story of the
 * stand-in server: its title and its body.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class NewsDetailJobTest {

    /**
     * Depth-first: a TextView counts only when it is itself visible and non-empty, a ViewGroup
     * adds its children's texts in order, and other views add nothing. A parent's visibility is
     * not checked.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `a story's detail screen shows its title and body from the server`() {
        val app = RuntimeEnvironment.getApplication()
        // A device has an ANDROID_ID; Robolectric's is unset, and every request carries it as a header.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the activity's views are created with AppTheme.
        controller.get().setTheme(com.valbeto.R.style.AppTheme)
        val activity = controller.setup().get()
        val detail = NewsDetailFragment.newInstance(5001, "feed")
        try {
            // commitNow attaches the fragment at once, before the loop starts reading its view.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, detail).commitNow()
            val deadline = System.currentTimeMillis() + 20_000
            var shown = emptyList<String>()
            while (System.currentTimeMillis() < deadline) {
                // Each round runs the main looper's pending work; the loop stops early once any
                // text starts with Body of, or after 20 s.
                shadowOf(Looper.getMainLooper()).idle()
                shown = detail.view?.let(::texts).orEmpty()
                if (shown.any { it.startsWith("Body of ") }) break
                Thread.sleep(50)
            }
            assertTrue("detail screen shows $shown", "River town opens new public library" in shown)
            assertTrue("detail screen shows $shown", "Body of River town opens new public library" in shown)
        } finally {
            controller.pause().stop().destroy()
            AppStatics.reset()
        }
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
