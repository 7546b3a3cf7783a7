package com.valbeto.features.subscription.ui

import com.valbeto.R
import arguments.bundleArgs
import articles.ArticleFetcher
import app.ui.binding.ScreenBinding
import subscription2.SubscriptionStatusClickListener
import component.SubscriptionComponentBuilder
import app.webbridge.EventDispatchObserver
import app.nav.util.NavHelpers.Companion.getSourceSection
import network.NetworkModule
import app.ui.clicks.StateObserver
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.sdk.SdkHelper
import statusmodule.StatusScreenModule
import subscription2.SubscriptionDetailsViewModel
import com.valbeto.libraries.actions.data.SubscriptionStatusDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

class SubscriptionStatusFragment : BaseFragment() {
    var binding: ScreenBinding? = null
    private val viewModel by viewModels<SubscriptionDetailsViewModel> { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val deepLinkArgs: SubscriptionStatusDeepLinkData by bundleArgs()

    private val deepLinkData: SubscriptionStatusDeepLinkData
        get() {
            return deepLinkArgs
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            getSourceSection(),
        )
        val componentBuilder = SubscriptionComponentBuilder(2)
        componentBuilder.context = StatusScreenModule(requireContext().applicationContext, screenInfo)
        componentBuilder.sdkHelper = SdkHelper(requireContext().applicationContext)
        componentBuilder.coreComponent = (requireContext().applicationContext as BaseApplication).coreComponent()
        componentBuilder.imageUIModel = ArticleFetcher(24)
        componentBuilder.adletListener = J1_2(12, NetworkModule(requireContext()), ArticleFetcher(13))
        viewModelFactory = componentBuilder.build().facadeViewModelFactory.get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558554, container, false)
        // Binds the views by hand and reports the first missing id.
        var id = 2131361925
        if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361925) != null) {
            id = 2131362259
            val includedView = ViewBindings.findChildViewById<View>(view, 2131362259)
            if (includedView != null) {
                val includedBinding = Ed_2.c(includedView)
                id = 2131362322
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362322)
                if (linearLayout != null) {
                    id = 2131362397
                    val firstGroup = ViewBindings.findChildViewById<Group>(view, 2131362397)
                    if (firstGroup != null) {
                        id = 2131362400
                        val secondGroup = ViewBindings.findChildViewById<Group>(view, 2131362400)
                        if (secondGroup != null) {
                            id = 2131362516
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131362516) != null) {
                                id = 2131362528
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131362528) != null) {
                                    id = 2131362530
                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362530) != null) {
                                        id = 2131362741
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362741) != null) {
                                            id = 2131362777
                                            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362777)
                                            if (toolbar != null) {
                                                id = 2131363020
                                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363020)
                                                if (progressBar != null) {
                                                    id = 2131363098
                                                    if (ViewBindings.findChildViewById<ScrollView>(view, 2131363098) != null) {
                                                        id = 2131363257
                                                        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131363257)
                                                        if (firstText != null) {
                                                            id = 2131363343
                                                            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363343)
                                                            if (secondText != null) {
                                                                id = 2131363361
                                                                val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363361)
                                                                if (thirdText != null) {
                                                                    id = 2131363506
                                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363506) != null) {
                                                                        val root = view as CoordinatorLayout
                                                                        binding = ScreenBinding(
                                                                            root,
                                                                            includedBinding,
                                                                            linearLayout,
                                                                            firstGroup,
                                                                            secondGroup,
                                                                            toolbar,
                                                                            progressBar,
                                                                            firstText,
                                                                            secondText,
                                                                            thirdText,
                                                                        )
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let { binding ->
            with(binding.toolbar) {
                inflateMenu(R.menu.menu_cancel_subscription)

                setNavigationOnClickListener { feedIconClickEvent() }

                val subscriptionStatusClickEvent = SubscriptionStatusClickListener(this@SubscriptionStatusFragment, 8)
                setOnMenuItemClickListener(subscriptionStatusClickEvent)
            }

            viewModel.status.observe(
                viewLifecycleOwner,
                StateObserver({
                    state =
                        when (it) {
                            is UiStates.StatusState.Success -> UIState.Success
                            UiStates.StatusState.Loading -> UIState.Loading
                            UiStates.StatusState.Empty -> UIState.Empty
                            is UiStates.StatusState.Error -> UIState.Error
                        }
                }, 11),
            )

            viewModel.cancel.observe(viewLifecycleOwner, EventDispatchObserver(this, 16))

            viewModel.handleErrorStateCollector()
        }
    }

}
