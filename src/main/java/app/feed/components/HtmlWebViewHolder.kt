/*
 * Shows a component's HTML text in a WebView. It wraps the text in a minimal document,
 * Base64-encodes it and loads it as data. For bridge-supported content that mentions either of two
 * hosts, it exposes a JavaScript interface once per holder. It also sets the text zoom so page
 * text follows the app's text size attribute.
 */
package app.feed.components

import com.valbeto.R
import android.util.Base64
import android.util.TypedValue
import android.webkit.WebView
import android.webkit.WebViewClient
import app.uicomponents.models.ExtendedModel
import com.valbeto.libraries.uicomponents.models.HtmlUiComponent
import web.bridge.DefaultWebViewClient
import web.bridge.WebAppBridge
import web.bridge.WebInterfaceDelegate
import tasks.util.TaskUtils

class HtmlWebViewHolder(
    viewBinding: WebViewBinding,
    private val javascriptCallback: WebAppBridge?,
    configurationOptions: WebViewOptions,
) : WebViewHolder(viewBinding, configurationOptions) {

    /**
     * Once true, it stays true for the holder's lifetime, so later components never add the
     * interface again.
     */
    private var hasInjectedInterface = false

    override fun createWebViewClient(
        webView: WebView,
        observer: (WebView) -> Unit,
    ): WebViewClient {
        return DefaultWebViewClient { observer(webView) }
    }

    override fun loadContent(webView: WebView, uiComponent: ExtendedModel) {
        uiComponent as HtmlUiComponent
        // All three must hold: no earlier injection, bridgeSupported set, and the text containing
        // one of the two host strings.
        if (!hasInjectedInterface && uiComponent.bridgeSupported && (uiComponent.text.contains("site-one.example") || uiComponent.text.contains(
                "site-two.example"
            ))
        ) {
            // The flag is set even when javascriptCallback is null, so injection is not retried on
            // later binds.
            hasInjectedInterface = true
            javascriptCallback?.let {
                // Page scripts reach the delegate under the global name AndroidInterface.
                webView.addJavascriptInterface(WebInterfaceDelegate(it), "AndroidInterface")
            }
        }
        // The wrapper forces tables to full width; the document is sent as Base64 without padding.
        webView.loadData(
            """
        <html>
            <head>
                <style action="text/css">table{ width:100% !important;}</style>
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

    init {
        viewBinding.webView.settings.apply {
            val context = requireNotNull(viewBinding.itemView.context)
            // scales the content relative to a 16dp base text size
            textZoom = TaskUtils.getTextSizeFromAttr(R.attr.myTextSize, context).toInt() * 100 /
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    context.resources.displayMetrics
                ).toInt()
        }
        // Runs after the superclass init, which has already set the client and enabled JavaScript.
        viewBinding.webView.isVerticalScrollBarEnabled = false
    }

    /**
     * HtmlWebViewHolder Factory
     */
    companion object {
        val factory = HtmlWebViewFactory()
    }
}
