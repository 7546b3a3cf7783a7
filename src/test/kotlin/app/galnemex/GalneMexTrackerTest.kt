/*
 * Pins the event names that GalneMexTracker derives from a screen code, an autoplay flag and an
 * optional gallery id. On screen 0, a gallery id gives the gallery names. Without an id, the
 * article names split by autoplay. Screens 1 and 2 get the plain names.
 */
package app.galnemex

import org.junit.Assert.assertEquals
import org.junit.Test

/** Video analytics name the consumed and autoplay events by screen and play mode. */
class GalneMexTrackerTest {

    @Test
    fun galleryVideosAreNamedBeforeAutoplayOnTheArticleScreen() {
        assertEquals("Gallery Video Consumed", GalneMexTracker.consumedEventName(0, true, 42L))
        assertEquals("Gallery Video", GalneMexTracker.autoplayEventName(0, true, 42L))
    }

    @Test
    fun articleVideosSplitByAutoplay() {
        assertEquals("Article Inline Video Consumed", GalneMexTracker.consumedEventName(0, true, null))
        assertEquals("Article Preview Video Consumed", GalneMexTracker.consumedEventName(0, false, null))
        assertEquals("Article Inline Video", GalneMexTracker.autoplayEventName(0, true, null))
        assertEquals("Article Preview Video", GalneMexTracker.autoplayEventName(0, false, null))
    }

    @Test
    fun otherScreensUseThePlainVideoNames() {
        // A gallery id and an autoplay flag are both given here, yet screen 1 still gets the plain
        // name.
        assertEquals("Video Consumed", GalneMexTracker.consumedEventName(1, true, 42L))
        assertEquals("Video Autoplay", GalneMexTracker.autoplayEventName(2, false, null))
    }
}
