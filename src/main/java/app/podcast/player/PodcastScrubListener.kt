/*
 * Reports manual time-bar seeks to analytics. On scrub start the position is stored in the shared
 * LongRef. On stop, the difference from that start is tracked in whole seconds: as backward when
 * negative, otherwise as forward.
 */
package app.podcast.player

import androidx.media3.ui.TimeBar
import com.valbeto.podcast.ui.PodcastFullFragment
import kotlin.jvm.internal.Ref

internal class PodcastScrubListener(
    private val scrubStart: Ref.LongRef,
    private val fragment: PodcastFullFragment
) : TimeBar.OnScrubListener {
    override fun onScrubMove(timeBar: TimeBar, position: Long) = Unit
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        scrubStart.element = position
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, isEnd: Boolean) {
        // Example: a start of 30000 ms and a stop of 12500 ms give -17500, which is tracked
        // backward as -17, because division truncates toward zero. Unlike the seek button, the
        // backward length passed here is negative, and a zero difference counts as forward.
        val amountOfTimeSkipped = position - scrubStart.element
        if (amountOfTimeSkipped < 0) {
            fragment.getViewModel().trackSeekBackward(
                deeplinkData = fragment.getPodcastDeepLinkData(),
                method = "Manual",
                seekLength = amountOfTimeSkipped / 1000
            )
        } else {
            fragment.getViewModel().trackSeekForward(
                deeplinkData = fragment.getPodcastDeepLinkData(),
                method = "Manual",
                seekLength = amountOfTimeSkipped / 1000
            )
        }
    }
}
