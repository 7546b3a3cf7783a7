package app.feed.components

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bumptech.glide.d_2
import web.bridge.WebBridgeDelegate

abstract class WebViewFactory : ViewHolderFactory(R.layout.view_web, 3) {
    final override fun createViewProvider(view: View): ViewProvider {
        val webView = view.findViewById<WebView>(R.id.webView)
        d_2.t(webView)
        return WebViewBinding(view, webView)
    }

    abstract fun buildHolder(
        viewBinding: WebViewBinding,
        javascriptCallback: WebBridgeDelegate?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder

    fun inflateHolder(
        parent: ViewGroup,
        javascriptCallback: WebBridgeDelegate?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder {
        val view = parent.inflate(R.layout.view_web)
        val webView = view.findViewById<WebView>(R.id.webView)
        d_2.t(webView)
        val viewBinding = WebViewBinding(view, webView)
        return buildHolder(viewBinding, javascriptCallback, configurationOptions)
    }
}
