/*
 * Formats a video summary's duration, given in seconds, as minutes and seconds text.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui

import java.util.concurrent.TimeUnit

fun VideoSummaryData.videoDuration(): String? {
    if (duration == null) return null
    // 125 seconds gives 2:05 and 3600 gives 60:00, as there is no hour field.
    return String.format(
        "%d:%02d",
        TimeUnit.SECONDS.toMinutes(duration),
        TimeUnit.SECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1)
    )
}
