/*
 * Pairs a row view with its WebView for WebViewHolder subclasses.
 */
package app.feed.components

import android.view.View
import android.webkit.WebView

data class WebViewBinding(
    override val itemView: View,
    val webView: WebView,
) : ViewProvider {
    override fun toString(): String = "ViewBinding(itemView=$itemView, webView=$webView)"
}
