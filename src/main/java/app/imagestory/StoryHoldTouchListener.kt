/*
 * Turns presses on a view into delayed tasks on the fragment. A press records its start time on
 * the fragment and posts task 2 to timerHandler; a release clears timerHandler and pauseHandler
 * and posts task 4 to progressHandler. All state (elapsedMillis and the three handlers) lives on
 * the fragment, so the listener keeps none itself. The no-argument Handler() binds to the calling
 * thread's Looper, so touches must arrive on a thread that has one, such as the main thread.
 */
package app.imagestory

import android.os.Handler
import android.view.MotionEvent
import android.view.View

/**
 * Press and hold on a story's tap zones (the role of the R8-merged DoubleTapTouchListener kind 0):
 * a press pauses the story after 200 ms and its release resumes it 200 ms later.
 */
class StoryHoldTouchListener(private val fragment: BaseImageStoryFragment) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val shouldConsumeTouch: Boolean
        when (event.actionMasked) {
            // On ACTION_DOWN, records the press time and schedules task 2 after 200 ms, so a hold
            // longer than that triggers it.
            MotionEvent.ACTION_DOWN -> {
                fragment.elapsedMillis = System.currentTimeMillis()
                // Created on the first press and reused, so later presses post to the same queue
                // that the release's removeCallbacksAndMessages clears.
                if (fragment.timerHandler == null) {
                    fragment.timerHandler = Handler()
                }
                fragment.timerHandler?.postDelayed(ImageStoryTask(fragment, 2), 200L)
                // Returns false so the press still reaches other handlers.
                shouldConsumeTouch = false
            }
            MotionEvent.ACTION_UP -> {
                // Example: a press at 1000 ms released at 1700 ms gives 700, above 500, so the
                // release is consumed; a release at 1300 ms gives 300 and is passed on.
                val currentTimeMillis = System.currentTimeMillis()
                // On ACTION_UP, cancels the pending hold and pause tasks before scheduling task 4.
                fragment.timerHandler?.removeCallbacksAndMessages(null)
                fragment.pauseHandler?.removeCallbacksAndMessages(null)
                // Kept apart from timerHandler, so clearing the timer queue above never cancels
                // the resume task posted here.
                if (fragment.progressHandler == null) {
                    fragment.progressHandler = Handler()
                }
                fragment.progressHandler?.postDelayed(ImageStoryTask(fragment, 4), 200L)
                // Consume the release only when the press lasted longer than 500 ms.
                shouldConsumeTouch = 500L < currentTimeMillis - fragment.elapsedMillis
            }
            // Other actions, such as moves, are consumed.
            else -> shouldConsumeTouch = true
        }
        return shouldConsumeTouch
    }
}
