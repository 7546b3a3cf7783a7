/*
 * Drives WebNavigationClient with a recording WebViewCallbacks host under Robolectric.
 * shouldOverrideUrlLoading must take over mailto: and tel: links by starting ACTION_SENDTO or
 * ACTION_DIAL intents, which the test reads back from the activity's shadow. It must leave web
 * links, empty strings and calls without a WebView to the WebView itself. onPageStarted must call
 * the host's onReload once. An HTTP error must reach the host only when the failing request is the
 * page itself or a script whose host and the page's host contain one another.
 */
package web.bridge

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.webbridge.WebViewCallbacks
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-app web page: which links leave the WebView, and which load errors the host hears of. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebNavigationClientTest {

    private class Host : WebViewCallbacks {
        val errors = mutableListOf<Int?>()
        var reloads = 0
        override fun attachWebView(webView: WebView?) {}
        override fun onDismiss() {}
        override fun onReload() { reloads++ }
        /**
         * Forwarded errors arrive here as progress changes, so each entry is the value the client
         * passes; the last test expects null for every forwarded error.
         */
        override fun onProgressChanged(newProgress: Int?) { errors += newProgress }
    }

    /**
     * Holds only a URL; every other answer is a fixed value.
     */
    private class Request(private val uri: Uri) : WebResourceRequest {
        override fun getUrl(): Uri = uri
        override fun isForMainFrame(): Boolean = false
        override fun isRedirect(): Boolean = false
        override fun hasGesture(): Boolean = false
        override fun getMethod(): String = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * The WebView is built on this activity so that the intents the client starts show up in its
     * shadow, one per nextStartedActivity call.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    private val host = Host()
    private val client = WebNavigationClient(host)

    @Test
    fun mailAndPhoneLinksOpenTheirAppsAndPagesStayInTheWebView() {
        // The link's query is split into extras: the address goes into the EXTRA_EMAIL array, the
        // subject into EXTRA_SUBJECT, and the data is the bare "mailto:" URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:desk@example.com?subject=Hello"))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertArrayEquals(arrayOf("desk@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // With no cc in the link, EXTRA_CC is left out entirely rather than set to an empty array.
        assertFalse(mail.hasExtra(Intent.EXTRA_CC))

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+911234567890"))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+911234567890"), dial.data)

        // A false return leaves the load to the WebView. With a null WebView, even a tel: link is
        // not taken over, and the null below proves none of these three calls started an activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://news.example.com/story/1"))
        assertFalse(client.shouldOverrideUrlLoading(webView, ""))
        assertFalse(client.shouldOverrideUrlLoading(null, "tel:123"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun mailCopyRecipientIsAddedOnlyWhenGiven() {
        // A cc query parameter arrives as a one-element EXTRA_CC array.
        client.shouldOverrideUrlLoading(webView, "mailto:a@example.com?cc=b@example.com")
        val mail = shadowOf(activity).nextStartedActivity
        assertArrayEquals(arrayOf("b@example.com"), mail.getStringArrayExtra(Intent.EXTRA_CC))
    }

    @Test
    fun onlyErrorsOfThePageOrOfItsOwnScriptsReachTheHost() {
        // Each page start must call the host's onReload exactly once.
        client.onPageStarted(webView, "https://m.site.com/article/7", null)
        assertEquals(1, host.reloads)

        // the page itself
        client.onReceivedHttpError(webView, Request(Uri.parse("https://m.site.com/article/7")), null)
        // a script of the same domain (one host contains the other)
        client.onReceivedHttpError(webView, Request(Uri.parse("https://site.com/static/app.js")), null)
        // an image of the same domain, a script of another domain, no request at all
        client.onReceivedHttpError(webView, Request(Uri.parse("https://m.site.com/img/a.png")), null)
        client.onReceivedHttpError(webView, Request(Uri.parse("https://cdn.other.org/lib.js")), null)
        client.onReceivedHttpError(webView, null, null)

        // Two null entries, one for the page and one for the same-domain script; the image, the
        // foreign script and the null request add nothing.
        assertEquals(listOf<Int?>(null, null), host.errors)
    }
}
