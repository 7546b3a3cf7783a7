/*
 * Forwards the text of every decoded barcode to the scanner screen's view model, which decides
 * what the scan means; nothing here filters repeated reads.
 */
package app.factory

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.valbeto.features.rewardsqr.ui.QrScannerFragment

/**
 * The QR scanner's decode callback (QrScannerFragment.barcodeScanCallback, given to the barcode
 * view's continuous decoding): each code read is handed to the screen's view model.
 */
class QrScannerBarcodeCallback(private val fragment: QrScannerFragment) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) {
        fragment.viewModel.onQrCodeScanned(result.text)
    }
}
