/*
 * Acts as a no-argument function returning Any, so one class covers both a value lookup and a
 * retry action.
 */
package app.videodetail

import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment

// kind 0 supplies the view model factory, any other kind retries loading
class VideoDetailLazy (val fragment: VideoDetailFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.viewModelFactory

            else -> {
                val model = fragment.getViewModel()
                model.listing.retry()
                val telemetry = model.videoTelemetry
                val screenInfo = telemetry.screenInfo
                // Tracks the retry with the telemetry's screen info: the previous screen as the
                // source, the section, and the current screen as the content type.
                telemetry.trackEvent(
                    "Loading Error Retried",
                    mapOf(
                        "Content ID" to "Video Section",
                        "Source" to screenInfo.prev,
                        "Source Section" to screenInfo.section,
                        "Content Type" to screenInfo.current
                    )
                )
                // Returns Unit so the retry branch still yields a value.
                Unit
            }
        }
    }
 
}
