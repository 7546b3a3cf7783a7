/*
 * Receives two callbacks for the main activity and passes each on through the activity's view
 * model. A fragment result is logged and then handed to the view model's child-result handling. A
 * deferred app link fetched by the Facebook SDK is reported as a tech tracking event, using the
 * tracker's options.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.logging.AppLog
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.ui.MainActivity
import com.facebook.applinks.AppLinkData

class DeepLinkResultHandler(val activity: MainActivity) : FragmentResultListener, AppLinkData.CompletionHandler {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        with(activity) {
            if (AppLog.trees.isNotEmpty()) {
                AppLog.forest.log(2, null, "HOME RESULT : child")
            }
            viewModel.handleChildResult()
        }
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        if (appLinkData != null) {
            val viewModel = activity.viewModel
            val appLink = appLinkData.appLinkData.toString()
            val argumentBundle: Bundle? = appLinkData.argumentBundle
            // When no argument bundle came with the link, Kotlin's nullable toString gives the
            // text "null", so that text becomes the only argument chunk.
            val arguments = argumentBundle.toString()
            val tracker = viewModel.techTracker
            // Property values are split into chunks of at most 254 characters
            val appLinkChunks = appLink.chunked(254)
            // For example, a 600-character link splits into chunks of 254, 254 and 92, and the
            // list of chunks becomes the property value.
            val argumentChunks = arguments.chunked(254)
            TrackingManager.instance.trackEvent(
                "Tech Log Resolution",
                mapOf(
                    "Tech Event Name" to "facebookAppLinkReceivedEvent",
                    "Tech Property 1" to appLinkChunks,
                    "Tech Property 2" to argumentChunks,
                ),
                tracker.trackingOptions as TrackingOptions,
            )
        }
    }
}
