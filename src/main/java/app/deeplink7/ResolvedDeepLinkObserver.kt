/*
 * Observes the view model's deep-link events and turns each one into a launch of the main screen.
 * The launch intent comes from NavHelpers.createDeepLinkIntent. It gets three fixed extras first
 * and then the resolved link's own extras. After starting it, the activity swaps its own intent
 * for a fixed link and finishes itself, so handling an event always ends this activity.
 */
package app.deeplink7

import android.os.Parcelable
import androidx.lifecycle.Observer
import app.base.Event
import app.nav.util.NavHelpers
import app.registry3.DeepLinks
import java.io.Serializable
import logging.LoggerHolder

/**
 * Opens a resolved deep link in the main screen and closes the deep-link activity. (The kind 18
 * observer of the R8-merged app.webbridge.AdapterEventListener.)
 */
class ResolvedDeepLinkObserver(private val activity: BaseDeepLinkActivity) : Observer<Event<ResolvedDeepLink?>?> {

    /**
     * Any event whose content comes back null leaves the activity as it is: nothing is started and
     * it does not finish.
     */
    override fun onChanged(value: Event<ResolvedDeepLink?>?) {
        val event = value ?: return
        val resolvedDeepLink = event.getContentIfNotHandled() ?: return
        // The log message is built only when at least one logging target exists.
        val logger = LoggerHolder.instance
        if (LoggerHolder.targets.isNotEmpty()) {
            logger.log(2, null, "handleIntent  $event , resolvedDeepLink ->$resolvedDeepLink ")
        }
        // The target screen is chosen only from the resolved link; the extras below change what it
        // receives, not where it goes.
        val intent = NavHelpers.createDeepLinkIntent(activity, resolvedDeepLink.deepLink)
        // These three extras are always set, even when the resolved link carries no extras of
        // its own.
        intent.putExtra("extra_from_external_deeplink", resolvedDeepLink.fromExternalDeepLink)
        intent.putExtra("extra_clear_nav_graph", resolvedDeepLink.clearNavGraph)
        // The sub-nav source is copied from the intent that started this activity. getStringExtra
        // gives null when that intent lacks it, and the null is put as it is.
        intent.putExtra(
            "extra_sub_internal_nav_source",
            activity.intent.getStringExtra("extra_sub_internal_nav_source")
        )
        val extras = resolvedDeepLink.extras
        if (extras != null) {
            // Copy each extra with the putExtra overload that fits its runtime type; values of no
            // such type are dropped. The primitive checks come before Serializable, which boxed
            // primitives also are.
            for (entry in extras.entries) {
                val key = entry.key
                // Only the first matching branch runs. For example, an Int 5 goes through the Int
                // overload, and a plain object that is neither Serializable nor Parcelable matches
                // no branch and is skipped.
                when (val extraValue = entry.value) {
                    is String -> intent.putExtra(key, extraValue)
                    is Int -> intent.putExtra(key, extraValue)
                    is Boolean -> intent.putExtra(key, extraValue)
                    is Float -> intent.putExtra(key, extraValue)
                    is Double -> intent.putExtra(key, extraValue)
                    is Char -> intent.putExtra(key, extraValue)
                    is Byte -> intent.putExtra(key, extraValue)
                    is Short -> intent.putExtra(key, extraValue)
                    is Long -> intent.putExtra(key, extraValue)
                    is Serializable -> intent.putExtra(key, extraValue)
                    is Parcelable -> intent.putExtra(key, extraValue)
                }
            }
        }
        // Start the target first, then replace this activity's intent, then finish: a relaunch
        // from recents then resolves the reopenfromrecent link rather than replaying this one.
        activity.startActivity(intent)
        activity.intent = NavHelpers.createDeepLinkIntent(activity, DeepLinks.deepLinkOf("reopenfromrecent"))
        // Finishing comes last, after the intent swap, so the activity closes with the replacement
        // intent already set.
        activity.finish()
    }
}
