/*
 * Builds a plain Activity and asks BookmarkProfileBalloonFactory for a balloon. The test looks for
 * the bookmark guideline message among the TextViews of the balloon's content view. It checks that
 * each call builds a new balloon and that the balloon is not showing until it is shown.
 */
package com.valbeto.libraries.ftuelib.ui.factory

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * First-time guidance (feed toolbar and e-paper): each guideline balloon carries its own message,
 * and a new balloon is built on every call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FtueBalloonFactoryTest {

    /**
     * Collects texts depth-first in child order. Views that are neither a TextView nor a ViewGroup
     * add nothing.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bookmarkGuideline_showsItsMessage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val factory = BookmarkProfileBalloonFactory()

        // The second argument may be null.
        val balloon = factory.create(activity, null)

        val message = activity.getString(com.valbeto.libraries.ftuelib.R.string.str_msg_bookmark_guideline)
        // The message is compared as a string against the resource, so styled text still matches.
        assertTrue(texts(balloon.getContentView()).any { it.toString() == message })
        // !== compares identity, so two equal but separate balloons pass and the same instance
        // returned twice fails.
        assertTrue(balloon !== factory.create(activity, null))
        assertEquals(false, balloon.isShowing)
    }
}
