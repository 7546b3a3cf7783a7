/*
 * Carries saved web view heights to holders; DEFAULT has none, so its rows start without a stored
 * height.
 */
package app.feed.components

import android.os.Bundle

/**
 * Options of the embedded web view holders: extraInfo keeps the measured content heights, keyed by
 * the component's hash, so a rebound row can take its height before the page loads.
 */
class WebViewOptions(extraInfo: Bundle? = null) {
    val savedHeights: Bundle? = extraInfo

    companion object {
        val DEFAULT = WebViewOptions()
    }
}
