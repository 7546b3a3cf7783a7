/*
 * Handles clicks on the blocker screen, with the behaviour chosen by `action`. Action 0 only
 * finishes the activity. Any other value opens this package's store listing, falling back to the
 * web page when the market link fails, and then records an interaction event.
 */
package app.blocker

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.tracking.TrackingManager
import com.valbeto.features.blockerscreen.ui.BlockerScreenActivity

class BlockerScreenClickListener(
    val activity: BlockerScreenActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {
            0 -> {
                // Finishing the activity is all this action does, and it records no event.
                activity.finish()
            }
            else -> {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${activity.applicationContext.packageName}")
                    )
                    // NEW_TASK opens the store in its own task rather than on top of the blocker
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(activity, intent, null)
                } catch (exP: Exception) {
                    // No store app could handle the market link, fall back to the web store page
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "http://play.google.com/store/apps/details?id=${activity.applicationContext.packageName}"
                        )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(activity, intent, null)
                }
                // Tracking runs after either launch path. If the fallback launch also throws, the
                // exception escapes and nothing is tracked.
                activity.viewModel.apply {
                    val source = screenInfo.current
                    TrackingManager.trackEvent(
                        "App Update Blocker Screen Interacted",
                        mapOf("Source" to source),
                        blockerScreenTelemetry.trackers
                    )
                }
            }
        }

    }
}
