package app.feed.components

import web.bridge.WebBridgeDelegate

class HtmlWebViewFactory : WebViewFactory() {

    override fun createHolderFor(viewProvider: ViewProvider): BaseViewHolder {
        viewProvider as WebViewBinding
        return HtmlWebViewHolder(
            viewBinding = viewProvider,
            javascriptCallback = null,
            configurationOptions = WebViewOptions.DEFAULT
        )
    }

    override fun buildHolder(
        viewBinding: WebViewBinding,
        javascriptCallback: WebBridgeDelegate?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder {
        return HtmlWebViewHolder(viewBinding, javascriptCallback, configurationOptions)
    }
}
