package customtab

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens the URL in a Custom Tab of the user's browser; source names the screen that asked.
 */
fun launchCustomTabUrl(context: Context, url: String, source: String) {
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
}
