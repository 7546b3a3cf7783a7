/*
 * Checks RateLimiter against Robolectric's shadow system clock, which moves only when a test
 * advances it, and checks UrlUtils' scheme and host helpers on plain strings. Each limiter key
 * keeps its own window, so fetching one key never blocks another.
 */
package app.core

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Rules the fetching and web-link jobs rest on: the per-key fetch window and the url helpers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRulesTest {

    @Test
    fun aKeyIsFetchedAgainOnlyAfterItsWindowHasPassed() {
        val limiter = RateLimiter()

        assertTrue(limiter.shouldFetch(1_000, "feed"))
        assertFalse(limiter.shouldFetch(1_000, "feed"))
        assertTrue(limiter.shouldFetch(1_000, "city"))

        // Exactly 1,000 ms later the window has not yet passed; one more millisecond opens it, so
        // a key may fetch again only after strictly more than the window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1_000))
        assertFalse(limiter.shouldFetch(1_000, "feed"))
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        assertTrue(limiter.shouldFetch(1_000, "feed"))
        // A granted fetch restarts that key's window at once.
        assertFalse(limiter.shouldFetch(1_000, "feed"))
    }

    @Test
    fun urlsWithoutASchemeGetHttpButLocalOnesAreKept() {
        assertEquals("https://news.example/a", UrlUtils.ensureScheme("https://news.example/a"))
        assertEquals("http://news.example/a", UrlUtils.ensureScheme("news.example/a"))
        // file and content URLs keep their scheme; only a string with no scheme gets http
        // prepended.
        assertEquals("file:///sdcard/page.html", UrlUtils.ensureScheme("file:///sdcard/page.html"))
        assertEquals("content://app.files/1", UrlUtils.ensureScheme("content://app.files/1"))
    }

    @Test
    fun onlyTheHostDecidesWhetherTwoUrlsShareASite() {
        // Scheme, port, path and query all differ here yet the host matches, while a www prefix
        // counts as a different host and null never matches.
        assertTrue(UrlUtils.isSameHost("https://news.example/a", "http://news.example:8080/b?c=1"))
        assertFalse(UrlUtils.isSameHost("https://news.example/a", "https://www.news.example/a"))
        assertFalse(UrlUtils.isSameHost("https://news.example/a", null))
        // A path starting with a slash is appended to the fixed site base.
        assertEquals("https://www.site.example/epaper", UrlUtils.buildSiteUrl("/epaper"))
    }
}
