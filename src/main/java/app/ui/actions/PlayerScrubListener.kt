/*
 * Turns one time-bar drag into a single manual seek event. Scrub start records the starting
 * position in the shared holder, so it must run before scrub stop for the difference to mean
 * anything. Scrub stop compares the end position with that start, dispatches the direction and
 * distance, then reports the new position; intermediate moves are ignored.
 */
package app.ui.actions

import android.util.Log
import androidx.media3.ui.TimeBar
import logging.LoggerHolder
import app.galnemex.SeekMethod
import app.galnemex.VolumeState
import kotlin.jvm.internal.Ref

class PlayerScrubListener(val positionHolder: Ref.LongRef,
    val controller: CardViewHolder) : TimeBar.OnScrubListener {

    override fun onScrubMove(
        timeBar: TimeBar,
        position: Long,
    ) {}

    override fun onScrubStart(
        timeBar: TimeBar,
        position: Long,
    ) {
        positionHolder.element = position
    }

    override fun onScrubStop(
        timeBar: TimeBar,
        position: Long,
        canceled: Boolean,
    ) {
        val logger = LoggerHolder.logger
        // Only log when at least one logging tree is installed
        if (LoggerHolder.trees.size > 0) {
            logger.log(Log.DEBUG, null, "VIDEO: onScrubStop videoviewholder, seekbar progress: $position")
        }
        val startTime = positionHolder.element
        // Starting at 5000 and stopping at 3000 gives -2000, sent as BACKWARD with 2000; a zero
        // difference counts as FORWARD.
        val value = position - startTime
        if (value < 0L) {
            controller.dispatchEvent(VolumeState.BACKWARD, Math.abs(value), SeekMethod.MANUAL)
        } else {
            controller.dispatchEvent(VolumeState.FORWARD, value, SeekMethod.MANUAL)
        }
        controller.onPositionChanged(position)
    }
}
