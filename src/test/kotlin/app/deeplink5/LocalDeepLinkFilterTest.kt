/*
 * Calls LocalDeepLinkFilter.matches on parsed Uris. For a match it looks up the link's last path
 * segment in DeepLinkTable.routes to show the in-app target the link resolves to.
 */
package app.deeplink5

import android.app.Application
import android.net.Uri
import app.deeplink6.DeepLinkTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A web link with a "localuri" segment is resolved on the device through the route table,
 * every other web link goes to the server, and links of other schemes are not web links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDeepLinkFilterTest {

    private val filter = LocalDeepLinkFilter()

    @Test
    fun aLocalWebLinkIsResolvedThroughTheRouteTable() {
        val link = Uri.parse("https://www.example.com/localuri/news-detail?storyId=42")

        assertTrue(filter.matches(link))
        // routes is cast to a String-to-String map so the segment can index it, and the cast is
        // unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val routes = DeepLinkTable.routes as Map<String, String>
        // The query string is not part of lastPathSegment, which is news-detail, so storyId plays
        // no part in the lookup.
        assertEquals("newsapp://news/detail/", routes[link.lastPathSegment])
    }

    @Test
    fun onlyWebLinksWithTheLocalSegmentAreLocal() {
        assertTrue(filter.matches(Uri.parse("http://www.example.com/app/localuri/newsfeed")))
        // The segment must be exactly localuri, so the hyphenated local-uri does not match.
        assertFalse(filter.matches(Uri.parse("https://www.example.com/news/local-uri/42")))
        // Here localuri is the host, not a path segment, and the scheme is not http or https.
        assertFalse(filter.matches(Uri.parse("dbapp://localuri/newsfeed")))
        // localuri appears only inside a query value, which is not a path segment.
        assertFalse(filter.matches(Uri.parse("dbbranch://open?link=localuri")))
    }
}
