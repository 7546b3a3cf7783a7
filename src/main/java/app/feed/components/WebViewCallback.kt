package app.feed.components

import android.webkit.WebView
import com.valbeto.features.newsfeed.feed.ui.UiStateObserver

class WebViewCallback(val action: UiStateObserver) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        action(view)
    }
}
