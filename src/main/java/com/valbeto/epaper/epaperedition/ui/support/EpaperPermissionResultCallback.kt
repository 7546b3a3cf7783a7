/*
 * Handles the result of the storage permission request made from the edition pages, logging
 * acceptance or rejection before acting on it.
 */
package com.valbeto.epaper.epaperedition.ui.support

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import epaper.support.EpaperAnalytics

/**
 * The storage permission's answer for a page save on the edition pages: granted opens the save
 * options; denied tells the view model whether the permission can be asked again (1) or not (2).
 */
class EpaperPermissionResultCallback(private val fragment: EpaperDetailFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            EpaperAnalytics.trackMediaPermissionAccepted()
            fragment.showShareDialog(fragment.requireContext())
        } else {
            EpaperAnalytics.trackMediaPermissionRejected()
            // shouldShowRequestPermissionRationale returns false once the user has chosen not to
            // be asked again, so a permanent denial maps to 2.
            val canAskAgain = fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            fragment.viewModel.onPermissionDenied(if (canAskAgain) 1 else 2)
        }
    }
}
