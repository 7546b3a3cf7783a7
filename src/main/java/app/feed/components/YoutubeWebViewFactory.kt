/*
 * Creates YoutubeWebViewHolder instances; the JavaScript bridge argument is ignored in both paths.
 */
package app.feed.components

import web.bridge.WebAppBridge

class YoutubeWebViewFactory : WebViewFactory() {

    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        // This path always uses the default WebView options.
        return YoutubeWebViewHolder(viewBinding as WebViewBinding, WebViewOptions.DEFAULT)
    }

    override fun buildHolder(
        viewBinding: WebViewBinding,
        javascriptCallback: WebAppBridge?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder {
        return YoutubeWebViewHolder(viewBinding, configurationOptions)
    }
}
