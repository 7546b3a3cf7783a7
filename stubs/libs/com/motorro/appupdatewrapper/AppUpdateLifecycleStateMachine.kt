// Stand-in for AppUpdateWrapper's AppUpdateLifecycleStateMachine (com.motorro.appupdatewrapper,
// not served by any registry). Play's update service cannot be had here, so no update is ever
// downloaded or installed: when the owner starts, the machine asks the AppUpdateManager once
// whether an update is available and tells the view how the flow ends. Flexible (with a flow
// breaker): no update, or held back by the breaker -> updateComplete; a failed check or an update
// that cannot be run here -> nonCriticalUpdateError, then updateComplete. Immediate (no breaker):
// every outcome but a finished update is critical -> updateFailed.
package com.motorro.appupdatewrapper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateLifecycleStateMachine(
    private val lifecycle: Lifecycle,
    private val updateManager: AppUpdateManager,
    private val view: AppUpdateView,
    private val flowBreaker: UpdateFlowBreaker?,
) : AppUpdateWrapper, DefaultLifecycleObserver {
    private var checked = false
    private var finished = false

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (checked || finished) return
        checked = true
        view.updateChecking()
        updateManager.appUpdateInfo
            .addOnSuccessListener { if (!finished) onUpdateInfo(it) }
            .addOnFailureListener { if (!finished) fail(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) = cancel()

    private fun onUpdateInfo(info: AppUpdateInfo) {
        val type = if (flowBreaker != null) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
        val available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)
        when {
            flowBreaker != null && (!available || !flowBreaker.isEnoughTimePassedSinceLatestCancel()) -> complete()
            available -> fail(UnsupportedOperationException("The in-app update flow is not available"))
            else -> fail(IllegalStateException("No immediate update available"))
        }
    }

    private fun fail(e: Throwable) {
        if (flowBreaker != null) {
            view.nonCriticalUpdateError(e)
            complete()
        } else {
            cancel()
            view.updateFailed(e)
        }
    }

    private fun complete() {
        cancel()
        view.updateComplete()
    }

    override fun userCanceledUpdate() {
        flowBreaker?.saveTimeCanceled()
        complete()
    }

    override fun userConfirmedUpdate() {
        updateManager.completeUpdate()
        complete()
    }

    override fun cancel() {
        finished = true
        lifecycle.removeObserver(this)
    }
}
