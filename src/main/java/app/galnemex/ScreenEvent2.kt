/*
 * VideoEvent whose type is always SPEED_MENU_OPENED, so instances differ only in their optional
 * playback snapshot.
 */
package app.galnemex

import galnemex.VideoEvent

class ScreenEvent2(
    val playbackInfo: VideoPlaybackInfo?,
): VideoEvent() {
    val type = DisplayMode.SPEED_MENU_OPENED

    // The type is fixed, so only the playback info decides equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenEvent2) return false
        return playbackInfo == other.playbackInfo
    }

    /**
     * Folding in the constant type keeps hashing consistent with equals, because equal instances
     * share the same type.
     */
    override fun hashCode(): Int = type.hashCode() * 31 + (playbackInfo?.hashCode() ?: 0)

    override fun toString(): String = "Screen(type=$type, playbackInfo=$playbackInfo)"
}
