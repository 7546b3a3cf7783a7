/*
 * Companion factory that produces InstagramWebRenderer holders from either entry point.
 */
package app.feed.components

import web.bridge.WebAppBridge

open class WebViewRendererFactory :
    WebViewFactory() {
    /**
     * Applies WebViewOptions.DEFAULT. The provider must be a WebViewBinding, or the cast throws
     * ClassCastException.
     */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder =
        InstagramWebRenderer(
            viewBinding as WebViewBinding,
            WebViewOptions.DEFAULT
        )

    override fun buildHolder(
        viewBinding: WebViewBinding,
        bridge: WebAppBridge?,
        configurationOptions: WebViewOptions
    ): InstagramWebRenderer =
        InstagramWebRenderer(
            viewBinding,
            configurationOptions
        )
}
