/*
 * Runs the mobile-number login screen: the user types a number and picks a country code, and the
 * view model checks the pair, sends a one-time code and reports back through LiveData events that
 * this fragment turns into toasts, button state and navigation to the code screen. The binding
 * lives only between onCreateView and onDestroyView, and Dagger injection in onViewCreated must
 * come before the first viewModel access, because the lazy viewModels delegate reads the injected
 * factory. Results from screens above arrive through the back-stack "result" bundle: a verified
 * code is passed down to the previous screen, and a picked country updates the view model. A Smart
 * Lock hint result fills in the number field.
 */
package com.valbeto.features.login.ui.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import registry.bundleLazyArgs as navArgs
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.features.login.R
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.valbeto.libraries.actions.data.LoginDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import app.phone.PhoneNumberHolder as ContactUtils
import databinding.FragmentLoginBinding
import di.DaggerLoginComponent
import javax.inject.Inject
import module.LoginModule
import app.nav.util.NavHelpers
import network.NetworkModule
import app.errors.ErrorMessageResolver
import app.di.factory3.LoginScreenInfo
import app.device.TypefaceSpan
import app.result.Failure
import app.result.Success
import timber.log.Timber
import login.LoginViewModel
import login.VerifyOtpDirections

class LoginFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var contactUtils: ContactUtils

    @Inject
    lateinit var countryCodeProvider: ErrorMessageResolver

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws NullPointerException outside the window from onCreateView to onDestroyView, so
     * callbacks that can fire later must check isAdded first, as onActivityResult does.
     */
    val binding get() = _binding!!

    /**
     * Holds the window's soft input mode captured in onResume, so that onPause can put it back.
     */
    private var savedSoftInputMode = 0

    private lateinit var credentialsClient: CredentialsClient
    /**
     * The delegate is lazy and reads viewModelFactory on first use, so any access before
     * inject(this) in onViewCreated would hit an uninitialized lateinit.
     */
    val viewModel: LoginViewModel by viewModels { viewModelFactory }
    val deepLinkData: LoginDeepLinkData by navArgs()
    val credentialRequestCode = 1003 // request code of the credential hint picker
    /**
     * Stays "Manual" unless a Smart Lock hint filled the number, which sets it to "Autofill";
     * verifyOtp receives it unchanged.
     */
    private var loginSource = "Manual"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        // Back pops this screen, and the callback is tied to viewLifecycleOwner, so it is removed
        // together with the view.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@LoginFragment.findNavController().popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginScreenInfo = LoginScreenInfo(
            ScreenInfo(
                deepLinkData.source,
                "Login Screen",
                NavHelpers.getSourceSection(this),
            ),
            deepLinkData.source,
        )
        // Fills the three @Inject fields, and has to run before any observer below reads viewModel
        // or countryCodeProvider.
        DaggerLoginComponent
            .builder()
            .loginModule(LoginModule(requireActivity().applicationContext, loginScreenInfo))
            .coreComponent((requireActivity().applicationContext as BaseApplication).getCoreComponent())
            .networkModule(NetworkModule(requireActivity().applicationContext))
            .build()
            .inject(this)

        // A number the server refused is told to the user; once its one-time code is sent the
        // login goes on on the code screen (its "otp_verified" result is handled below). The
        // navigation runs only while this screen is the current destination.
        viewModel.loginState.observe(viewLifecycleOwner) { event ->
            val state = event?.getContentIfNotHandled()
            if (state is Failure) {
                Toast.makeText(requireContext(), countryCodeProvider.toUserMessage(state.throwable), Toast.LENGTH_SHORT).show()
            }
            if (state is Success && findNavController().currentDestination?.id == R.id.loginFragment) {
                findNavController().navigate(
                    VerifyOtpDirections(getCountryCode(), getFormattedMobileNumber(), deepLinkData.source, deepLinkData.allowEditProfile),
                )
            }
        }
        // Each validation event enables or disables the action button; the text watchers below are
        // what make the view model emit these events.
        viewModel.validation.observe(viewLifecycleOwner) { isValid ->
            binding.actionButton.isEnabled = isValid.content
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading.content
        }
        viewModel.countryData.observe(viewLifecycleOwner) { country ->
            binding.titleText.text = country.countryCode
        }
        with(binding) {
            deepLinkData.loginMessage?.let { bodyText.setText(it) }
            footerButton.isVisible = deepLinkData.skippable
            footerButton.setOnClickListener(loginClickListener())
            actionButton.setOnClickListener(loginClickListener())
            // Validates once right away so the button matches any text restored into the fields
            // before the user edits them.
            viewModel.validateMobileNumber(
                inputField.text.toString().trim(),
                titleText.text.toString().trim(),
            )
            // Both fields get a watcher that revalidates the whole pair, so changing only the
            // country code also refreshes the button.
            inputField.addTextChangedListener(loginTextWatcher(this))
            titleText.addTextChangedListener(loginTextWatcher(this))
            toolbar.setOnClickListener(loginClickListener())

            // Apply the fonts named by the string's <annotation font="..."> tags
            val context = requireContext()
            val hint = context.getText(R.string.lingo_hint_text) as SpannedString
            val styledHint = SpannableStringBuilder(hint)
            // Each annotation value must name a font resource in the app package, because
            // getIdentifier looks it up by that name under the "font" type.
            for (annotation in hint.getSpans(0, hint.length, Annotation::class.java)) {
                if (annotation.key == "font") {
                    val typeface = ResourcesCompat.getFont(
                        context,
                        context.resources.getIdentifier(annotation.value, "font", context.packageName),
                    )
                    // The builder copied the annotation spans from the hint, so their bounds can
                    // be read from the builder and the typeface covers the same range.
                    styledHint.setSpan(
                        TypefaceSpan(typeface),
                        styledHint.getSpanStart(annotation),
                        styledHint.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            hintText.text = styledHint
        }

        (NavHelpers.getBackStackValue(this, "result") as Bundle?)?.let {
            Timber.v("Navigation result ${it.get("navigation_result_key")}")
            // Only "otp_verified" and "countryCode" are handled, and any other value is ignored.
            when (it.get("navigation_result_key")) {
                "otp_verified" -> {
                    val countryCode = it.getString("country_code")
                    val mobile = it.getString("mobile")

                    // Repackages the verified number and code under "login_success" so the screen
                    // that opened login can read it without knowing about the code screen.
                    val result = bundleOf(
                        "navigation_result_key" to "login_success",
                        "mobile" to mobile,
                        "country_code" to countryCode,
                    )
                    // This sets the result for the screen below, which reads it once this one is popped
                    NavHelpers.setPreviousNavigationResult(this, result)
                    findNavController().popBackStack()
                }

                "countryCode" -> {
                    val countryCode = it.get("countryCode")?.toString()
                    val countryName = it.get("countryName")?.toString() ?: ""
                    val countryIcon = it.get("countryIcon")?.toString() ?: ""
                    // Nothing happens without a country code, while a missing name or icon becomes
                    // an empty string.
                    countryCode?.let {
                        viewModel.updateCountryCode(
                            CountryCodeData(
                                countryCode,
                                countryName,
                                countryIcon,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles the hint result from the Smart Lock API
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only an OK result for request code 1003 fills the field, and a cancelled picker leaves
        // the screen unchanged.
        if (requestCode == credentialRequestCode && resultCode == Activity.RESULT_OK) {
            // isAdded guards the binding access below, since the result can arrive after the view
            // is gone.
            if (data != null && isAdded) {
                val credential =
                    data.getParcelableExtra("com.google.android.gms.credentials.Credential") as Credential?
                Timber.v("Credential $credential")
                // currently we are only looking for mobile numbers
                loginSource = "Autofill"
                val phoneNumber = credential?.id
                var countryCode = binding.titleText.text.toString()
                // For "+919876543210", if contactUtils yields 91, the code becomes "+91", the view
                // model looks up that country, and removePrefix leaves "9876543210". If the lookup
                // fails, the current titleText code is kept and stripped instead.
                if (phoneNumber?.startsWith("+") == true) {
                    // take the country code from the number
                    countryCode = contactUtils.getCountryCodeFromNumberStartWithPlus(phoneNumber)?.let {
                        "+$it"
                    }?.also {
                        viewModel.fetchCountryCode(it)
                    } ?: countryCode
                }
                binding.inputField.setText(phoneNumber?.removePrefix(countryCode) ?: "")
                // Puts the cursor after the filled-in number.
                binding.inputField.setSelection(binding.inputField.text.length)
            }
        } else if (requestCode == credentialRequestCode && resultCode == 1001) {
            // With result code 1001 nothing is filled in, and the field only gets focus so the
            // user can type.
            binding.inputField.requestFocus()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The watcher ignores the edited text it receives and reads both fields from the binding, so
     * one instance works for either field.
     */
    private fun loginTextWatcher(
        binding: FragmentLoginBinding,
    ) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            viewModel.validateMobileNumber(
                binding.inputField.text.toString().trim(),
                binding.titleText.text.toString().trim(),
            )
        }
    }

    /**
     * One listener serves three views and picks the action by view id, so a view with any other id
     * does nothing.
     */
    private fun loginClickListener() = View.OnClickListener { view ->
        when (view.id) {
            R.id.actionButton -> {
                // The reply comes back through loginState, which shows a toast on Failure or opens
                // the code screen on Success.
                viewModel.verifyOtp(
                    getFormattedMobileNumber(),
                    getCountryCode(),
                    loginSource,
                )
            }

            R.id.footerButton -> {
                findNavController().popBackStack()
            }

            R.id.toolbar -> {
                // The country chosen in the sheet returns through the "countryCode" branch of the
                // back-stack result in onViewCreated.
                findNavController().navigate(R.id.fragment_country_code_selection_sheet)
            }
        }
    }

    fun getFormattedMobileNumber(): String {
        // Returns "" when the view model cannot format the number for the current country code.
        return viewModel
            .getFormattedNumber(
                binding.inputField.text.toString().trim(),
                getCountryCode(),
            ) ?: ""
    }

    fun getCountryCode(): String {
        // The code is whatever titleText holds, which the countryData observer sets from the view
        // model.
        return binding.titleText.text.toString().trim()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed, so any later binding access
        // throws instead of touching stale views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Saves the current mode before it is overridden, so that onPause can restore it when
        // leaving.
        savedSoftInputMode =
            requireActivity().window.attributes.softInputMode
        // View adjust but no pan
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
    }

    override fun onPause() {
        // Restores the mode before super.onPause, so other screens do not inherit the resize mode.
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client is built once for each fragment instance, in onCreate, before any view
        // exists.
        val options = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()
        credentialsClient = Credentials.getClient(requireContext(), options)
    }
}
