/*
 * Reacts to a flexible in-app update flow. It shows progress and install prompts through
 * snackbarShower and records the click event on the shared UpdatePromptTracker. It hands failures
 * and dismissals to onDismiss.
 */
package app.main

import androidx.activity.result.ActivityResultRegistry
import app.tracking.TrackingManager
import app.update.listener.UpdateFlowListener
import app.update.UpdateIntentSet
import app.update.tracking.UpdatePromptTracker
import com.valbeto.ui.MainActivity

class FlexibleUpdateListener(
    private val activity: MainActivity,
    private val onDismiss: () -> Unit,
    private val snackbarShower: (String, String?, (() -> Unit)?) -> Unit,
    private val updateState: UpdateIntentSet
) : UpdateFlowListener {
    override fun getActivityResultRegistry(): ActivityResultRegistry {
        return activity.activityResultRegistry
    }

    override fun onDownloading() {
        snackbarShower("Downloading Update...", null, null)

        val tracker = updateState.tracker as UpdatePromptTracker
        // The same lastEvent guard as for the shown event, so repeated downloading callbacks send
        // the click event once; CTA=Click is added to the base properties.
        if (tracker.lastEvent != "In-App Prompt Clicked") {
            tracker.lastEvent = "In-App Prompt Clicked"
            val properties = UpdatePromptTracker.baseProperties(UpdateKind.FLEXIBLE) + mapOf("CTA" to "Click")
            TrackingManager.trackEvent("In-App Prompt Clicked", properties, tracker.trackingTarget)
        }
    }

    override fun onInstalled() {
    }

    override fun onDownloaded() {
        // completeUpdate runs only when the Install action is tapped.
        snackbarShower("Update ready", "Install", {
            updateState.completeUpdate()
        })
    }

    override fun onFailed(error: Throwable) {
        onDismiss()
    }

    override fun onDismissed() {
        onDismiss()
    }

    override fun onError(error: Throwable) {
    }
}
