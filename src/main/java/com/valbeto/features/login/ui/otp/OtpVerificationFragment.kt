/*
 * Runs the code-entry step of the login. onCreateView inflates the binding and registers a back
 * handler tied to the view. onViewCreated builds the login graph and injects the view model
 * factory, then wires the views and observes the view model's three states. submitOtp and
 * showDialog are entry points for the listener classes, which receive the fragment itself. The
 * binding lives only between onCreateView and onDestroyView.
 */
package com.valbeto.features.login.ui.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.factory3.LoginScreenInfo
import app.dialog.DialogDismissClickListener
import app.errors.ErrorMessageResolver
import app.flow2.OtpBackPressedCallback
import app.flow2.OtpClickListener
import app.flow2.OtpDoneActionListener
import app.flow2.OtpStateObserver
import app.flow2.OtpVerificationSuspendAction
import app.flow2.OtpVerificationViewModel
import app.flow2.OtpWrongNumberClickListener
import app.flow2.ResendCountdownObserver
import app.nav.util.NavHelpers
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.ui.util.hideKeyboard
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valbeto.features.login.R
import com.valbeto.features.login.databinding.FragmentOtpVerificationBinding
import com.valbeto.libraries.core.basecomponent.BaseApplication
import di.DaggerLoginComponent
import kotlinx.coroutines.launch
import module.LoginModule
import network.NetworkModule

/**
 * The code step of the login, opened from the phone step (login.VerifyOtpDirections) once the
 * server has sent the number its one-time code: the user enters the code, may have it sent again
 * when the countdown ends, or go back to change the number. A verified code signs the user in and
 * hands "otp_verified" back to the phone step (OtpStateObserver).
 */
class OtpVerificationFragment : BaseFragment() {

    /**
     * Set by the Dagger injection in onViewCreated. Reading viewModel before that throws, because
     * this lateinit is still unset.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injected together with the factory in onViewCreated.
     */
    lateinit var exceptionMessageHelper: ErrorMessageResolver

    /**
     * Created on first read through the injected factory and scoped to this fragment, so it
     * survives configuration changes.
     */
    val viewModel: OtpVerificationViewModel by viewModels { viewModelFactory }

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null.
     */
    var binding: FragmentOtpVerificationBinding? = null

    /** The calling code the number was entered with, e.g. "+91". */
    val countryCode: String get() = requireArguments().getString("countryCode").orEmpty()

    /** The number the code was sent to, in international form, e.g. "+919876543210". */
    val mobile: String get() = requireArguments().getString("mobile").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpVerificationBinding.inflate(inflater, container, false)
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed
        // and registered again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OtpBackPressedCallback(this))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Names this screen "OTP Screen", records where it was opened from and its section, and
        // adds the loginSource argument. A missing argument becomes an empty string.
        val loginScreenInfo = LoginScreenInfo(
            ScreenInfo(arguments.getString("source").orEmpty(), "OTP Screen", NavHelpers.getSourceSection(this)),
            arguments.getString("loginSource").orEmpty(),
        )
        // The view model factory must be injected before viewModel is first read (the observers below).
        DaggerLoginComponent
            .builder()
            .loginModule(LoginModule(requireActivity().applicationContext, loginScreenInfo))
            .coreComponent((requireActivity().applicationContext as BaseApplication).getCoreComponent())
            .networkModule(NetworkModule(requireActivity().applicationContext))
            .build()
            .inject(this)

        // One OtpClickListener type serves three views; the integer passed with the fragment tells
        // them apart (1 for the number, 0 for resend, 2 for submit).
        with(binding!!) {
            // Shows the full international number from the arguments, e.g. "+919876543210".
            mobileText.text = mobile
            mobileText.setOnClickListener(OtpClickListener(this@OtpVerificationFragment, 1))
            tvResend.setOnClickListener(OtpClickListener(this@OtpVerificationFragment, 0))
            submitButton.setOnClickListener(OtpClickListener(this@OtpVerificationFragment, 2))
            otpInput.setOnEditorActionListener(OtpDoneActionListener(this@OtpVerificationFragment))
        }

        // The same observer type handles both states: 0 selects its handling of loginState and 1
        // its handling of otpState.
        val resendObserver = OtpStateObserver(this, viewModel, 0)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, before the
        // binding is cleared.
        viewModel.loginState.observe(viewLifecycleOwner) { resendObserver(it) }
        val otpObserver = OtpStateObserver(this, viewModel, 1)
        viewModel.otpState.observe(viewLifecycleOwner) { otpObserver(it) }
        viewModel.resendState.observe(viewLifecycleOwner, ResendCountdownObserver(this))
    }

    /** Sends the entered code with the number for verification; the answer arrives on otpState. */
    fun submitOtp(view: View) {
        // Hides the keyboard using the view that triggered the submit.
        hideKeyboard(requireContext(), view)
        // Trimming drops surrounding spaces, so " 123456 " is sent as "123456"; an empty field is
        // still sent as an empty code.
        val otp = binding!!.otpInput.text.toString().trim()
        // viewModelScope keeps the request running if the view goes away and cancels it only when
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            OtpVerificationSuspendAction(viewModel, mobile, otp).invoke()
        }
    }

    /** Asks whether to go back and change the number. */
    fun showDialog() {
        // The message includes the number. The negative button only dismisses; the positive one
        // hands over to OtpWrongNumberClickListener.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.otp_change_number_message, mobile))
            .setNegativeButton(R.string.otp_change_number_negative, DialogDismissClickListener())
            .setPositiveButton(R.string.otp_change_number_positive, OtpWrongNumberClickListener(this))
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the old views while it sits on the
        // back stack.
        binding = null
    }
}
