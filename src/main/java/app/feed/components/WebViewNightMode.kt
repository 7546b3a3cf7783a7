/*
 * Matches a web view's forced-dark setting to its context's night mode; the mode is read once per
 * call, so call it again after a configuration change.
 */
package app.feed.components

import android.content.res.Configuration
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Renders a web view's content dark while the app shows its night theme, and light otherwise.
 */
object WebViewNightMode {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun apply(webView: WebView) {
        // forceDark exists from API 29; on older devices nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Masking keeps only the night bits, so other uiMode bits never affect the result.
            val night = (webView.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            webView.settings.forceDark = if (night) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
        }
    }
}
