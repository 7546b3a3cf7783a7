/*
 * Snapshot of a video's playback state: length and position in milliseconds, mute, speed and
 * playing flag, plus mutable seek details that are set after construction. Equality and hashing
 * are written by hand because a data class covers only its constructor properties.
 */
package app.galnemex

data class VideoPlaybackInfo(
    val videoLengthInMs: Long,
    val currentLengthInMs: Long,
    val isMute: Boolean,
    val playbackSpeed: Float,
    val isPlaying: Boolean,
) {
    /**
     * This field is mutable and read by hashCode, so setting it on an instance already stored in a
     * hash set or map changes that instance's hash.
     */
    var seekLength: Long? = null
    var seekMethod: SeekMethod? = null

    // Seek details take part in equality, hashing and the text form.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlaybackInfo) return false
        if (videoLengthInMs != other.videoLengthInMs) return false
        if (currentLengthInMs != other.currentLengthInMs) return false
        if (isMute != other.isMute) return false
        // compareTo stays consistent with Float.hashCode: NaN equals NaN, while 0.0 and -0.0
        // differ.
        if (playbackSpeed.compareTo(other.playbackSpeed) != 0) return false
        if (seekLength != other.seekLength) return false
        if (seekMethod != other.seekMethod) return false
        return isPlaying == other.isPlaying
    }

    override fun hashCode(): Int {
        var result = videoLengthInMs.hashCode()
        result = result * 31 + currentLengthInMs.hashCode()
        result = result * 31 + isMute.hashCode()
        result = result * 31 + playbackSpeed.hashCode()
        result = result * 31 + (seekLength?.hashCode() ?: 0)
        result = result * 31 + (seekMethod?.hashCode() ?: 0)
        result = result * 31 + isPlaying.hashCode()
        return result
    }

    override fun toString(): String =
        "VideoPlaybackInfo(videoLengthInMs=$videoLengthInMs, currentLengthInMs=$currentLengthInMs, " +
            "isMute=$isMute, playbackSpeed=$playbackSpeed, seekLength=$seekLength, " +
            "seekMethod=$seekMethod, isPlaying=$isPlaying)"
}
