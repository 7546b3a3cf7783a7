/*
 * VideoEvent carrying a ConsumptionStatus and an optional playback snapshot, with a short readable
 * toString.
 */
package app.galnemex

import galnemex.VideoEvent

data class ConsumptionEvent(
    val type: ConsumptionStatus,
    val playbackInfo: VideoPlaybackInfo?,
): VideoEvent() {
    override fun toString(): String = "Consumption(type=$type, playbackInfo=$playbackInfo)"
}
