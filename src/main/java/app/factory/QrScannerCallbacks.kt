package app.factory

import com.valbeto.R
import android.Manifest
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.valbeto.features.rewardsqr.ui.QrScannerFragment

class QrScannerCallbacks(private val fragment: QrScannerFragment) :
    ActivityResultCallback<Any?>,
    Toolbar.OnMenuItemClickListener {
    /**
     * The result is the permission grant flag. A camera rejection is tracked only in the rationale
     * branch and the navigate-up branch; the torch-disabled branch shows the permission panel
     * without tracking.
     */
    override fun onActivityResult(result: Any?) {
        val isGranted = result as Boolean
        val scannerFragment: QrScannerFragment = fragment
        if (isGranted) {
            scannerFragment.initScanner()
            // The binding is assumed to exist, so this callback must only arrive while the
            // fragment's view is alive.
            scannerFragment.binding!!.viewPermissionOff.visibility = View.GONE
            scannerFragment.binding!!.scannerGroup.visibility = View.VISIBLE
            // The permission state is recorded on the view model before the acceptance event is
            // tracked.
            scannerFragment.getViewModel().updatePermissionState(true)
            val viewModel = scannerFragment.getViewModel()
            val source = viewModel.args.source
            val telemetry = viewModel.telemetry
            telemetry.track("Camera Permission Accepted", telemetry.properties(source))
        } else if (scannerFragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            scannerFragment.showPermissionGroup()
            val viewModel = scannerFragment.getViewModel()
            val source = viewModel.args.source
            val telemetry = viewModel.telemetry
            telemetry.track("Camera Permission Rejected", telemetry.properties(source))
        } else if (!scannerFragment.torchEnabled) {
            scannerFragment.showPermissionGroup()
        } else {
            // Leaves the scanner screen when the permission is denied and no rationale can be
            // shown while the torch flag is set.
            scannerFragment.findNavController().navigateUp()
            val viewModel = scannerFragment.getViewModel()
            val source = viewModel.args.source
            val telemetry = viewModel.telemetry
            telemetry.track("Camera Permission Rejected", telemetry.properties(source))
        }
    }

    /**
     * Returns true only for the torch item, which marks the click as handled; any other item
     * returns false so it can be handled elsewhere.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId
        val scannerFragment: QrScannerFragment = fragment
        return if (id == R.id.menu_torch) {
            // Neither fromState nor the ScannerState.RESUMED expression on the next line affects
            // what happens; only pendingRefresh decides which barcode view call is made.
            val fromState = scannerFragment.getViewModel().lifecycleState
            ScannerState.RESUMED
            // Toggles the barcode view depending on the view model's current flag.
            if (scannerFragment.getViewModel().pendingRefresh) {
                scannerFragment.binding!!.barcodeView.b()
            } else {
                scannerFragment.binding!!.barcodeView.c()
            }
            true
        } else {
            false
        }
    }
}
