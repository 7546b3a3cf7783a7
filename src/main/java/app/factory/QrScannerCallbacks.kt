/*
 * Reacts to the camera permission result and to the flash item on the toolbar of a QR scanner
 * fragment. A grant starts the scanner, swaps the permission group for the scanner group, and
 * records the grant in the view model. A refusal either shows the permission view or navigates up.
 * Outcomes are logged through the view model's qrTelemetry, with the current screen as the source.
 */
package app.factory

import com.valbeto.features.rewardsqr.R
import android.Manifest
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.valbeto.features.rewardsqr.ui.QrScannerFragment

class QrScannerCallbacks(private val fragment: QrScannerFragment) :
    ActivityResultCallback<Boolean>,
    Toolbar.OnMenuItemClickListener {
    override fun onActivityResult(result: Boolean) {
        val isGranted = result as Boolean
        val scannerFragment: QrScannerFragment = fragment
        if (isGranted) {
            scannerFragment.initScanner()
            // binding!! throws if the fragment's view binding is null, so this callback must only
            // fire while the fragment's view exists.
            scannerFragment.binding!!.groupCameraPerm.visibility = View.GONE
            scannerFragment.binding!!.groupQrScanner.visibility = View.VISIBLE
            scannerFragment.viewModel.updatePermissionState(true)
            val viewModel = scannerFragment.viewModel
            val source = viewModel.screenInfo.current
            val telemetry = viewModel.qrTelemetry
            telemetry.trackEvent("Camera Permission Accepted", telemetry.sourceParams(source))
        } else if (scannerFragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            scannerFragment.showCameraPermissionView()
            val viewModel = scannerFragment.viewModel
            val source = viewModel.screenInfo.current
            val telemetry = viewModel.qrTelemetry
            telemetry.trackEvent("Camera Permission Rejected", telemetry.sourceParams(source))
        } else if (!scannerFragment.torchEnabled) {
            scannerFragment.showCameraPermissionView()
        } else {
            scannerFragment.findNavController().navigateUp()
            val viewModel = scannerFragment.viewModel
            val source = viewModel.screenInfo.current
            val telemetry = viewModel.qrTelemetry
            telemetry.trackEvent("Camera Permission Rejected", telemetry.sourceParams(source))
        }
    }

    /**
     * Returns true only for the flash item, marking the click as handled. Any other item returns
     * false so the toolbar passes it on.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId
        val scannerFragment: QrScannerFragment = fragment
        return if (id == R.id.toolbar_icon_flash) {
            val fromState = scannerFragment.viewModel.lifecycleState
            ScannerState.RESUMED
            // Toggles the barcode view depending on the view model's current flag.
            if (scannerFragment.viewModel.pendingRefresh) {
                // Which call runs depends only on pendingRefresh: true turns the torch off and
                // false turns it on. The flag is not changed here.
                scannerFragment.binding!!.barcodeView.setTorchOff()
            } else {
                scannerFragment.binding!!.barcodeView.setTorchOn()
            }
            true
        } else {
            false
        }
    }
}
