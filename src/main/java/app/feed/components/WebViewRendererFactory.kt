package app.feed.components

import web.bridge.WebBridge

class WebViewRendererFactory :
    WebViewFactory<InstagramWebRenderer>() {
    override fun createHolder(viewBinding: WebViewBinding): InstagramWebRenderer =
        InstagramWebRenderer(
            viewBinding,
            WebViewOptions.DEFAULT
        )

    override fun buildHolder(
        viewBinding: WebViewBinding,
        bridge: WebBridge,
        configurationOptions: WebViewOptions
    ): InstagramWebRenderer =
        InstagramWebRenderer(
            viewBinding,
            configurationOptions
        )
}
