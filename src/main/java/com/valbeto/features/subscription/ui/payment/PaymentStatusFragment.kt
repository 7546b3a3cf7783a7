/*
 * Shows the outcome of a payment opened from a deeplink. onCreate builds the dependency component
 * that supplies the view model factory. onCreateView inflates the layout and assembles nested
 * bindings for the error, status-screen and failure sections, throwing if any required view is
 * absent. onViewCreated themes the toolbar, sends both toolbar and system back presses to
 * navigateBack, observes status and feedback, and then submits the deeplink data to the view
 * model. Each status update recolors the screen through applyStatusTheme and, when details are
 * present, fills it through bindFailureData; navigation depends on viewModel.currentAction.
 */
package com.valbeto.features.subscription.ui.payment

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
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.valbeto.features.subscription.R
import com.valbeto.features.subscription.data.repository.PaymentCommonFailureData
import com.valbeto.libraries.actions.data.PaymentStatusDeeplinkData
import app.adapter.PaymentBinding
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.context.ContextModule
import com.valbeto.libraries.core.basecomponent.BaseApplication
import subscription.PaymentStatusComponentBuilder as ComponentBuilder
import com.valbeto.features.subscription.databinding.PaymentFailureBinding
import articles.ArticleFetcher
import app.nav.util.NavHelpers
import com.valbeto.features.subscription.databinding.FragmentPaymentStatusBinding
import ui.screen.ScreenLayoutBinding
import app.registry3.BundleLazy as ArgumentsLazy
import logging.LoggerHolder
import app.di15.ScreenModule
import network.NetworkModule
import payment.PaymentStatus
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.subscription.payment.PaymentStatusViewModel
import app.subscription.payment.SuccessData
import app.util.Preconditions
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PaymentStatusFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every later binding!! depends on
     * running inside that window.
     */
    var binding: FragmentPaymentStatusBinding? = null

    /**
     * Assigned in onCreate before viewModel can be read; the viewModels lambda fetches it lazily
     * on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: PaymentStatusViewModel by viewModels { viewModelFactory }
    /**
     * Comes from requireArguments, which throws IllegalStateException when no arguments bundle was
     * set.
     */
    val deeplinkData: PaymentStatusDeeplinkData by ArgumentsLazy(PaymentStatusDeeplinkData::class) {
        requireArguments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenInfo =
            ScreenInfo(
                deeplinkData.source,
                deeplinkData.source,
                NavHelpers.getSourceSection(this),
            )
        // Builds the screen's component and takes the view model factory from it.
        val builder = ComponentBuilder()
        val applicationContext = requireContext().applicationContext
        builder.screenModule = ScreenModule(applicationContext, screenInfo)
        // Requires the application to be a BaseApplication; any other Application class makes this
        // cast throw.
        builder.coreComponent = (requireContext().applicationContext as BaseApplication).getCoreComponent()
        builder.articleFetcher = ArticleFetcher(24)
        builder.contextModule = ContextModule(applicationContext)
        builder.dataModule = DatabaseComponentImpl(NetworkModule(requireContext()), ArticleFetcher(13))
        viewModelFactory = builder.build().viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container; the fragment framework adds the returned root.
        val view = inflater.inflate(2131558499, container, false)
        // The error section is bound by PaymentBinding.bind, not by the field-by-field lookups
        // used below.
        val errorView = ViewBindings.findChildViewById<View>(view, 2131362259) ?: missingView(view, 2131362259)
        val errorLayout = PaymentBinding.bind(errorView)
        val firstGroup = ViewBindings.findChildViewById<Group>(view, 2131362400) ?: missingView(view, 2131362400)
        val secondGroup = ViewBindings.findChildViewById<Group>(view, 2131362401) ?: missingView(view, 2131362401)
        val thirdGroup = ViewBindings.findChildViewById<Group>(view, 2131362404) ?: missingView(view, 2131362404)

        // From here on, views are searched inside screenView rather than the root, so equal IDs
        // elsewhere in the layout are not matched.
        val screenView = ViewBindings.findChildViewById<View>(view, 2131362983) ?: missingView(view, 2131362983)
        // Result discarded: this call only checks presence, and an absent view throws.
        ViewBindings.findChildViewById<AppBarLayout>(screenView, 2131361925) ?: missingView(screenView, 2131361925)
        val actionButton =
            ViewBindings.findChildViewById<MaterialButton>(screenView, 2131362046)
                ?: missingView(screenView, 2131362046)
        val closeView =
            ViewBindings.findChildViewById<View>(screenView, 2131362318) ?: missingView(screenView, 2131362318)
        val logoImage =
            ViewBindings.findChildViewById<ImageView>(screenView, 2131362511) ?: missingView(screenView, 2131362511)
        val secondImage =
            ViewBindings.findChildViewById<ImageView>(screenView, 2131362515) ?: missingView(screenView, 2131362515)
        val toolbar =
            ViewBindings.findChildViewById<MaterialToolbar>(screenView, 2131362777)
                ?: missingView(screenView, 2131362777)
        val firstText =
            ViewBindings.findChildViewById<TextView>(screenView, 2131363325) ?: missingView(screenView, 2131363325)
        val secondText =
            ViewBindings.findChildViewById<TextView>(screenView, 2131363331) ?: missingView(screenView, 2131363331)
        val thirdText =
            ViewBindings.findChildViewById<TextView>(screenView, 2131363343) ?: missingView(screenView, 2131363343)
        val fourthText =
            ViewBindings.findChildViewById<TextView>(screenView, 2131363349) ?: missingView(screenView, 2131363349)
        val fifthText =
            ViewBindings.findChildViewById<TextView>(screenView, 2131363351) ?: missingView(screenView, 2131363351)
        val sixthText =
            ViewBindings.findChildViewById<TextView>(screenView, 2131363370) ?: missingView(screenView, 2131363370)
        ViewBindings.findChildViewById<TextView>(screenView, 2131363371) ?: missingView(screenView, 2131363371)
        val firstLine =
            ViewBindings.findChildViewById<View>(screenView, 2131363545) ?: missingView(screenView, 2131363545)
        val secondLine =
            ViewBindings.findChildViewById<View>(screenView, 2131363569) ?: missingView(screenView, 2131363569)
        // screenView must be a CoordinatorLayout, or the cast inside this constructor throws
        // ClassCastException.
        val screenLayout =
            ScreenLayoutBinding(
                screenView as CoordinatorLayout,
                actionButton,
                closeView,
                logoImage,
                secondImage,
                toolbar,
                firstText,
                secondText,
                thirdText,
                fourthText,
                fifthText,
                sixthText,
                firstLine,
                secondLine,
            )

        // The failure section's views are searched within failureView only.
        val failureView = ViewBindings.findChildViewById<View>(view, 2131362984) ?: missingView(view, 2131362984)
        val failureButton =
            ViewBindings.findChildViewById<MaterialButton>(failureView, 2131362016)
                ?: missingView(failureView, 2131362016)
        val buttonsLayout =
            ViewBindings.findChildViewById<LinearLayout>(failureView, 2131362322)
                ?: missingView(failureView, 2131362322)
        // These five lookups only check presence; none of the views is kept in a binding.
        ViewBindings.findChildViewById<ImageView>(failureView, 2131362516) ?: missingView(failureView, 2131362516)
        ViewBindings.findChildViewById<ImageView>(failureView, 2131362528) ?: missingView(failureView, 2131362528)
        ViewBindings.findChildViewById<ImageView>(failureView, 2131362530) ?: missingView(failureView, 2131362530)
        ViewBindings.findChildViewById<LinearLayout>(failureView, 2131362723) ?: missingView(failureView, 2131362723)
        ViewBindings.findChildViewById<ScrollView>(failureView, 2131363098) ?: missingView(failureView, 2131363098)
        val failureTitle =
            ViewBindings.findChildViewById<TextView>(failureView, 2131363257) ?: missingView(failureView, 2131363257)
        // The error for this view names the ID of the view before it.
        val failureMessage =
            ViewBindings.findChildViewById<TextView>(failureView, 2131363343) ?: missingView(failureView, 2131363257)
        val failureDetail =
            ViewBindings.findChildViewById<TextView>(failureView, 2131363361) ?: missingView(failureView, 2131363361)
        // failureView must be a ConstraintLayout for this cast to succeed.
        val failureLayout =
            PaymentFailureBinding(
                failureView as ConstraintLayout,
                failureButton,
                buttonsLayout,
                failureTitle,
                failureMessage,
                failureDetail,
            )

        val progressBar =
            ViewBindings.findChildViewById<ProgressBar>(view, 2131363020) ?: missingView(view, 2131363020)
        // The root must be a CoordinatorLayout; this same view is both stored in the binding and
        // returned.
        val root = view as CoordinatorLayout
        binding =
            FragmentPaymentStatusBinding(
                root,
                errorLayout,
                firstGroup,
                secondGroup,
                thirdGroup,
                screenLayout,
                failureLayout,
                progressBar,
            )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views while the fragment instance may stay alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenLayoutBinding = binding!!.screenLayout as ScreenLayoutBinding

        val toolbar = screenLayoutBinding.toolbar
        // Sets a starting color before any status arrives; applyStatusTheme overwrites it on each
        // update.
        toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.g200))
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener { navigateBack() }

        // Created enabled and registered with viewLifecycleOwner, so it is removed with the view
        // and replaces default back handling with navigateBack.
        val backPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )

        // The status is read from the view model on each update, not from the emitted data. A null
        // status becomes an empty name, which gets the default icon and color. The details shown are
        // those of a failed or pending payment; a reply without them, or a failed call, binds none.
        viewModel.paymentStatus.observe(viewLifecycleOwner) { result ->
            val status = viewModel.currentAction
            applyStatusTheme(status?.name.orEmpty())
            // failureData takes precedence; pendingData is used only when failureData is null.
            val data = (result as? SuccessData)?.data?.let { it.failureData ?: it.pendingData } ?: return@observe
            // Passes true only when the current action is FAILED, and that flag decides whether
            // the action button and label close the screen.
            bindFailureData(
                binding!!.screenLayout as ScreenLayoutBinding,
                data,
                status == PaymentStatus.FAILED,
            )
        }
        // A toast is shown only when getContentIfNotHandled returns content; a null return shows
        // nothing.
        viewModel.feedback.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { message ->
                Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        // Called last, after both observers are attached to viewLifecycleOwner.
        viewModel.submitPaymentStatus(deeplinkData)
    }

    /**
     * Fills the status screen with failure or pending details; isContentStateFailed changes only
     * the click handlers, never the text shown.
     */
    fun bindFailureData(
        binding: ScreenLayoutBinding,
        data: PaymentCommonFailureData,
        isContentStateFailed: Boolean,
    ) {
        binding.bodyText.text = data.header
        binding.titleText.text = data.displayAmount
        val orderDate = data.orderDate
        // The input pattern has no zone, so the text is read in the device's default time zone.
        // DateFormat.parse(String) needs only a matching start, so trailing characters after the
        // seconds are ignored. The output uses a 12-hour clock with an English AM/PM marker
        // because Locale.ENGLISH is fixed.
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val outputFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy, hh:mm a", Locale.ENGLISH)

        val formattedDate: String? =
            try {
                val date: Date? = inputFormat.parse(orderDate)
                if (date != null) {
                    outputFormat.format(date)
                } else {
                    null
                }
            } catch (e: ParseException) {
                // Logs at level 2 only when at least one logger is registered; either way the null
                // result hides the subtitle.
                val logger = LoggerHolder.logger
                if (LoggerHolder.loggers.isNotEmpty()) {
                    logger.log(2, null, "Date parse exception $e")
                }
                null
            }

        // If the date could not be formatted, the subtitle is set to GONE instead of being given
        // text.
        formattedDate?.let { binding.subtitleText.text = it } ?: run {
            binding.subtitleText.visibility = View.GONE
        }

        // Legacy HTML mode turns tags in subHeader into styled spans rather than showing them as
        // literal text.
        binding.valueText.text = HtmlCompat.fromHtml(data.subHeader, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.footerText.text = data.transactionId

        // Only the first CTA is used; getOrNull returns null for an empty list, which hides the
        // button.
        val ctaData = data.cta.getOrNull(0)
        ctaData?.let { cta ->
            binding.actionButton.tag = cta
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = cta
        } ?: run {
            binding.actionButton.visibility = View.GONE
        }

        // The listener is set even when the button is hidden, and it acts only in the FAILED
        // state.
        binding.actionButton.setOnClickListener {
            if (isContentStateFailed) navigateBack()
        }

        // Unlike the button and the label, the close image navigates back whatever the status.
        binding.closeImage.setOnClickListener {
            navigateBack()
        }

        binding.labelText.setOnClickListener {
            if (isContentStateFailed) navigateBack()
        }
    }

    /**
     * For PENDING or SUCCESS, pops the back stack up to and including storyFragment.
     * NavController.popBackStack returns false and does nothing if that destination is not on the
     * stack. Any other action, including null, navigates up one level.
     */
    fun navigateBack() {
        if (viewModel.currentAction == PaymentStatus.PENDING ||
            viewModel.currentAction == PaymentStatus.SUCCESS
        ) {
            findNavController().popBackStack(R.id.storyFragment, true)
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Matches the status by its enum name. For example, "FAILED" gives ic_failed and g200, and
     * "PENDING" gives ic_warning_cloud and appbar_pending. Any other string, including the empty
     * one sent for a null status, gives ic_warning_cloud and the color resolved from the theme
     * attribute.
     */
    fun applyStatusTheme(status: String) {
        val icon =
            when (status) {
                PaymentStatus.FAILED.name -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_failed)
                else -> AppCompatResources.getDrawable(requireContext(), R.drawable.ic_warning_cloud)
            }

        // The theme attribute resolves to a colour value, the two named colours are read from their
        // resources.
        val color =
            when (status) {
                PaymentStatus.FAILED.name -> ContextCompat.getColor(requireContext(), R.color.g200)
                PaymentStatus.PENDING.name -> ContextCompat.getColor(requireContext(), R.color.appbar_pending)
                else -> Preconditions.resolveColor(2130968952, requireContext())
            }

        (binding!!.screenLayout as ScreenLayoutBinding).logoImage.setImageDrawable(icon)
        (binding!!.screenLayout as ScreenLayoutBinding).toolbar.setBackgroundColor(color)
        (binding!!.screenLayout as ScreenLayoutBinding).bottomDivider.setBackgroundColor(color)
    }
}

/**
 * A separate private copy for this file; it throws with the resource name of the given ID.
 */
private fun missingView(root: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
