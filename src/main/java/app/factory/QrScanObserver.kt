/*
 * Reacts to LiveData emissions for the QR scanner screen, with kind choosing how value is read.
 * Kind 0 takes one-shot events that either launch the camera permission request or resume and
 * pause the barcode view. Kind 1 takes one-shot scan results that toggle the progress bar and,
 * once finished, open a result deep link and log success or failure telemetry. Any other kind
 * takes a Boolean that refreshes the view model with the current camera permission. The fragment's
 * binding must be non-null whenever a scanner or result event arrives.
 */
package app.factory

import app.registry3.toDeepLink
import android.content.Context
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.base.Event
import app.facebook.FacebookSdkUtils
import kotlinx.serialization.json.Json
import app.nav.util.NavHelpers
import app.result.Loading
import app.result.Result
import com.valbeto.features.rewardsqr.domain.QrScanReward
import com.valbeto.features.rewardsqr.ui.QrScannerFragment
import com.valbeto.libraries.actions.data.QrResultAction
import com.valbeto.libraries.actions.data.QrResultDeeplinkData
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Observes QR scan state and updates UI accordingly.
 */
class QrScanObserver(val fragment: QrScannerFragment, val kind: Int) : Observer<Any?> {

    /**
     * The value is cast unchecked for each kind, so registering an instance on a LiveData of the
     * wrong type throws ClassCastException on the first emission.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null or already handled event yields null and returns early, so a state
                // delivered again in the same Event is acted on only once.
                val state = (value as Event<*>).getContentIfNotHandled() as RewardsHolderBase? ?: return
                when (state) {
                    is RewardsHolder -> {
                        // torchEnabled is reset first and ends up true only when
                        // shouldShowRequestPermissionRationale reports true for the camera
                        // permission; the permission request is launched in both cases.
                        fragment.torchEnabled = false
                        if (this.fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                            this.fragment.torchEnabled = true
                        }
                        this.fragment.permissionLauncher.launch("android.permission.CAMERA")
                    }
                    is ShowData -> {
                        // The nested scanner event is consumed on its own; if it was already
                        // handled, the barcode view is left untouched.
                        val scannerState = state.scannerStateEvent.getContentIfNotHandled() as ScannerState? ?: return
                        when (scannerState) {
                            ScannerState.RESUMED -> {
                                val binding = this.fragment.binding!!
                                (binding.barcodeView as DecoratedBarcodeView).resume()
                            }
                            ScannerState.PAUSED -> {
                                val binding = this.fragment.binding!!
                                (binding.barcodeView as DecoratedBarcodeView).pause()
                            }
                        }
                    }
                }
                return
            }
            1 -> {
                val result = (value as Event<*>).getContentIfNotHandled() as Result<*>? ?: return
                // Loading shows the progress bar (0 is View.VISIBLE); any other Result hides it (8
                // is View.GONE) and is treated as finished.
                if (result is Loading) {
                    val binding = this.fragment.binding!!
                    (binding.progressBar as ProgressBar).visibility = 0
                } else {
                    val binding = this.fragment.binding!!
                    (binding.progressBar as ProgressBar).visibility = 8
                    // When unwrapOrNull yields null, the fallback branch below builds the data
                    // from string resources with isSuccess false.
                    val reward = FacebookSdkUtils.unwrapOrNull(result) as QrScanReward?
                    this.fragment.permissionRequested = true
                    val data = if (reward != null) {
                        val screenInfo = this.fragment.screenInfo
                        val qrResultAction = reward.qrResultAction
                        // The optional action is serialized to JSON so it can travel inside the
                        // deep link data; without an action the field stays null.
                        val actionJson = if (qrResultAction != null) {
                            Json.encodeToString(QrResultAction.serializer(), qrResultAction)
                        } else {
                            null
                        }
                        val message = reward.subtitle
                        val buttonText = reward.cta
                        val source = screenInfo.prev
                        val isSuccess = reward.isSuccess
                        val title = reward.title
                        QrResultDeeplinkData(source, isSuccess, title, message, buttonText, actionJson)
                    } else {
                        val screenInfo = this.fragment.screenInfo
                        // Fallback texts come from string resources, and no action JSON is
                        // attached.
                        val title = this.fragment.getString(2132017758)
                        val msg = this.fragment.getString(2132017729)
                        val btn = this.fragment.getString(2132017199)
                        QrResultDeeplinkData(screenInfo.prev, false, title, msg, btn, null)
                    }
                    // Navigation is requested first and telemetry is sent afterwards, for both
                    // outcomes.
                    val deepLink = data.toDeepLink()
                    val context: Context = this.fragment.requireContext()
                    NavHelpers.openDeepLink(deepLink, context)
                    if (data.isSuccess) {
                        val viewModel = this.fragment.viewModel
                        val source = viewModel.screenInfo.current
                        val telemetry = viewModel.qrTelemetry
                        val map = telemetry.sourceParams(source)
                        telemetry.trackEvent("Rewards QR Code Success", map)
                    } else {
                        val viewModel = this.fragment.viewModel
                        val source = viewModel.screenInfo.current
                        val telemetry = viewModel.qrTelemetry
                        // Failure events add an Error entry carrying the subtitle to the source
                        // parameters; on a key clash the added entry wins, because map plus map
                        // keeps the right-hand value.
                        val map = telemetry.sourceParams(source) + mapOf(Pair("Error", data.subtitle))
                        telemetry.trackEvent("Rewards QR Code Failure", map)
                    }
                }
                return
            }
            else -> {
                // Only true triggers work: permissionRequested is cleared and the view model
                // learns whether camera permission is now granted; false is ignored.
                if ((value as Boolean)) {
                    this.fragment.permissionRequested = false
                    this.fragment.viewModel.onScreenResumed(this.fragment.hasCameraPermission())
                }
                return
            }
        }
    }
}
