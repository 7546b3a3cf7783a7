/*
 * Reacts to fragment events, with the action fixed by actionType when the observer is built. 0
 * recolours the action button, using the button's tint and the text colour. 1 reports a request
 * and navigates back with a skip result, but only while the loader is visible. Any other value
 * sets the video's playback speed. Each branch consumes the event first, so an event that was
 * already handled does nothing.
 */
package app.videofeed.offering

import android.view.View
import androidx.core.content.ContextCompat
import app.base.Event
import app.galnemex.VolumeState
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment

internal class MiraRixObserver(
    private val fragment: MiraRixFragment,
    private val actionType: Int
) : Function1<Event<Any?>, Unit> {
    override fun invoke(event: Event<Any?>) {
        when (actionType) {
            0 -> {
                if (event.getContentIfNotHandled() == null) return
                val b = fragment.binding
                fragment.actionButton.backgroundTintList = ContextCompat.getColorStateList(b.root.context, R.color.bgCallToActionButton)
                fragment.actionButton.setTextColor(ContextCompat.getColor(b.root.context, R.color.correlation_heatmap_1))
            }
            1 -> {
                if (event.getContentIfNotHandled() == null) return
                val b = fragment.binding
                if (b.loaderLayout.visibility != View.VISIBLE) return
                // A latency of 5000 ms is sent as 5, since trackMiraRixRequest divides by 1000.
                fragment.viewModel.trackMiraRixRequest(5000L, fragment.miraRixData.id)
                fragment.navigateBackWithResult("onboarding_video_skip", fragment.deepLinkData.section)
            }
            else -> {
                // A null or already-handled payload returns here. A payload that is not a Float
                // throws on the cast.
                val speed = event.getContentIfNotHandled() as Float? ?: return
                fragment.videoViewHolder.setPlaybackSpeed(speed)
                fragment.videoViewHolder.dispatchEvent(VolumeState.SPEED, null, null)
            }
        }
    }
}
