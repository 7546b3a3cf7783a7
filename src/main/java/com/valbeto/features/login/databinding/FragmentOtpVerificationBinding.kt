/*
 * Holds the views of the code-entry screen, found once at inflation, so the fragment reads them as
 * typed properties. inflate builds the root detached and adds it to the parent only when asked. It
 * then resolves each child by its id, and getRoot hands back that same root.
 */
package com.valbeto.features.login.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valbeto.features.login.R

/**
 * View binding of fragment_otp_verification, the code step of the login (OtpVerificationFragment):
 * the number the code was sent to (tapping it offers to change it), the code field, the resend
 * countdown, the verify button, the wrong-code notice, the verified tick and the progress bar.
 */
class FragmentOtpVerificationBinding(
    private val rootView: FrameLayout,
    val mobileText: TextView,
    val otpInput: EditText,
    val tvResend: TextView,
    val submitButton: Button,
    val displayText: MaterialButton,
    val continueText: ImageView,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java callers call inflate on the class without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOtpVerificationBinding {
            // With attachToParent false, LayoutInflater returns the layout's own root rather than
            // the parent, so this cast relies on the layout's top element being a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_otp_verification, parent, false) as FrameLayout
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FragmentOtpVerificationBinding(
                root,
                root.findViewById(R.id.mobileText),
                root.findViewById(R.id.otpInput),
                root.findViewById(R.id.tvResend),
                root.findViewById(R.id.submitButton),
                root.findViewById(R.id.displayText),
                root.findViewById(R.id.continueText),
                root.findViewById(R.id.progressBar),
            )
        }
    }
}
