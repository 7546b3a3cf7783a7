/*
 * Base factory for WebView holders. All of them use the view_web layout and view type 3. It finds
 * the WebView, applies night-mode handling before any holder sees it, and leaves the holder class
 * to subclasses through buildHolder. inflateHolder is the path that lets callers pass a JavaScript
 * bridge and options, which the generic createViewHolder cannot.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import web.bridge.WebAppBridge

abstract class WebViewFactory : ViewHolderFactory(R.layout.view_web, 3) {
    /**
     * Final so every WebView binding gets night-mode handling the same way.
     */
    final override fun createViewBinding(itemView: View): ViewProvider {
        val webView = itemView.findViewById<WebView>(R.id.webView)
        WebViewNightMode.apply(webView)
        return WebViewBinding(itemView, webView)
    }

    abstract fun buildHolder(
        viewBinding: WebViewBinding,
        javascriptCallback: WebAppBridge?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder

    fun inflateHolder(
        parent: ViewGroup,
        javascriptCallback: WebAppBridge?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder {
        // Repeats the createViewBinding steps by hand, then passes the caller's bridge and options
        // on.
        val view = parent.inflateTypedBinding(R.layout.view_web)
        val webView = view.findViewById<WebView>(R.id.webView)
        WebViewNightMode.apply(webView)
        val viewBinding = WebViewBinding(view, webView)
        return buildHolder(viewBinding, javascriptCallback, configurationOptions)
    }
}
