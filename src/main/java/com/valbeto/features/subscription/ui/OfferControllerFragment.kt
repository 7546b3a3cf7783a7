/*
 * Gates the subscription offer flow and routes the user between login, post-login sync and the
 * offer details screen. onCreate reads two remote flags and navigates up when both are off, then
 * builds the view model factory from the application's core component. That must happen before
 * onViewCreated first reads the lazy viewModel. The view model's login and navigation events drive
 * the private helpers. The login flow's answer comes back as the back-stack value
 * isLoginFlowSuccess, which either triggers a subscription status check or leaves the screen.
 */
package com.valbeto.features.subscription.ui

import app.adapter.PaymentBinding
import subscription2.SubscriptionEventObserver
import app.registry3.toDeepLink
import app.usersync.PostLoginSyncRequest
import registry.bundleLazyArgs as bundleArgs
import com.valbeto.features.subscription.databinding.FragmentOfferControllerBinding
import app.features2.FeatureResolver
import navigation.getBackStackValue as findBackStackNavValue
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import logging.Logger
import app.remoteconfig.AppConfigKey
import app.remoteconfig.MiscConfigKey
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import subscription2.SubscriptionViewModel
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

class OfferControllerFragment : BaseFragment() {
    /**
     * Holds views only between onCreateView and onDestroyView; it is null at other times.
     */
    private var binding: FragmentOfferControllerBinding? = null

    /**
     * Lazy: the factory lambda runs on first access, so reading viewModel before onCreate assigns
     * viewModelFactory throws UninitializedPropertyAccessException.
     */
    val viewModel by viewModels<SubscriptionViewModel> { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val deepLinkArgs: OfferControllerDeepLinkData by bundleArgs()

    private val deepLinkData: OfferControllerDeepLinkData
        get() {
            return deepLinkArgs
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Logger.trees.size > 0) {
            Logger.log(Log.VERBOSE, null, "OfferControllerFragment :  onCreate")
        }
        // String?.toBoolean() is true only for "true" in any letter case, so null or any other
        // value counts as off; a non-String result makes the cast throw.
        val hybridSubscriptionEnabled = (FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?).toBoolean()
        // Exact, case-sensitive match: "UP" enables it, while "up" or null does not.
        val hybridLocationEnabled = FeatureResolver.resolve(AppConfigKey.hybLocation) == "UP"


        // if hybrid subscription is turned off and the location is not "UP", leave this fragment.
        if (!hybridSubscriptionEnabled && !hybridLocationEnabled) {
            findNavController().navigateUp()

        }
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            getSourceSection()
        )
        viewModelFactory = DaggerOfferControllerComponent.builder()
            .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent())
            .context(requireContext().applicationContext)
            .build()
            .viewModelFactory()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false; the FragmentManager attaches the returned view itself.
        val view = inflater.inflate(2131558540, container, false)
        // Binds the views by hand and reports the first missing id.
        var id = 2131362259
        val includedView = ViewBindings.findChildViewById<View>(view, 2131362259)
        if (includedView != null) {
            val includedBinding = PaymentBinding.bind(includedView)
            id = 2131362400
            val group = ViewBindings.findChildViewById<Group>(view, 2131362400)
            if (group != null) {
                id = 2131363020
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363020)
                if (progressBar != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    binding = FragmentOfferControllerBinding(root, includedBinding, group, progressBar)
                    return root
                }
            }
        }
        // id still holds the last id assigned, which is the one whose lookup returned null; for
        // example, a missing ProgressBar leaves id at 2131363020.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not outlive the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again each time the view is recreated.
        viewModel.loginEvents.observe(
            viewLifecycleOwner,
            SubscriptionEventObserver({
                when (it) {
                    is OpenLogin -> onOpenLogin()

                    else -> {}
                }
            }),
        )

        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            SubscriptionEventObserver({
                when (it) {
                    is NavigateToNextScreen -> onVerifyLogin()
                    is NavigateToPurchaseScreen -> navigateToPurchaseScreen()
                    else -> {}
                }
            }),
        )
        // Nothing happens when the key is absent; true rechecks the subscription, which can then
        // emit the navigation events above, and false leaves this screen.
        findBackStackNavValue<Boolean>("isLoginFlowSuccess")?.let { // observe login success result
            if (it) {
                viewModel.checkSubscriptionStatus()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun navigateToPurchaseScreen() {
        findNavController().navigate(
            OfferControllerFragmentDirections.actionOfferControllerToOfferDetails(),
        )
    }

    private fun onOpenLogin() {
        val route = LoginFlowControllerDeepLinkData(deepLinkData.source).toDeepLink()
        openDeepLink(route, requireContext())
    }

    private fun onVerifyLogin() {
        // Built with shouldNavigateToLanding false and the current source section;
        // shouldDisplayError is then set on the instance before the view model receives it.
        val intent =  PostLoginSyncRequest(
            from = getSourceSection(),
            shouldNavigateToLanding = false,
        )
        intent.shouldDisplayError = true
        viewModel.userData(intent)
    }
}
