/*
 * Maps the link's target to an Intent, then starts it. Native links become an internal action
 * limited to this app's package. The two in-app web targets become deep-link intents built by
 * DeepLinks. Every other target uses a plain ACTION_VIEW.
 */
package links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.registry3.DeepLinks
import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.actions.data.WebPartialDeepLinkData

/**
 * Opens a link where its target says: an app deep link inside the app, a web page in the app's
 * full or partial web screen, anything else (a PDF, an external page) with the app the system
 * picks for the URL.
 */
fun launchLinkAction(context: Context, hyperlink: Hyperlink, source: String) {
    val intent = when (hyperlink.target) {
        HyperlinkTarget.APP_NATIVE ->
            Intent("com.valbeto.action.INTERNAL_DEEP_LINK", Uri.parse(hyperlink.url)).setPackage(context.packageName)

        HyperlinkTarget.APP_WEB ->
            DeepLinks.toIntent(context, WebFullDeepLinkData(hyperlink.url, source).toDeepLink())

        HyperlinkTarget.APP_INTERNAL_WEB_VIEW ->
            DeepLinks.toIntent(context, WebPartialDeepLinkData(hyperlink.url, source).toDeepLink())

        HyperlinkTarget.PDF,
        HyperlinkTarget.EXTERNAL_WEB,
        HyperlinkTarget.UNKNOWN,
        -> Intent(Intent.ACTION_VIEW, Uri.parse(hyperlink.url))
    }
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
    // context, or startActivity throws.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Only ActivityNotFoundException is caught, and the link is then dropped without feedback; any
    // other exception still propagates.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app on the device handles this link.
    }
}
