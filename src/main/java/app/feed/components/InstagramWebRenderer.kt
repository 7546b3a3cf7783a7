/*
 * Shows an Instagram embed in a WebView by wrapping the component's text in a minimal HTML page.
 * The client forwards callbacks to the holder's observer through a WebViewCallback.
 */
package app.feed.components

import android.webkit.WebView
import android.webkit.WebViewClient
import app.uicomponents.models.ExtendedModel
import com.valbeto.libraries.uicomponents.models.InstagramUiComponent
import web.bridge.DefaultWebViewClient

class InstagramWebRenderer(
    viewBinding: WebViewBinding,
    configurationOptions:
    WebViewOptions
) :
    WebViewHolder(viewBinding, configurationOptions) {
    override fun createWebViewClient(
        view: WebView,
        observer: (WebView) -> Unit
    ): WebViewClient {
        return DefaultWebViewClient(WebViewCallback(observer))
    }

    override fun loadContent(webView: WebView, uiComponent: ExtendedModel) {
        // With the Instagram base URL, relative URLs in the embed resolve against that origin. The
        // style rule removes any min-width on .instagram-media elements so the embed can shrink to
        // the view.
        webView.loadDataWithBaseURL(
            "https://instagram.com",
            """
        <html>
            <head>
                <style action="text/css">.instagram-media{ min-width: unset !important; }</style>
            </head>                                                                           
            <body>
                ${(uiComponent as InstagramUiComponent).text}
            </body>
        </html>
        """.trimIndent(),
            "text/html; charset=utf-8",
            "UTF-8",
            ""
        )
    }

    companion object : WebViewRendererFactory()

}
