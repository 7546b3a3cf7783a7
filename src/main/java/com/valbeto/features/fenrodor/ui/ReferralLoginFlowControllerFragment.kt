/*
 * Builds its referral component in onCreate, which injects the view-model factory. In
 * onViewCreated it attaches four observers, on the view's lifecycle, to the view model's login,
 * rewards, validation and referral-state data. It also reads the login flow's result from the back
 * stack and gives the close button a tracked exit. The view binding lives only between
 * onCreateView and onDestroyView.
 */
package com.valbeto.features.fenrodor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.fenrodor.ReferralClosingObserver
import app.fenrodor.ReferralLoginObserver
import app.fenrodor.ReferralRewardsViewModel
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.features.fenrodor.di.DaggerReferralComponent
import com.valbeto.libraries.actions.data.ReferralLoginControllerDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import databinding.ReferralLoginFlowControllerBinding
import javax.inject.Inject
import navigation.getBackStackValue
import registry.bundleLazyArgs

/**
 * The referral login controller (dbapp://referral/logincontroller/): a signed-in user's referral
 * link is validated at once; a signed-out user is sent to the login flow first and the link is
 * validated when that flow reports a successful login. The answer's action is opened, or its
 * message shown, and the controller closes.
 */
class ReferralLoginFlowControllerFragment : BaseFragment() {

    /**
     * Read from the fragment's arguments on first access; its source goes into the ScreenInfo for
     * telemetry.
     */
    val navArgs: ReferralLoginControllerDeeplinkData by bundleLazyArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read on first access, so the view model must not be touched before onCreate
     * has run inject.
     */
    val viewModel: ReferralRewardsViewModel by viewModels { viewModelFactory }

    /** Set once the answer's action was opened: when the controller is shown again it closes. */
    var shouldNavigateUp = false

    private var _binding: ReferralLoginFlowControllerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreComponent = (requireContext().applicationContext as BaseApplication).coreComponent()
        DaggerReferralComponent.factory()
            .create(coreComponent, ScreenInfo(navArgs.source, "Referral Login Flow Controller", getSourceSection()))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReferralLoginFlowControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here also skips attaching observers and reading the login result, so nothing
        // is validated again.
        if (shouldNavigateUp) {
            findNavController().navigateUp()
            return
        }
        // All observers are tied to viewLifecycleOwner, so they are removed with the view and not
        // doubled when the view is created again.
        viewModel.isUserLoggedIn.observe(viewLifecycleOwner, ReferralLoginObserver(this, 0))
        viewModel.rewardsStatus.observe(viewLifecycleOwner, ReferralLoginObserver(this, 1))
        viewModel.validationData.observe(viewLifecycleOwner, ReferralLoginObserver(this, 2))
        viewModel.referralState.observe(viewLifecycleOwner, ReferralClosingObserver(this))
        // The login flow's result, once it is popped: a successful login validates the link.
        getBackStackValue<Boolean>("isLoginFlowSuccess")?.let { loginSucceeded ->
            if (loginSucceeded) viewModel.validateReferral() else findNavController().navigateUp()
        }
        binding.closeButton.setOnClickListener {
            val tracker = viewModel.rewardReferralTelemetry
            // Logged before navigateUp, with the view model's own trackers.
            tracker.trackTechEvent(
                mapOf("Tech Event Name" to "loginControllerStatus", "Tech Property 1" to "ReferralLoginFlow", "Tech Property 2" to "Close"),
                tracker.trackers,
            )
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment itself can outlive its view.
        _binding = null
    }
}
