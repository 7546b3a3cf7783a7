/*
 * Submits the entered OTP when the keyboard's done key is pressed, passing the edited field itself
 * to the fragment.
 */
package app.flow2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valbeto.features.login.ui.otp.OtpVerificationFragment

/**
 * The keyboard's done action on the OTP field submits the code (the OtpVerificationFragment form
 * of app/cityselection/EditorActionListener.kt). Only DONE is consumed; any other action returns
 * false, so the editor's default handling still runs.
 */
class OtpDoneActionListener(private val fragment: OtpVerificationFragment) : TextView.OnEditorActionListener {

    /**
     * event may be null, as IME actions often come without a key event, so only actionId is
     * checked.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean =
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitOtp(view)
            true
        } else {
            false
        }
}
