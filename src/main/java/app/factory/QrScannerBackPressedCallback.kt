/*
 * Closes the QR scanner on back by popping the back stack up to and including the scanner
 * destination; it is enabled from creation, so it takes every back press while registered.
 */
package app.factory

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.valbeto.R
import com.valbeto.features.rewardsqr.ui.QrScannerFragment

/**
 * The QR scanner's back press (the role of kind 2 of the R8-merged app.blocker.BackPressedCallback):
 * pops the scanner destination itself (inclusive).
 */
class QrScannerBackPressedCallback(private val fragment: QrScannerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().popBackStack(R.id.scannerFragment, true)
    }
}
