/*
 * Handles the confirmation that the entered phone number was wrong: it logs an analytics event
 * with the country calling code and the login context, then leaves the OTP screen and closes the
 * dialog. The logging helper reads the screen, section and login source from the logger's settings
 * when it is called.
 */
package app.flow2

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import app.analytics3.EventLogger
import app.tracking.copy
import com.valbeto.features.login.ui.otp.OtpVerificationFragment

/**
 * The change-number dialog's confirm button on the OTP screen (the role of the R8-merged
 * app.bookmark.BookmarkDialogClickListener kind 7): logs the confirmation, then goes back to the
 * phone step so the number can be entered again.
 */
class OtpWrongNumberClickListener(private val fragment: OtpVerificationFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val vm = fragment.viewModel
        val countryCode = fragment.countryCode
        // Logged before the pop, while the fragment still holds the view model it came from.
        vm.telemetry.onOtpWrongPhoneConfirmed(countryCode)
        // Popping back returns the user to phone entry so the number can be re-entered.
        fragment.findNavController().popBackStack()
        dialog.dismiss()
    }
}

/** Logs that the user confirmed the number was wrong, with the same properties as the OTP screen's other events. */
fun EventLogger.onOtpWrongPhoneConfirmed(countryCode: String) {
    val loginInfo = settings
    // Property keys are sent as written, so renaming one changes the event's data; the default
    // parameters go out with mixpanel set to true.
    EventLogger.logEvent(
        this,
        "Login Flow: OTP Wrong Phone Confirmed",
        mapOf(
            Pair("Source", loginInfo.screenInfo.current),
            Pair("Source Section", loginInfo.screenInfo.section),
            Pair("Login Source", loginInfo.loginSource),
            Pair("Country Calling Code", countryCode)
        ),
        defaultParams.copy(mixpanel = true)
    )
}
