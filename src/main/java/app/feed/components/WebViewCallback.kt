/*
 * A function object that passes each WebView it receives to the wrapped action.
 */
package app.feed.components

import android.webkit.WebView

class WebViewCallback(val action: (WebView) -> Unit) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        action(view)
    }
}
