/*
 * Minutes are not capped at 60: 3725 seconds give "62:05".
 */
package mediautils

import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import java.util.concurrent.TimeUnit

/**
 * The video's length as minutes:seconds, its duration read as seconds (as the feed's gallery
 * videos read theirs): 125 gives "2:05"; null when the video carries no duration.
 */
val VideoUiComponent.videoDuration: String?
    get() = duration?.let {
        // String.format uses the default locale, so the digits follow that locale.
        String.format(
            "%d:%02d",
            TimeUnit.SECONDS.toMinutes(it),
            it % TimeUnit.MINUTES.toSeconds(1),
        )
    }
