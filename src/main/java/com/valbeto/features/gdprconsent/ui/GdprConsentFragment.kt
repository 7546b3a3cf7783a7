/*
 * Presents a GDPR consent prompt as a bottom sheet whose text carries two tappable policy phrases
 * and whose two buttons record a choice. onCreateView inflates and checks the layout, then
 * onViewCreated builds the view model factory from the application's dependency graph before any
 * view model access, styles the links and forwards every click to GdprConsentViewModel. The view
 * model answers through two LiveData streams tied to the view lifecycle: any consent status closes
 * the sheet, and Uri events are followed through the navigation controller. The deep-link
 * arguments decide whether back presses and outside taps may close it.
 */
package com.valbeto.features.gdprconsent.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.screen3.BaseBottomSheetFragment as BaseBottomSheetDialogFragment
import app.screen3.ScreenInfo
import com.valbeto.features.gdprconsent.R
import com.valbeto.libraries.actions.data.GdprConsentDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.features.gdprconsent.databinding.FragmentGdprConsentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import consent.GdprConsentViewModel
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgsLazy as DeepLinkDataLazy
import app.base.Event
import app.consent.GdprConsentSetUseCase
import app.core.UrlUtils
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.network.OnboardingRepository
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import onboarding.OnboardingLocalRepository
import logging.Logger

class GdprConsentFragment : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads its buttons and text view.
     */
    lateinit var binding: FragmentGdprConsentBinding
    /**
     * Assigned in onViewCreated, and holds only the GdprConsentViewModel provider.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var dialog: AlertDialog? = null
    val viewModel: GdprConsentViewModel by viewModels { viewModelFactory }

    lateinit var screenInfo: ScreenInfo
    /**
     * Mirrors the deep-link flag for the back-key listener, which reads this field rather than the
     * dialog's own setting.
     */
    private var cancelable = false
    /**
     * Parsed lazily from the fragment arguments on first read and then cached; requireArguments
     * throws if the fragment has none.
     */
    private val deepLinkData: GdprConsentDeepLinkData by DeepLinkDataLazy(GdprConsentDeepLinkData::class) {
        requireArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Skips the logging call when no logging tree is installed.
        if (Logger.trees.isNotEmpty()) {
            Logger.log(2, null, "GDPR: consent fragment oncreate")
        }

        // Looks up the required child views; the id of the first missing one is reported
        val view = inflater.inflate(2131558519, container, false)
        var id = 2131362003
        val firstButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (firstButton != null) {
            id = 2131362036
            val secondButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (secondButton != null) {
                id = 2131363454
                val textContent = ViewBindings.findChildViewById<TextView>(view, id)
                if (textContent != null) {
                    id = 2131363490
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        // The fourth view is only checked for presence; the binding keeps the
                        // root, both buttons and the content text.
                        binding =
                            FragmentGdprConsentBinding(root, firstButton, secondButton, textContent)

                        return root
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (Logger.trees.isNotEmpty()) {
            Logger.log(2, null, "GDPR: consent fragment ondismiss")
        }
    }

    override fun onStart() {
        super.onStart()

        if (Logger.trees.isNotEmpty()) {
            Logger.log(2, null, "GDPR: consent fragment onstart")
        }

        // The fragment's view sits inside the bottom sheet container, and BottomSheetBehavior.from
        // throws if that parent lacks a bottom sheet behavior.
        val v = requireView().parent as View
        val b = BottomSheetBehavior.from(v)

        b.state = BottomSheetBehavior.STATE_EXPANDED

        // Reapplied on each start; false blocks closing by back press or outside tap.
        isCancelable = deepLinkData.isCancelable
    }

    override fun onDestroy() {
        // Dismisses the alert only if it is showing, then clears the reference so the fragment
        // does not hold it past destruction.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val source = deepLinkData.source
        screenInfo = ScreenInfo(source, "In App Prompt", null)
        cancelable = deepLinkData.isCancelable

        // Builds the view model factory from the application's core component
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent() as DependencyGraph
        // Each get() builds a new repository chain given Dispatchers.IO; the preferences are
        // passed as a lambda rather than fetched here.
        val consentRepository = Provider { OnboardingLocalRepository(OnboardingRepository({ coreComponent.onboardingPreferences() }, Dispatchers.IO)) }
        // Both policy links open the site's privacy policy page (PrivacyPolicyProvider's URL).
        val policyUrl = UrlUtils.buildSiteUrl("/__widgets__/subscription-privacy-policy")
        val gdprViewModelProvider = Provider<ViewModel> {
            GdprConsentViewModel(GdprConsentSetUseCase(consentRepository.get(), Dispatchers.IO), policyUrl, policyUrl)
        }
        // The map holds one entry, for GdprConsentViewModel, so the resulting factory is built to
        // supply only that view model.
        // This must be assigned before viewModel is first read, because the viewModels delegate
        // calls the factory lambda lazily on first access.
        viewModelFactory = ViewModelFactory(mapOf(GdprConsentViewModel::class.java to gdprViewModelProvider))

        // getDialog() is called explicitly because the name dialog resolves to this class's own
        // AlertDialog field.
        getDialog()?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key, so a non-cancelable sheet ignores it;
                // other keys pass through.
                return@setOnKeyListener cancelable.not()
            }
            return@setOnKeyListener false
        }

        val fullText = getString(R.string.gdpr_consent_content)
        val spannableString = SpannableString(fullText)

        val cookiePolicyClickableSpan = object : ClickableSpan() {
            // super applies the default link paint before the colour and underline are overridden.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.CYAN // Set the link color
                ds.isUnderlineText = false // Remove underline
            }

            override fun onClick(widget: View) {
                viewModel.onCookiePolicyClick()
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.CYAN
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                viewModel.onPrivacyPolicyClick()
            }
        }

        // The span runs from the phrase start to start plus its 22 characters, so a phrase at
        // index 40 spans 40 until 62. The resource text must contain the phrase, because a missing
        // one gives -1 and setSpan rejects a negative start.
        val starCookie = fullText.indexOf("view our Cookie Policy")
        val endCookie = starCookie + "view our Cookie Policy".length
        spannableString.setSpan(cookiePolicyClickableSpan, starCookie, endCookie, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Takes the first occurrence of the 14-character phrase; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        val startPrivacy = fullText.indexOf("Privacy Policy")
        val endPrivacy = startPrivacy + "Privacy Policy".length
        spannableString.setSpan(privacyPolicyClickableSpan, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvContent.apply {
            // ClickableSpan clicks reach onClick only through a movement method such as
            // LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }

        binding.btnReject.setOnClickListener {
            viewModel.negativeClicked()
        }

        binding.btnContinue.setOnClickListener {
            viewModel.positiveClicked()
        }

        // Reported on every view creation, so recreating the view reports it again.
        viewModel.trackDataConsentUnitShown(screenInfo.prev)

        // The emitted value is ignored: any consent status closes the sheet.
        viewModel.consentStatus.observe(viewLifecycleOwner) {
            dismiss()
        }

        // Navigates only when getContentIfNotHandled returns a Uri; a null result skips
        // navigation.
        viewModel.directNavEvents.observe(
            viewLifecycleOwner,
            Observer<Event<Uri>> { event ->
                event.getContentIfNotHandled()?.let { navEvent -> findNavController().navigate(navEvent) }
            }
        )
    }
}
