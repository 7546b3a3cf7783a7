/*
 * Handles an immediate in-app update flow in which only the installed callback does anything. That
 * callback records the shown event once on the shared UpdatePromptTracker and then finishes the
 * activity. Every other callback is a no-op.
 */
package app.main

import androidx.activity.result.ActivityResultRegistry
import app.tracking.TrackingManager
import app.update.listener.UpdateFlowListener
import app.update.UpdateIntentSet
import app.update.tracking.UpdatePromptTracker
import com.valbeto.ui.MainActivity

class InAppUpdateListener(
    private val updateState: UpdateIntentSet,
    private val activity: MainActivity,

    ) : UpdateFlowListener {
    override fun getActivityResultRegistry(): ActivityResultRegistry {
        return activity.activityResultRegistry
    }

    override fun onDownloading() {
    }

    override fun onInstalled() {
        val tracker = updateState.tracker as UpdatePromptTracker
        if (tracker.lastEvent != "In-App Prompt Shown") {
            tracker.lastEvent = "In-App Prompt Shown"
            val properties = UpdatePromptTracker.baseProperties(UpdateKind.IMMEDIATE)
            TrackingManager.trackEvent("In-App Prompt Shown", properties, tracker.trackingTarget)
        }
        // Tracking runs before finish, so the event is recorded before the activity closes.
        activity.finish()
    }

    override fun onDownloaded() {
    }

    override fun onFailed(error: Throwable) {
    }

    override fun onDismissed() {
    }

    override fun onError(error: Throwable) {
    }
}
