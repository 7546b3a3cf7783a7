package app.feed.components

import android.view.View
import android.webkit.WebView

data class WebViewBinding(
    override val view: View,
    val webView: WebView,
) : ViewProvider {
    override fun toString(): String = "ViewBinding(itemView=$view, webView=$webView)"
}
