/*
 * Drives StoriesProgressView directly, without an activity. Each bar's loaderAnimation is stepped
 * by calling getTransformation with chosen times, so the tests do not depend on wall-clock time.
 * The first call at a given time fixes the animation's start, and later calls measure elapsed time
 * from that start. The bar fill is read as the x-scale of the resulting transformation matrix.
 */
package com.valbeto.features.imagestory.storyprogress

import android.view.View
import android.view.animation.Transformation
import com.valbeto.AppStatics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules of an image story's progress bars: one bar per image with spacers only
 * between bars, a bar that starts becomes the current one and its end starts the next, a reverse
 * step goes back one bar, earlier bars show full and later ones empty, and a frozen (held) bar
 * keeps its fill until it is let go.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesProgressRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * A new view is made for each test (JUnit creates a new instance per test), with the
     * application context and no XML attributes.
     */
    private val view = StoriesProgressView(RuntimeEnvironment.getApplication(), null)

    /** Runs bar [index]'s animation to [millis] after its first frame at [start]. */
    private fun frame(index: Int, start: Long, millis: Long) {
        // The bar has to be started first, or loaderAnimation is null here.
        val animation = view.progressBars[index].loaderAnimation!!
        // The first call fixes the start time. The second, when millis > 0, advances to start +
        // millis.
        animation.getTransformation(start, Transformation(), 1f)
        if (millis > 0) animation.getTransformation(start + millis, Transformation(), 1f)
    }

    @Test
    fun aStoryOfNImagesHasNBarsWithSpacersOnlyBetweenThem() {
        view.setStoriesCount(3)
        assertEquals(3, view.progressBars.size)
        // Three bars and two spacers make 5 children.
        assertEquals(5, view.childCount)

        view.setStoriesCount(1)
        assertEquals(1, view.progressBars.size)
        // Recounting rebuilds the children: one bar and no spacer, with nothing left from the
        // earlier three.
        assertEquals(1, view.childCount)
    }

    @Test
    fun aStartedBarBecomesCurrentItsEndStartsTheNextAndAReverseStepGoesBack() {
        view.setStoriesCount(3)
        view.setStoryDuration(1000)
        view.progressBars[0].start()
        frame(0, 10_000, 0)
        assertEquals(0, view.currentStoryIndex)
        assertNull(view.progressBars[1].loaderAnimation)

        // 1001 ms into a 1000 ms animation ends bar 0, which is expected to create and start bar
        // 1's animation.
        frame(0, 10_000, 1_001)
        assertNotNull("the end of bar 0 did not start bar 1", view.progressBars[1].loaderAnimation)
        frame(1, 20_000, 0)
        assertEquals(1, view.currentStoryIndex)

        val firstRun = view.progressBars[0].loaderAnimation
        view.isPaused = true
        // With isPaused set, bar 1's advance is expected to go back to bar 0, restart it with a
        // new animation object and clear isPaused.
        view.progressBars[1].callback!!.advance()
        assertEquals(0, view.currentStoryIndex)
        assertNotSame("bar 0 was not started again", firstRun, view.progressBars[0].loaderAnimation)
        assertEquals(false, view.isPaused)
    }

    @Test
    fun barsBeforeTheIndexShowFullAndTheRestEmpty() {
        view.setStoriesCount(3)
        view.setProgressIndex(2)
        // Index 2: bars 0 and 1 show their fill (VISIBLE), and bar 2 stays empty (INVISIBLE).
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), view.progressBars.map { it.colorView!!.visibility })
    }

    @Test
    fun aFrozenBarKeepsItsFillUntilItIsLetGo() {
        view.setStoriesCount(1)
        view.setStoryDuration(1000)
        view.progressBars[0].start()
        val animation = view.progressBars[0].loaderAnimation!!
        fun scaleAt(time: Long) = Transformation().also { animation.getTransformation(time, it, 1f) }
            .matrix.let { m -> FloatArray(9).also(m::getValues)[0] }
        scaleAt(50_000)
        // The first frame at 50,000 starts the animation, and 500 of 1000 ms gives a fill of 0.5.
        assertEquals(0.5f, scaleAt(50_500), 0.01f)

        animation.isFrozen = true
        animation.frozenOffset = 0L
        scaleAt(50_600)
        // Frozen at 50,600 (a fill of 0.6), the bar still shows 0.6 at 51,500, even though 1500 ms
        // have passed.
        assertEquals(0.6f, scaleAt(51_500), 0.01f)

        animation.isFrozen = false
        // After the hold, 51,700 gives 0.8: 1700 ms have passed, minus the 900 ms held from 50,600
        // to 51,500, which leaves 800 of 1000 ms.
        assertEquals(0.8f, scaleAt(51_700), 0.01f)
    }
}
