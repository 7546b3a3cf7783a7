/*
 * Inflates the QR scanner layout and collects its views into one typed holder, failing fast if any
 * of them is missing. Callers use inflate, return getRoot as the fragment's view, and then use the
 * fields to drive the camera view, the scanner and permission groups, the permission button and
 * the progress bar.
 */
package com.valbeto.features.rewardsqr.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.valbeto.features.rewardsqr.R

/**
 * The view binding of fragment_qr_scanner (QrScannerFragment): the app bar and its toolbar, the
 * camera's barcode view, the scanner and camera-permission groups, the permission button and the
 * progress bar.
 */
class FragmentQrScannerBinding(
    private val rootView: ConstraintLayout,
    val appBar: AppBarLayout,
    val toolbar: MaterialToolbar,
    val barcodeView: DecoratedBarcodeView,
    val groupQrScanner: Group,
    val groupCameraPerm: Group,
    val permissionButton: MaterialButton,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentQrScannerBinding {
            val root = inflater.inflate(R.layout.fragment_qr_scanner, parent, attachToParent) as ConstraintLayout
            // Each call infers its view type from the matching constructor parameter; a missing id
            // throws a NullPointerException that names the resource, so the broken layout is easy
            // to find.
            fun <T : View> find(id: Int): T = root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Every lookup searches under the inflated root, so each id must exist in
            // fragment_qr_scanner itself, and the argument order must match the constructor's.
            return FragmentQrScannerBinding(
                root, find(R.id.app_bar), find(R.id.toolbar), find(R.id.barcode_view), find(R.id.group_qr_scanner),
                find(R.id.group_camera_perm), find(R.id.permission_button), find(R.id.progress_bar),
            )
        }
    }
}
