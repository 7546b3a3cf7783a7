/*
 * Routes a dialog button click to an action chosen by the constructor's type code, casting the
 * stored target to the type that code needs. Codes 0, 1 and 10 dismiss the dialog first and then
 * run a stored action. Codes 2, 3, 5, 6 and 7 act on a fragment and dismiss afterwards, while
 * codes 4, 8 and 9 do not call dismiss here. Any code outside 0 to 10 takes the consent-rejection
 * path. A target of the wrong type for its code throws ClassCastException at the cast.
 */
package app.bookmark

import android.app.Activity
import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.valbeto.features.gdprconsent.ui.GdprConsentFragment
import com.valbeto.features.locationselection.ui.GpsSelectionFragment
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.google.android.material.button.MaterialButton
import com.razorpay.OpinionatedSoln
import dialogs.ExitConfirmation
import imagepicker.ImageSource
import app.profile.ProfileActionSupplier

class BookmarkDialogClickListener(
    private val target: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val target = target
        when (type) {
            0 -> {
                dialog.dismiss()
                (target as BookmarkIconClickAction).invoke()
            }

            1 -> {
                dialog.dismiss()
                (target as BookmarkHighlightUpdater).invoke()
            }

            // Codes 2 and 3 pass the same skip reason to onSelectionSkipped, and code 3 also
            // records the skip against the state selection screen.
            2 -> {
                val fragment = target as GpsSelectionFragment
                fragment.onSelectionSkipped("rajya_selection_skipped")
                dialog.dismiss()
            }

            3 -> {
                val fragment = target as RajyaSelectionFragment
                fragment.onSelectionSkipped("rajya_selection_skipped")
                fragment.viewModel.topBarAction.trackScreenSkipped("State Selection Screen")
                dialog.dismiss()
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as (ImageSource) -> Unit
                // Item index 0 picks the camera, and every other index, including any later item,
                // picks the gallery.
                val sourceType = if (which == 0) {
                    ImageSource.CAMERA
                } else {
                    ImageSource.GALLERY
                }

                listener(sourceType)
            }

            5 -> {
                val fragment = target as VideoDetailFragment
                fragment.onDialogPositiveClicked()
                dialog.dismiss()
            }

            6 -> {
                val fragment = target as VideoFeedFragment
                fragment.onDialogPositiveClicked()
                dialog.dismiss()
            }
            7 -> {
                val fragment = target as OtpVerificationFragment
                val vm = fragment.viewModel
                val countryCode = fragment.countryCode
                // Tracking reads the fragment's country code before the back stack is popped.
                vm.tracker.onOtpWrongPhoneConfirmed(countryCode)
                fragment.findNavController().popBackStack()
                dialog.dismiss()
            }

            8 -> {
                val activity = target as Activity
                OpinionatedSoln.b(activity, dialog, which)
            }

            9 -> {
                val exitConfirmation = target as ExitConfirmation
                exitConfirmation.activity.finish()
            }

            10 -> {
                dialog.dismiss()
                (target as ProfileActionSupplier).invoke()
            }

            else -> {
                // Consent rejection blocks dismissal and cancelling and disables the
                // MaterialButton at binding.d before the reject flow starts. It then clears the
                // stored consent and tracks the rejection against the current screen.
                val fragment = target as GdprConsentFragment
                fragment.isDismissAllowed = false
                fragment.setCancelable(false)
                (fragment.binding.d as MaterialButton).isEnabled = false
                fragment.viewModel.invokeRejectFlow()
                fragment.viewModel.clearConsent()
                fragment.viewModel.trackRejectionConfirmed(fragment.screenInfo.current)
                dialog.dismiss()
            }
        }
    }
}
