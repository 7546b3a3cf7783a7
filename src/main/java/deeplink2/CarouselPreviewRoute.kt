package deeplink2

import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Carries the screen info and deep-link payload needed to open the carousel preview, and reports
 * the gallery (FullImageGalleryFragment) as consumed: timed from onGalleryOpened to
 * onGalleryClosed, with how far the pages were scrolled.
 */
class CarouselPreviewRoute(
    val screenInfo: ScreenInfo,
    val deepLinkData: CarouselPreviewDeepLinkData,
) {
    /** When the gallery last came on screen (elapsed realtime ms), or -1 before that. */
    var openedAtMillis: Long = -1L
        private set

    fun onGalleryOpened() {
        openedAtMillis = android.os.SystemClock.elapsedRealtime()
    }

    /**
     * [scrollDepth] is the percent of pages reached at the last page selected (-1 when none was).
     */
    fun onGalleryClosed(scrollDepth: Int) {
        val data = deepLinkData
        TrackingManager.trackEvent(
            "Article Carousel Consumed",
            mapOf(
                "Source" to screenInfo.prev,
                "Source Section" to screenInfo.section,
                "Content ID" to data.contentId,
                "Content Category" to data.categoryName,
                "Content Type" to "Image",
                "Content Title" to data.contentTitle,
                "Published Datetime" to data.publishedDateTime,
                "Author Name" to data.authorName,
                "Scroll Depth" to scrollDepth,
                "Time Spent" to if (openedAtMillis < 0) 0L else android.os.SystemClock.elapsedRealtime() - openedAtMillis,
            ),
            TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false),
        )
    }
}
