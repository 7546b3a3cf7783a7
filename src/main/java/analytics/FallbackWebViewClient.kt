package analytics

import android.app.Activity
import android.webkit.WebViewClient

/**
 * The web client of the fallback web screen (its activity): a page and the links it opens load
 * in the screen's own web view rather than in a browser.
 */
class FallbackWebViewClient(val activity: Activity) : WebViewClient()
