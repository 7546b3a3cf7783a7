/*
 * Replaces the default back action on the OTP screen with the fragment's dialog, so back never
 * leaves the screen directly while the callback is enabled.
 */
package app.flow2

import androidx.activity.OnBackPressedCallback
import com.valbeto.features.login.ui.otp.OtpVerificationFragment

/**
 * Back on the OTP screen asks whether to change the number (the role of the R8-merged
 * app.blocker.BackPressedCallback kind 12); created enabled.
 */
class OtpBackPressedCallback(private val fragment: OtpVerificationFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.showDialog()
    }
}
