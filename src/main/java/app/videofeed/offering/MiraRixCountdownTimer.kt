/*
 * Runs for five seconds after start, then posts a new video event to the view model's live data so
 * that its observer acts once more.
 */
package app.videofeed.offering

import android.os.CountDownTimer
import app.base.Event

/**
 * The offering's video countdown: the role of the R8-merged OnboardingCountdownTimer (kind 1) that
 * fetchMiraRix starts once the offering has loaded: five seconds later the video event fires again
 * (Event(true)), so the screen plays on.
 */
internal class MiraRixCountdownTimer(
    private val viewModel: MiraRixViewModel,
) : CountDownTimer(5000L, 1000L) {
    /**
     * Ticks have no effect; only the end counts.
     */
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        viewModel.videoLiveData.value = Event(true)
    }
}
