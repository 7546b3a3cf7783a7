/*
 * Builds TwitterEmbedRenderer holders; the generic createViewHolder path supplies
 * WebViewOptions.DEFAULT, while buildHolder passes the caller's options through.
 */
package app.feed.components

import web.bridge.WebAppBridge

open class TwitterEmbedFactory: WebViewFactory() {
    override fun buildHolder(
        binding: WebViewBinding,
        bridge: WebAppBridge?,
        configurationOptions: WebViewOptions,
    ): WebViewHolder {
        return TwitterEmbedRenderer(binding, configurationOptions)
    }

    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        return TwitterEmbedRenderer(
            viewBinding as WebViewBinding,
            WebViewOptions.DEFAULT
        )
    }
}
