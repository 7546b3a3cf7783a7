/*
 * Runs a user-profile flow that is started from deep-link data. In onCreate it decodes that data
 * from the fragment arguments, injects dependencies through a Dagger component built on the
 * application's core component, and logs telemetry. The view is bound by hand, and the fragment
 * throws if either of its two required children is missing. After the view is created, the
 * fragment observes the view model's UI state and ready flag. It also turns any navigation result
 * left on the back stack into a new UI state event and forwards that result to the previous
 * destination.
 */
package com.valbeto.features.userprofilecontroller.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import bundle.BundleDecoder
import com.valbeto.features.userprofilecontroller.di.DaggerUserProfileFlowControllerComponent
import com.valbeto.libraries.actions.data.UserProfileFlowControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import databinding.UserProfileFlowControllerBinding
import app.ui.clicks.UserProfileFlowControllerViewModel
import app.ui.clicks.UserProfileFlowControllerUiState as UserProfileFlowState
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import logging.Logger
import navigation.getBackStackValue
import navigation.setPreviousNavigationResult
import app.screen3.BaseFragment

class UserProfileFlowControllerFragment : BaseFragment() {

    private var _binding: UserProfileFlowControllerBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    val binding get() = _binding!!

    lateinit var userProfileFlowDeeplinkData: UserProfileFlowControllerDeepLinkData

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access from the injected factory, so it must not be read before
     * inject(this) has run in onCreate.
     */
    private val viewModel by viewModels<UserProfileFlowControllerViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Decoded from the fragment arguments; requireArguments throws if the fragment was created
        // without any.
        userProfileFlowDeeplinkData = UserProfileFlowControllerDeepLinkData.serializer().deserialize(
            BundleDecoder(requireArguments())
        )

        val context = requireContext()
        val coreComponent = (context.applicationContext as BaseApplication).coreComponent()
        // Injection has to happen here, before the telemetry call below first reads viewModel,
        // because the viewModels delegate reads viewModelFactory at that moment.
        DaggerUserProfileFlowControllerComponent.factory()
            .create(coreComponent, requireContext().applicationContext, context.applicationContext)
            .inject(this)

        viewModel.telemetry.logUserProfileControllerLoginFlow("Init")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558557, container, false)
        // Both child views are required; report the first one that is missing.
        var missingId = 2131362599
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362599)
        if (imageView != null) {
            missingId = 2131363020
            if (ViewBindings.findChildViewById<ProgressBar>(view, 2131363020) != null) {
                // The cast requires the inflated layout's root to be a ConstraintLayout, or it
                // throws ClassCastException.
                val root = view as ConstraintLayout
                // Only the image view is kept in the binding; the progress bar is checked for
                // presence but not stored.
                _binding = UserProfileFlowControllerBinding(root, imageView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        viewModel.telemetry.logUserProfileControllerLoginFlow("Destory")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; any use of binding after this point
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not added twice when it is re-created.
        viewModel.uiState.observe(viewLifecycleOwner, UserProfileFlowUiStateObserver(this, userProfileFlowDeeplinkData))
        viewModel.ready.observe(viewLifecycleOwner, { ready -> binding.imageView.visibility = if (ready) View.VISIBLE else View.GONE })
        // A result left by a destination this fragment navigated to is first passed on to the
        // previous entry and then mapped to a state. For example, login_success leads on to the
        // user profile screen, every other listed key closes the flow, and an unlisted key or a
        // missing result changes nothing.
        getBackStackValue<Bundle?>("result")?.let { resultBundle ->
            Logger.logv { "Navigation result ${resultBundle.get("navigation_result_key")}" }
            this.setPreviousNavigationResult(resultBundle)
            when (resultBundle.get("navigation_result_key")) {
                "login_skipped" -> viewModel.mutableUiState.value =
                    Event(UserProfileFlowState.Close)
                "login_closed" -> viewModel.mutableUiState.value =
                    Event(UserProfileFlowState.Close)
                "login_success" -> viewModel.mutableUiState.value =
                    Event(UserProfileFlowState.ShowUserProfileScreen())
                "user_profile_success" -> viewModel.mutableUiState.value =
                    Event(UserProfileFlowState.Close)
                "user_profile_skipped" -> viewModel.mutableUiState.value =
                    Event(UserProfileFlowState.Close)
                "user_profile_closed" -> viewModel.mutableUiState.value =
                    Event(UserProfileFlowState.Close)
            }
        }

        // The close button logs telemetry and then pops this destination off the navigation stack.
        binding.imageView.setOnClickListener { viewModel.telemetry.logUserProfileControllerLoginFlow("Close"); findNavController().navigateUp() }
    }

}
