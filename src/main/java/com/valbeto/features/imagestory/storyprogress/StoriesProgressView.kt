/*
 * Shows one LoaderView per story in a horizontal row, with a 5-pixel spacer View between
 * neighbouring bars. The count and the two colors come from attributes at construction.
 * setStoriesCount and setStoriesCountWithDurations both rebuild the children from storiesCount.
 * Durations and a StoryProgressCallback holding each bar's index are set only on bars that exist
 * at call time, so setStoryDuration has to run after any rebuild. setProgressIndex and
 * setCurrentProgressWithPauseState index into progressBars, and destroy cancels every bar's
 * animation before clearing state through reset.
 */
package com.valbeto.features.imagestory.storyprogress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.valbeto.features.imagestory.R
import app.animation.LoaderView
import app.animation.StoriesListener
import app.theme3.ThemeAttrs

class StoriesProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Bars in display order; a bar's position here is the index given to its StoryProgressCallback
     * and used by setProgressIndex.
     */
    val progressBars = ArrayList<LoaderView>()
    /**
     * -1 means unset; rebuildViews with -1 or 0 builds no bars because the range is empty.
     */
    private var storiesCount = -1
    /**
     * Only reset writes this in this class, setting it back to -1.
     */
    var currentStoryIndex = -1
    var storiesListener: StoriesListener? = null
    private val progressParams: LayoutParams
    private val spacerParams: LayoutParams
    private var activeColor: Int
    private var inactiveColor: Int
    var isPaused = false

    init {
        val defaultActiveColor = ContextCompat.getColor(context, R.color.storiesLoaderActiveStoriesProgressView)
        val defaultInactiveColor =
            ContextCompat.getColor(context, R.color.storiesLoaderInActiveStoriesProgressView)
        activeColor = defaultActiveColor
        inactiveColor = defaultInactiveColor

        orientation = HORIZONTAL
        val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.themeAttrs)
        // Values are read by position in ThemeAttrs.themeAttrs: position 2 gives the count
        // (default 0, so no bars), 1 the active color and 0 the inactive color, each color falling
        // back to the resource value.
        storiesCount = typedArray.getInt(2, 0)
        activeColor = typedArray.getColor(1, defaultActiveColor)
        inactiveColor = typedArray.getColor(0, defaultInactiveColor)
        typedArray.recycle()

        // Width 0 with weight 1 splits the width evenly: 3 bars plus two 5-pixel spacers on 310
        // pixels gives each bar 100.
        progressParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        spacerParams = LayoutParams(5, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Must follow the LayoutParams assignments above, since rebuildViews uses them.
        rebuildViews()
    }

    internal fun setComplete(complete: Boolean) {
    }

    /**
     * Clears the list and the children first, so repeated calls don't duplicate bars. A count of 3
     * yields 5 children: bar, spacer, bar, spacer, bar.
     */
    fun rebuildViews() {
        progressBars.clear()
        removeAllViews()

        for (i in 0 until storiesCount) {
            val p = LoaderView(context, activeColor, inactiveColor)
            p.layoutParams = progressParams
            progressBars.add(p)
            addView(p)

            if (i + 1 < storiesCount) {
                val v = View(context)
                v.layoutParams = spacerParams
                addView(v)
            }
        }
    }

    fun setStoriesCount(count: Int) {
        storiesCount = count
        rebuildViews()
    }

    fun setStoryDuration(duration: Long) {
        for (i in progressBars.indices) {
            val p = progressBars[i]
            p.duration = duration
            p.callback = StoryProgressCallback(i, this)
        }
    }

    /**
     * Rebuilding first makes progressBars.size equal durations.size, so durations[i] stays in
     * range; an empty array leaves no bars.
     */
    fun setStoriesCountWithDurations(durations: LongArray) {
        storiesCount = durations.size
        rebuildViews()

        for (i in progressBars.indices) {
            val p = progressBars[i]
            p.duration = durations[i]
            p.callback = StoryProgressCallback(i, this)
        }
    }

    /**
     * Clears the list and state but leaves the child views attached.
     */
    fun reset() {
        progressBars.clear()
        storiesCount = -1
        currentStoryIndex = -1
        storiesListener = null
        isPaused = false
    }

    /**
     * currentIndex must be a valid bar index. An animation that is already frozen keeps its
     * frozenOffset.
     */
    fun setCurrentProgressWithPauseState(currentIndex: Int) {
        val progressBar = progressBars[currentIndex]
        progressBar.start()
        val loaderAnimation = progressBar.loaderAnimation
        if (loaderAnimation != null && !loaderAnimation.isFrozen) {
            loaderAnimation.frozenOffset = 0L
            loaderAnimation.isFrozen = true
        }
    }

    /**
     * Bars before progressIndex are reset and the rest hidden: with index 2 of 4, bars 0 and 1
     * reset and 2 and 3 hide.
     */
    fun setProgressIndex(progressIndex: Int) {
        if (progressBars.isEmpty()) return

        for (i in 0 until progressIndex) {
            progressBars[i].reset()
        }
        for (j in progressIndex until progressBars.size) {
            progressBars[j].hide()
        }
    }

    fun destroy() {
        val elp = progressBars.iterator()
        while (elp.hasNext()) {
            val pb = elp.next()
            // The listener is removed before cancel so cancelling does not call it.
            pb.loaderAnimation?.setAnimationListener(null)
            pb.loaderAnimation?.cancel()
            pb.loaderAnimation = null
        }
        reset()
    }

}
