/*
 * Creates HtmlWebViewHolder instances, either with no JavaScript bridge and default options or
 * with the bridge and options passed through buildHolder.
 */
package app.feed.components

import web.bridge.WebAppBridge

class HtmlWebViewFactory : WebViewFactory() {

    /**
     * This path never supplies a bridge, so no JavaScript interface can be injected into holders
     * built here.
     */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        return HtmlWebViewHolder(
            viewBinding = viewBinding as WebViewBinding,
            javascriptCallback = null,
            configurationOptions = WebViewOptions.DEFAULT
        )
    }

    override fun buildHolder(
        viewBinding: WebViewBinding,
        javascriptCallback: WebAppBridge?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder {
        return HtmlWebViewHolder(viewBinding, javascriptCallback, configurationOptions)
    }
}
