/*
 * Shows up to two subscription offer plans, lets the user pick one and passes the pick to the
 * shared payment view model. onCreate builds a dependency component that supplies the view-model
 * factory, so injection must run before either view model is first read in onViewCreated.
 * onViewCreated sets up the toolbar, attaches observers and then asks the offer view model for
 * plans. Arriving plans are bound into two plan layouts, and each layout keeps its OfferPlan in
 * its tag. Clicking a layout writes selectedPlan, whose observer marks that layout selected; the
 * subscribe button then reads those selected flags and tags to hand the plan on.
 */
package com.valbeto.features.subscription.ui.offer

import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.ImageSizes

import dimens.dpToPx
import kotlin.math.roundToInt as roundToPx
import dimensions.toDP as toPx

import network.NetworkModule

import articles.ArticleFetcher

import app.ui.binding3.LayoutOfferPlanBinding
import app.ui.corner.RoundedCorner
import app.offer.OfferViewModel
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.features.subscription.R
import com.valbeto.libraries.actions.ActionsNav
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import app.dbcomponent.DatabaseComponentImpl

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import registry.bundleLazyArgs as navArgs

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import databinding.OfferBinding

import tasks.util.TaskUtils.getTextSizeFromAttr

import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.registry3.toDeepLink
import app.base.Event
import com.valbeto.libraries.actions.data.PaymentOptionsDeeplinkData
import payment.state.PaymentOption

import payment.checkout.PaymentCheckout

import component.RootComponent

import subscription.SubscriptionScreenComponentBuilder as ComponentBuilder

import subscription.SubscriptionModule

class OfferFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. The `!!` reads elsewhere throw if they
     * run outside that window, so they are reached only from observers tied to viewLifecycleOwner
     * and from view listeners.
     */
    var binding: OfferBinding? = null
    /**
     * Set by injectDependencies in onCreate. Both view-model delegates read it on first access,
     * and reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Filled from the component's payment checkout provider in injectDependencies.
     */
    lateinit var paymentManager: PaymentCheckout
    /**
     * Assigned in onViewCreated, once resources and display metrics are available.
     */
    lateinit var bannerConfig: ImageOptions

    val offerViewModel: OfferViewModel by viewModels { viewModelFactory }

    // The activity's, as the payment options screen reads the picked plan from it.
    val paymentViewModel: PaymentViewModel by activityViewModels { viewModelFactory }

    /**
     * Read lazily from the fragment arguments. It supplies contentId and source to the offer
     * fetch, the payment start, the plan hand-off and the screen info.
     */
    val deepLinkData: OfferDeepLinkData by navArgs()
    private val topPadding: Float = "0".toFloat().toPx()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the lateinit factory is ready when the lazy view models
        // are first touched there.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OfferBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding after the view is torn down, so this fragment holds no destroyed views
        // while it stays in the back stack.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The dimension comes in pixels as a Float and is rounded to the nearest whole pixel for
        // RoundedCorner.
        val cornerRadius = resources.getDimension(R.dimen.default_corner_radius).roundToPx()
        bannerConfig =
            ImageOptions(
                placeholderResId = R.drawable.article_placeholder,
                imageSize = ImageSize(resources.displayMetrics.widthPixels, 2, 0),
                corners = listOf(RoundedCorner(cornerRadius)),
            )

        binding!!.toolbar.apply {
            // With the masthead the toolbar shows a close icon, a title and the offers menu.
            // Without it the toolbar shows a logo and a different menu. Both variants share the
            // same menu and navigation handlers.
            if (deepLinkData.showMastHead) {
                setNavigationIcon(R.drawable.svg_close)
                title = getString(R.string.offers)
                inflateMenu(R.menu.menu_offers)
            } else {
                logo = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_bhaskar_logo)
                inflateMenu(R.menu.menu_offers_logo)
            }
            setOnMenuItemClickListener(OfferMenuListener())
            // Hands back navigation to the activity's dispatcher, so any registered back callbacks
            // still run.
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }

        //Setup PaymentViewModel
        paymentViewModel.paymentStarted.compareAndSet(true, false)

        with(offerViewModel) {
            // The observers are attached before the fetch below starts, and each one stops with
            // the view's lifecycle.
            offerData.observe(viewLifecycleOwner) { onUpdateOffers(it) }
            paymentViewModel.isSubscribed.observe(viewLifecycleOwner) { updateSubscribeButtonState(it) }
            selectedPlan.observe(viewLifecycleOwner) { onPlanSelected(it) }
            paymentViewModel.openPaymentScreen.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(::onOpenPaymentScreen) }
            paymentViewModel.orderResult.observe(viewLifecycleOwner) { onPaymentResult(it) }

            // Starts loading plans for the deep link's content and source. Results arrive through
            // offerData and reach onUpdateOffers.
            getOfferData(deepLinkData.contentId, deepLinkData.source)
        }
    }

    /**
     * Each pick starts the payment of the picked plan once (a view made again finds the pick handled).
     */
    private fun onOpenPaymentScreen(offerPlan: OfferPlan) {
        // Starts payment with the deep link's contentId and source. The plan itself was already
        // passed through onPlanSelect.
        paymentViewModel.startPayment(deepLinkData.contentId, deepLinkData.source)
    }

    /** A plan with several payment methods asks for one: the payment options screen lists them. */
    private fun onPaymentResult(event: Event<Any?>?) {
        // Returns without navigating when the event is null, when its content was already taken,
        // or when the content is not a PaymentOption.
        val option = event?.getContentIfNotHandled() as? PaymentOption ?: return
        PaymentOptionsDeeplinkData(option.source, option.contentId).toDeepLink().openDeepLink(requireContext())
    }

    fun bindPlanView(
        planBinding: LayoutOfferPlanBinding,
        plan: OfferPlan,
        isFeatured: Boolean,
    ) {
        planBinding.contentLayout.apply {
            isVisible = true
            // The tag is how onPlanSelected matches a selection to its layout, and how the
            // subscribe button finds the plan to pass on.
            tag = plan
            // Selection goes through the view model instead of straight to the view, so the
            // selectedPlan observer is the one place that flips the selected flags.
            setOnClickListener { offerViewModel.selectedPlan.value = plan }
        }
        planBinding.sourceView.apply {
            if (plan.discountText.isNullOrEmpty()) {
                // Invisible instead of gone keeps the view's space, so layouts with and without a
                // discount line up.
                isInvisible = true
            } else {
                isVisible = true
                text = plan.discountText
            }
        }
        planBinding.dateView.apply {
            text = plan.durationText
            // Adds topPadding to whatever top padding the view already has.
            setPadding(paddingLeft, paddingTop + topPadding.toInt(), paddingRight, paddingBottom)
        }
        planBinding.titleView.apply {
            text = plan.finalPrice
        }
        planBinding.subtitleView.apply {
            // The title/primary and subtitle/secondary pairs get the same texts; isFeatured
            // decides which pair is visible.
            text = plan.finalPrice
        }
        planBinding.primaryView.apply {
            text = plan.stickerPrice
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        planBinding.secondaryView.apply {
            text = plan.stickerPrice
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        val sourceView = planBinding.sourceView
        sourceView.setPadding(
            sourceView.paddingLeft,
            sourceView.paddingTop + topPadding.toInt(),
            sourceView.paddingRight,
            sourceView.paddingBottom,
        )

        planBinding.timeView.apply {
            val sub = plan.planSubText
            if (sub != null) {
                isVisible = true
                text = sub
            } else {
                // As with the discount, a missing subtext hides the view but keeps its space.
                isInvisible = true
            }
        }
        if (isFeatured) {
            // The featured plan takes its duration text size from the theme attribute, converted
            // to pixels, so it is sized explicitly in px.
            planBinding.dateView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getTextSizeFromAttr(R.attr.textAppearanceTitleSmall, requireContext()),
            )
            planBinding.primaryView.isGone = true
            planBinding.titleView.isGone = true
            planBinding.secondaryView.isVisible = true
            planBinding.subtitleView.isVisible = true

            // The params are changed in place and assigned back, because setting layoutParams is
            // what makes the view lay out again.
            val layoutParams = planBinding.dateView.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 18.dpToPx()
            }
            planBinding.dateView.layoutParams = layoutParams
        }
    }

    private fun onPlanSelected(currentOffer: OfferPlan?) {
        binding!!.apply {
            // Turned on for any value, null included; isSubscribed updates also write this flag,
            // so whichever observer fires last sets it.
            subscribeButton.isEnabled = true
            // Matching uses equality against the stored tags. If both layouts hold equal plans,
            // the first branch wins. A value that matches neither leaves both selection flags as
            // they were.
            when (currentOffer) {
                offerOne.contentLayout.tag -> {
                    offerTwo.contentLayout.let {
                        it.isSelected = false
                    }
                    offerOne.contentLayout.let {
                        it.isSelected = true
                    }
                }

                offerTwo.contentLayout.tag -> {
                    offerOne.contentLayout.let {
                        it.isSelected = false
                    }
                    offerTwo.contentLayout.let {
                        it.isSelected = true
                    }
                }
            }
        }
    }

    private fun updateSubscribeButtonState(enabled: Boolean) {
        binding!!.subscribeButton.apply {
            isEnabled = enabled
            // Resets the label on every subscription-state update, and the enabled state follows
            // isSubscribed.
            text = getString(R.string.subscribe)
        }
    }

    private fun onUpdateOffers(data: List<OfferPlan>) {
        // Hidden before the empty check, so an empty result still clears the spinner, but it binds
        // no plan and attaches no button listener.
        binding!!.progressBar.isVisible = false
        if (data.isEmpty()) return
        binding!!.apply {
            // return@apply leaves the whole block. With a one-plan list, offerOne is bound while
            // offerTwo and the subscribe listener are skipped. With three or more plans, only the
            // first two are shown.
            bindPlanView(offerOne, data.getOrNull(0) ?: return@apply, isFeatured = false)
            bindPlanView(offerTwo, data.getOrNull(1) ?: return@apply, isFeatured = true)
            subscribeButton.setOnClickListener {
                // The selected flags are set only by onPlanSelected, so they stand for the user's
                // current pick.
                val checkSubscription = offerOne.contentLayout.isSelected || offerTwo.contentLayout.isSelected
                when {
                    !checkSubscription ->
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.offer_not_selected),
                            Toast.LENGTH_LONG,
                        ).show()

                    else -> {
                        // offerOne is checked first, so it wins if both flags were ever set. The
                        // tag cast holds because bindPlanView stored an OfferPlan there.
                        if (offerOne.contentLayout.isSelected) {
                            paymentViewModel.onPlanSelect(
                                offerPlan = offerOne.contentLayout.tag as OfferPlan,
                                source = deepLinkData.source,
                            )
                        } else if (offerTwo.contentLayout.isSelected) {
                            paymentViewModel.onPlanSelect(
                                offerPlan = offerTwo.contentLayout.tag as OfferPlan,
                                source = deepLinkData.source,
                            )
                        }
                    }
                }
            }
        }
    }

    inner class OfferMenuListener : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            // Only the subscription item is handled and returns true. Every other item, and a null
            // item, returns false.
            if (item?.itemId == R.id.nav_subscription) {
                val actionsNav = ActionsNav(findNavController())
                actionsNav.openSubscriptionListing()
                return true
            }
            return false
        }
    }

    private fun injectDependencies() {
        val sourceScreen = deepLinkData.source
        // The deep link's source fills both the first and second ScreenInfo arguments; the section
        // comes from getSourceSection.
        val screenInfo =
            ScreenInfo(sourceScreen, deepLinkData.source, getSourceSection())

        val componentBuilder = ComponentBuilder()
        componentBuilder.rootComponent = RootComponent(requireContext().applicationContext, screenInfo)
        // The cast throws ClassCastException if the application does not extend BaseApplication.
        componentBuilder.coreComponent =
            (
                requireContext()
                    .applicationContext as BaseApplication
            ).coreComponent()
        componentBuilder.commonModule = ArticleFetcher(24)
        requireContext().applicationContext
        componentBuilder.subscriptionModule = SubscriptionModule()
        componentBuilder.networkModule = DatabaseComponentImpl(NetworkModule(requireContext()), ArticleFetcher(13))

        // Building the component needs every field above to be set first. The factory and the
        // payment checkout are then pulled from its providers and cast to the types this fragment
        // uses.
        val mainComponent = componentBuilder.build()

        viewModelFactory =
            mainComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        paymentManager =
            mainComponent
                .paymentCheckoutProvider.get() as PaymentCheckout
    }
}
