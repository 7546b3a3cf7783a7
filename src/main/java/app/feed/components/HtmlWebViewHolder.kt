package app.feed.components

import android.util.TypedValue
import android.webkit.WebView
import android.webkit.WebViewClient
import app.uicomponents.models.ExtendedModel
import com.valbeto.libraries.uicomponents.models.HtmlUiComponent
import web.bridge.WebBridgeDelegate
import web.bridge.WebInterfaceDelegate
import web.bridge.WebNavigationClient

class HtmlWebViewHolder(
    viewBinding: WebViewBinding,
    private val javascriptCallback: WebBridgeDelegate?,
    configurationOptions: WebViewOptions,
) : WebViewHolder(viewBinding, configurationOptions) {

    private var hasInjectedInterface = false

    override fun createWebViewClient(
        webView: WebView,
        observer: (WebView) -> Unit,
    ): WebViewClient {
        return WebNavigationClient { observer(webView) }
    }

    override fun loadContent(webView: WebView, uiComponent: ExtendedModel) {
        uiComponent as HtmlUiComponent
        if (!hasInjectedInterface && uiComponent.bridgeSupported && (uiComponent.text.contains("site-one.example") || uiComponent.text.contains(
                "site-two.example"
            ))
        ) {
            hasInjectedInterface = true
            javascriptCallback?.let {
                webView.addJavascriptInterface(WebInterfaceDelegate(it), "AndroidInterface")
            }
        }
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
        """.trimIndent(),
            "text/html; charset=utf-8",
            "UTF-8"
        )
    }

    init {
        viewBinding.webView.settings.apply {
            val context = requireNotNull(viewBinding.view.context)
            // scales the content relative to a 16dp base text size
            textZoom = getTextSizeFromAttr(R.attr.myTextSize, context) * 100 /
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    context.resources.displayMetrics
                ).toInt()
        }
        viewBinding.webView.isVerticalScrollBarEnabled = false
    }

    /**
     * HtmlWebViewHolder Factory
     */
    companion object {
        val factory = HtmlWebViewFactory()
    }
}
