package app.galnemex

/**
 * toString prints the label "Consumption" rather than the class name.
 */
internal data class ConsumptionEvent(
    val type: ConsumptionStatus,
    val playbackInfo: VideoPlaybackInfo?,
): HideBanner() {
    override fun toString(): String = "Consumption(type=$type, playbackInfo=$playbackInfo)"
}
