/*
 * Shows and edits the user's gender and date of birth through ProfileViewModel. onCreate decodes
 * the deep-link arguments into telemetry info and injects the factory, and onCreateView inflates
 * the binding, which exists only until onDestroyView. onViewCreated observes the stored selection,
 * the pending request, the results and the UI state, and routes clicks to listener objects told
 * apart by an integer code. sourceLabel and stateHolder are public, so the listener and observer
 * objects given this fragment can reach them.
 */
package com.valbeto.features.userprofile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.Event
import app.errors.ErrorMessageResolver
import app.login4.LoginScreenInfo
import app.messaging.FragmentUserProfileBinding
import app.nav.util.NavHelpers
import app.profile2.DobFieldClickListener
import app.profile2.DobPickerDialogFragment
import app.profile2.ProfileViewModel
import app.profile2.UserProfileClickListener
import app.profile2.UserProfileObserver
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import bundle.BundleDecoder
import com.valbeto.features.userprofile.di.DaggerUserProfileComponent
import com.valbeto.libraries.actions.data.UserProfileDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import javax.inject.Inject

/**
 * The user's details (date of birth, gender), opened by its deep link (UserProfileDeepLinkData)
 * from the profile flow controller. The submit button is on only while the edit differs from the
 * stored details; a saved edit closes the screen with a result for the controller.
 */
class UserProfileFragment : BaseFragment() {

    private var _binding: FragmentUserProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Assigned by DaggerUserProfileComponent.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var exceptionMessageHelper: ErrorMessageResolver

    /**
     * Scoped to this fragment, so the view model survives rotation and is cleared only when the
     * fragment is finally destroyed.
     */
    val viewModel by viewModels<ProfileViewModel> { viewModelFactory }

    /** The gender picked on screen ("Male", "Female", "Other"). */
    var sourceLabel: String? = null

    /** The date of birth picker last shown. */
    var stateHolder: DobPickerDialogFragment? = null

    val clickHandler = DobFieldClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val deepLink = UserProfileDeepLinkData.serializer().deserialize(BundleDecoder(requireArguments()))
        // Names this screen and the place it was opened from, for the component's
        // ProfileTelemetry.
        val loginScreenInfo = LoginScreenInfo(
            ScreenInfo(deepLink.source, "Profile Details Screen", NavHelpers.getSourceSection(this)),
            deepLink.loginSource,
        )
        // The application must be a BaseApplication, because the cast below reaches the core
        // component through it.
        val appContext = requireContext().applicationContext
        // The view model factory must be injected before viewModel is first read.
        DaggerUserProfileComponent.factory()
            .create((appContext as BaseApplication).coreComponent(), appContext, loginScreenInfo)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The string is true only for "true", in any letter case, so a missing or different value
        // hides the skip button.
        val skippable = requireArguments().getString("skippable").toBoolean()
        binding.skipButton.visibility = if (skippable) View.VISIBLE else View.GONE

        // The stored details: the gender is checked and kept as the picked one.
        viewModel.mutableSelection.observe(viewLifecycleOwner) { data ->
            sourceLabel = data?.gender
            // A null selection or an unknown gender leaves all three buttons unchecked.
            binding.maleRadioButton.isChecked = data?.gender == "Male"
            binding.femaleRadioButton.isChecked = data?.gender == "Female"
            binding.otherRadioButton.isChecked = data?.gender == "Other"
        }
        // The edit: the date of birth field shows the requested date.
        viewModel.mutableRequest.observe(viewLifecycleOwner) { request ->
            if (binding.dobText.text.toString() != request?.dob.orEmpty()) binding.dobText.setText(request?.dob.orEmpty())
        }
        // The integer argument tells apart two observers built from the same class; the cast
        // widens the second one to uiState's value type.
        viewModel.results.observe(viewLifecycleOwner, UserProfileObserver(this, 0))
        @Suppress("UNCHECKED_CAST")
        viewModel.uiState.observe(viewLifecycleOwner, UserProfileObserver(this, 1) as Observer<Any>)

        // One listener serves all three gender buttons, and the other codes go to submit, date,
        // skip and close.
        val genderListener = UserProfileClickListener(this, 0)
        binding.maleRadioButton.setOnClickListener(genderListener)
        binding.femaleRadioButton.setOnClickListener(genderListener)
        binding.otherRadioButton.setOnClickListener(genderListener)
        binding.submitButton.setOnClickListener(UserProfileClickListener(this, 1))
        binding.dobText.setOnClickListener(UserProfileClickListener(this, 2))
        binding.skipButton.setOnClickListener(UserProfileClickListener(this, 5))
        binding.closeButton.setOnClickListener(UserProfileClickListener(this, 6))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding frees the view hierarchy while the fragment sits on the back stack;
        // binding throws until the next onCreateView.
        _binding = null
    }
}
