/*
 * Turns the update wrapper's flexible-update callbacks into UI on the main screen. The restart
 * action confirms through the updater's current wrapper, and install-UI visibility is handed to
 * the supplied callback.
 */
package inappupdate

import android.app.Activity
import android.view.View
import appupdate.AppUpdater
import com.google.android.material.snackbar.Snackbar
import com.motorro.appupdatewrapper.AppUpdateView
import com.valbeto.R
import timber.log.Timber

/**
 * The main screen's side of a flexible update: once the update is downloaded a snackbar on
 * [rootView] offers to restart into it; when the install screen comes up [onInstallUiVisible]
 * runs (the activity finishes). Errors of a flexible update are only logged.
 */
class FlexibleUpdateView(
    private val activity: Activity,
    private val rootView: () -> View,
    private val onInstallUiVisible: () -> Unit,
    private val updater: AppUpdater,
) : AppUpdateView {
    override fun updateReady() {
        // rootView is called only once the download is ready, so the snackbar attaches to whatever
        // view the lambda returns at that time. It stays up until the action is tapped or it is
        // dismissed.
        Snackbar.make(rootView(), activity.getString(R.string.in_app_update_downloaded), Snackbar.LENGTH_INDEFINITE)
            .setAction(activity.getString(R.string.in_app_update_restart)) {
                // The wrapper is looked up at tap time; if there is none by then, the tap does
                // nothing.
                updater.updateWrapper?.userConfirmedUpdate()
            }
            .show()
    }

    override fun updateInstallUiVisible() = onInstallUiVisible()

    override fun updateFailed(e: Throwable) {
        Timber.tag("IAU").w(e, "flexible update failed")
    }

    override fun nonCriticalUpdateError(e: Throwable) {
        Timber.tag("IAU").w(e, "flexible update error")
    }
}
