/*
 * Chooses between a browser Custom Tab and the in-app web screen, based on whether any installed
 * browser offers the Custom Tabs service.
 */
package customtab

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.valbeto.library.web.ui.WebViewFallbackActivity

/**
 * Opens the URL in a Custom Tab of the user's browser, or, with no browser that shows custom tabs,
 * in the app's own web screen (WebViewFallbackActivity); source names the screen that asked.
 */
fun launchCustomTabUrl(context: Context, url: String, source: String) {
    // With a null package list, getPackageName returns null when no installed browser supports
    // Custom Tabs.
    if (CustomTabsClient.getPackageName(context, null) == null) {
        context.startActivity(Intent(context, WebViewFallbackActivity::class.java).putExtra(WebViewFallbackActivity.EXTRA_URL, url))
    } else {
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    }
}
