package app.feed.components

import android.webkit.WebView
import android.webkit.WebViewClient
import app.uicomponents.models.ExtendedModel
import com.valbeto.features.newsfeed.feed.ui.UiStateObserver
import com.valbeto.libraries.uicomponents.models.InstagramUiComponent
import web.bridge.WebViewClientAdapter

class InstagramWebRenderer(
    viewBinding: WebViewBinding,
    configurationOptions:
    WebViewOptions
) :
    WebViewHolder(viewBinding, configurationOptions) {
    override fun createWebViewClient(
        view: WebView,
        observer: UiStateObserver
    ): WebViewClient {
        return WebViewClientAdapter(WebViewCallback(observer))
    }

    override fun loadContent(webView: WebView, uiComponent: ExtendedModel) {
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
