package app.feed.components

import web.bridge.WebBridgeDelegate

class YoutubeWebViewFactory : WebViewFactory() {

    override fun createHolderFor(viewProvider: ViewProvider): BaseViewHolder {
        viewProvider as WebViewBinding
        return YoutubeWebViewHolder(viewProvider, WebViewOptions.DEFAULT)
    }

    override fun buildHolder(
        viewBinding: WebViewBinding,
        javascriptCallback: WebBridgeDelegate?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder {
        return YoutubeWebViewHolder(viewBinding, configurationOptions)
    }
}
