/*
 * Shows the user's current subscription plan and offers a cancel action from the toolbar menu.
 * onCreate fills a component builder with the screen, context, core, fetcher and data modules and
 * takes the view model factory from it. onCreateView checks that every required view exists and
 * keeps some of them in a ScreenBinding. onViewCreated wires the toolbar and the included payment
 * layout's button, then observes the view model: each status first sets state, whose setter
 * switches which views are visible, and then showStatus writes the texts for that status.
 * Cancellation answers arrive separately and are shown once as a toast.
 */
package com.valbeto.features.subscription.ui

import com.valbeto.R
import registry.bundleLazyArgs as bundleArgs
import articles.ArticleFetcher
import app.ui.binding.ScreenBinding
import subscription2.SubscriptionStatusClickListener
import subscription.PaymentStatusComponentBuilder as ComponentBuilder
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.CancelSubscriptionConsentDeepLinkData
import network.NetworkModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.context.ContextModule
import app.dbcomponent.DatabaseComponentImpl
import app.di15.ScreenModule
import subscription2.SubscriptionDetailsViewModel
import com.valbeto.libraries.actions.data.SubscriptionStatusDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.adapter.PaymentBinding
import subscription.mapper.SubscriptionStatus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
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
import android.widget.Toast

class SubscriptionStatusFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated assumes it is non-null.
     */
    var binding: ScreenBinding? = null
    /**
     * Lazy; the factory is read on first access, so that access must come after onCreate has
     * assigned viewModelFactory.
     */
    val viewModel by viewModels<SubscriptionDetailsViewModel> { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val deepLinkArgs: SubscriptionStatusDeepLinkData by bundleArgs()

    private val deepLinkData: SubscriptionStatusDeepLinkData
        get() {
            return deepLinkArgs
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Carries the deep link's source twice plus the current source section, and goes into the
        // ScreenModule below.
        val screenInfo = ScreenInfo(
            deepLinkData.source,
            deepLinkData.source,
            getSourceSection(),
        )
        // Every module field is assigned before build(); the factory is taken through the built
        // component's provider and cast to ViewModelProvider.Factory, which throws if it is
        // another type.
        val componentBuilder = ComponentBuilder()
        componentBuilder.screenModule = ScreenModule(requireContext().applicationContext, screenInfo)
        componentBuilder.contextModule = ContextModule(requireContext().applicationContext)
        componentBuilder.coreComponent = (requireContext().applicationContext as BaseApplication).coreComponent()
        componentBuilder.articleFetcher = ArticleFetcher(24)
        componentBuilder.dataModule = DatabaseComponentImpl(NetworkModule(requireContext()), ArticleFetcher(13))
        viewModelFactory = componentBuilder.build().viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558554, container, false)
        // Binds the views by hand and reports the first missing id.
        var id = 2131361925
        // Some views are only checked for presence and never kept: the AppBarLayout, the three
        // ImageViews, the second LinearLayout, the ScrollView and the inner ConstraintLayout. A
        // layout without any of them still fails here.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361925) != null) {
            id = 2131362259
            val includedView = ViewBindings.findChildViewById<View>(view, 2131362259)
            if (includedView != null) {
                val includedBinding = PaymentBinding.bind(includedView)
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
                                                                        // The inflated root must be a CoordinatorLayout, or
                                                                        // this cast throws.
                                                                        val root = view as CoordinatorLayout
                                                                        // Arguments are positional; onViewCreated and the
                                                                        // state setter cast toolbar, actionButton,
                                                                        // inputField and iconView to MaterialToolbar,
                                                                        // PaymentBinding and Group, so the types placed here
                                                                        // must keep matching those casts.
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
        // id names the lookup that failed, since each step assigns it before searching; for
        // example, a missing MaterialToolbar reports the resource name of 2131362777.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the views so the state setter and showStatus do nothing until a new view is
        // created.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if onViewCreated runs without a binding; onCreateView either sets it or
        // throws, so a normal creation always has one.
        binding!!.let { binding ->
            with(binding.toolbar as MaterialToolbar) {
                inflateMenu(R.menu.menu_cancel_subscription)

                // The second argument, 0 here and 1 for the button below, is the only difference
                // between the two listeners.
                setNavigationOnClickListener(SubscriptionStatusClickListener(this@SubscriptionStatusFragment, 0))

                // Returns true only for the cancel item, so every other item is reported as
                // unhandled; the cancel item opens the consent deep link carrying this screen's
                // source.
                setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.cancel_subscription) openDeepLink(CancelSubscriptionConsentDeepLinkData(deepLinkData.source).toDeepLink(), requireContext())
                    item.itemId == R.id.cancel_subscription
                }
            }
            (binding.actionButton as PaymentBinding).button.setOnClickListener(SubscriptionStatusClickListener(this, 1))

            // Visibility is switched first through state, then the texts are filled; a Loading
            // status changes only visibility.
            viewModel.status.observe(viewLifecycleOwner) {
                state =
                    when (it) {
                        is UiStates.StatusState.Success -> UIState.Success
                        // The when is used as a value without else, so any new StatusState subtype
                        // must be mapped here; Loading and Empty are matched by equality, Success
                        // and Error by type.
                        UiStates.StatusState.Loading -> UIState.Loading
                        UiStates.StatusState.Empty -> UIState.Empty
                        is UiStates.StatusState.Error -> UIState.Error
                    }
                showStatus(it)
            }

            // The answer to a cancellation is shown once; the status it brings is stored, and the
            // status above follows it.
            viewModel.cancel.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { answer ->
                    Toast.makeText(requireContext(), answer.message ?: answer.header ?: "", Toast.LENGTH_LONG).show()
                }
            }

            viewModel.handleErrorStateCollector()
        }
    }

    /** Which of the screen's views shows: the progress, the plan, the no-plan text or the error row. */
    var state: UIState = UIState.Loading
        set(value) {
            // The value is stored even without a view; the visibility switch below runs only while
            // binding is set.
            field = value
            // Exactly one arrangement per value: Loading shows only the progress bar, Success
            // shows both groups, Empty shows only iconView's group, and Error shows only the
            // included layout's root.
            binding?.let { binding ->
                binding.progressBar.isVisible = value == UIState.Loading
                (binding.inputField as Group).isVisible = value == UIState.Success
                (binding.iconView as Group).isVisible = value == UIState.Success || value == UIState.Empty
                (binding.actionButton as PaymentBinding).root.isVisible = value == UIState.Error
            }
        }

    /**
     * The plan (its name, the membership status as the feedback text names it, its end date), the
     * no-plan text, or the error's message.
     */
    private fun showStatus(status: UiStates.StatusState) {
        // Returns without effect once the view has been destroyed.
        val binding = binding ?: return
        when (status) {
            is UiStates.StatusState.Success -> {
                // A Success status must carry a status entity; the !! throws on null.
                val entity = status.subscriptionData.subscriptionStatusEntity!!
                // The configured header for subscribed users wins; when the config, its user
                // config or the header is missing, the plan's subscriptionType is shown.
                binding.titleText.text =
                    status.subscriptionData.subscriptionConfigEntity?.subscribedUserConfig?.header ?: entity.subscriptionType
                // Compares the raw status string with the enum names: "ACTIVE" becomes "Active"
                // and "EXPIRED" becomes "Expired". Any other string, lower-case "active" included,
                // is shown unchanged.
                val membership = when (entity.subscriptionStatus) {
                    SubscriptionStatus.ACTIVE.name -> "Active"
                    SubscriptionStatus.EXPIRED.name -> "Expired"
                    else -> entity.subscriptionStatus
                }
                binding.bodyText.text = getString(R.string.subscription_membership_status, membership)
                // Without an expiry date the hint text is emptied rather than hidden.
                binding.hintText.text = entity.expiryDate?.let { getString(R.string.subscription_valid_till, it) } ?: ""
            }
            UiStates.StatusState.Empty -> {
                // No plan: a fixed no-subscription title, the membership line filled with
                // "Inactive", and an empty hint.
                binding.titleText.text = getString(R.string.subscription_none)
                binding.bodyText.text = getString(R.string.subscription_membership_status, "Inactive")
                binding.hintText.text = ""
            }
            is UiStates.StatusState.Error -> (binding.actionButton as PaymentBinding).title.text = status.message
            // Loading writes no text; the state setter alone shows the progress bar.
            UiStates.StatusState.Loading -> Unit
        }
    }

}
