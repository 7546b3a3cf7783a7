/*
 * Formats a video summary's duration in seconds as minutes and zero-padded seconds.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import java.util.concurrent.TimeUnit

/** The video length (duration, in seconds) as m:ss, or null when the summary has no duration. */
fun VideoSummary.getFormattedDuration(): String? {
    // For example, 125 seconds gives 2 minutes and 5 seconds, printed "2:05"; 3600 gives "60:00"
    // because hours are not split out.
    val seconds = duration ?: return null
    return String.format(
        "%d:%02d",
        TimeUnit.SECONDS.toMinutes(seconds),
        seconds % TimeUnit.MINUTES.toSeconds(1),
    )
}
