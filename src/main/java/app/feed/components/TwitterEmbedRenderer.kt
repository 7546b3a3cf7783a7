/*
 * Renders a tweet embed by loading the component's HTML text into a WebView with twitter.com as
 * its base URL, so relative URLs in that HTML resolve against that site.
 */
package app.feed.components

import android.webkit.WebView
import android.webkit.WebViewClient
import app.uicomponents.models.ExtendedModel
import com.valbeto.libraries.uicomponents.models.TwitterUiComponent
import web.bridge.DefaultWebViewClient

class TwitterEmbedRenderer(binding: WebViewBinding, configurationOptions: WebViewOptions): WebViewHolder(binding, configurationOptions) {
    /**
     * The page callback is wrapped in WebViewCallback and handed to DefaultWebViewClient.
     */
    override fun createWebViewClient(webView: WebView, callback: (WebView) -> Unit): WebViewClient {
        return DefaultWebViewClient(WebViewCallback(callback))
    }

    /**
     * The component must be a TwitterUiComponent or the cast throws.
     */
    override fun loadContent(webView: WebView, uiComponent: ExtendedModel) {
        webView.loadDataWithBaseURL(
            "https://twitter.com",
            (uiComponent as TwitterUiComponent).text,
            "text/html; charset=utf-8",
            "UTF-8",
            ""
        )
    }

    companion object: TwitterEmbedFactory()
}
