/*
 * Updates the resend label from the countdown text: the label stays disabled while a countdown
 * string is shown and becomes enabled once it is empty.
 */
package app.flow2

import android.widget.TextView
import androidx.lifecycle.Observer
import com.valbeto.features.login.ui.otp.OtpVerificationFragment

/**
 * Shows the resend countdown on the OTP screen (the role of the R8-merged
 * app.blocker.ActionHandler kind 28): resend is enabled only when the countdown text is empty;
 * the same text is still formatted into the label.
 */
class ResendCountdownObserver(private val fragment: OtpVerificationFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        // Values must be Strings; anything else throws ClassCastException.
        val v = value as String
        val tvResend = fragment.binding!!.tvResend as TextView
        tvResend.isEnabled = v.isEmpty()
        // The countdown goes into the format's placeholder, e.g. " (00:42)", or "" once resend is
        // open.
        tvResend.text = String.format(fragment.getString(2132017616), v)
    }
}
