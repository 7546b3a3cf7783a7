/*
 * Formats a video's duration for display as minutes and zero-padded seconds.
 */
package com.valbeto.libraries.uicomponents.models

import java.util.concurrent.TimeUnit

/**
 * The video's duration in seconds as minutes:seconds, without wrapping at hours: 125 gives "2:05",
 * 3725 gives "62:05". A null duration gives null.
 */
fun VideoUiComponent.formatDuration(): String? {
    return duration?.let {
        val duration: Long = it.toLong()
        // Minutes come from whole-minute truncation and seconds from the remainder by 60: 59 gives
        // "0:59", 60 gives "1:00".
        String.format(
            "%d:%02d",
            TimeUnit.SECONDS.toMinutes(duration),
            TimeUnit.SECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1),
        )
    }
}
