/*
 * Shows a component's embed markup in a WebView. It wraps the text in a minimal document whose
 * style stretches iframes to full width and clears their fixed height, then loads it as Base64
 * data. The client reports page load back to WebViewHolder so heights can be saved.
 */
package app.feed.components

import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import app.uicomponents.models.ExtendedModel
import com.valbeto.libraries.uicomponents.models.YoutubeUiComponent
import web.bridge.DefaultWebViewClient

class YoutubeWebViewHolder(
    viewBinding: WebViewBinding,
    configurationOptions: WebViewOptions
) :
    WebViewHolder(viewBinding, configurationOptions) {


    /**
     * A model that is not a YoutubeUiComponent throws ClassCastException.
     */
    override fun loadContent(webView: WebView, uiComponent: ExtendedModel) {
        uiComponent as YoutubeUiComponent
        webView.loadData(
            """
        <html>
            <head>
                <style action="text/css">iframe{ width:100% !important; height: unset !important; }</style>
            </head>
            <body>
                ${uiComponent.text}
            </body>
        </html>
        """.trimIndent().let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_PADDING) },
            "text/html; charset=utf-8",
            "base64"
        )
    }

    override fun createWebViewClient(
        webView: WebView,
        observer: (WebView) -> Unit,
    ): WebViewClient {

        // Passes on the WebView given by the client callback, which WebViewHolder uses to post its
        // height task.
        return DefaultWebViewClient { view -> observer(view) }
    }

    /**
     * YoutubeWebViewHolder Factory
     */
    companion object {
        val factory = YoutubeWebViewFactory()
    }
}
