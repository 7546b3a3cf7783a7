/*
 * Shows the payment methods of the plan selected in a payment view model shared across the
 * activity, and passes each order or payment result to a status handler. onCreate builds a Dagger
 * component from the deeplink source, the application's core component and fetcher and analytics
 * pieces, and takes the view model factory and checkout store from it. This has to happen before
 * either activity-scoped view model is first read, because their lazy factories read
 * viewModelFactory. The binding lives from onCreateView to onDestroyView, and onViewCreated logs
 * the opening, sets up the toolbar and list, and observes plan and result changes.
 */
package com.valbeto.features.subscription.ui.paymentOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.VerticalSpacingDecoration
import app.dbcomponent.DatabaseComponentImpl as AnalyticsComponent
import articles.ArticleFetcher
import app.nav.util.NavHelpers
import network.NetworkModule
import app.offer.OfferViewModel
import registry.bundleLazyArgs as bundle
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.util.DimensionUtils
import com.valbeto.features.subscription.R
import com.valbeto.features.subscription.databinding.FragPaymentOptionsBinding
import com.valbeto.libraries.actions.data.PaymentOptionsDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import payment.checkout.PaymentCheckout
import payment.options.di.DaggerPaymentOptionsComponent
import component.RootComponent
import payment.options.ui.PaymentOptionsAdapter
import payment.options.ui.PaymentStatusHandler

class PaymentOptionsFragment : BaseFragment() {

	/**
	 * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Filled in onCreate from the same component as the factory.
	 */
	lateinit var subscriptionStore: PaymentCheckout

	/**
	 * Activity-scoped, so other fragments of the same activity get this instance; the factory
	 * lambda runs only on first access, which here comes in onViewCreated.
	 */
	private val offerViewModel: OfferViewModel by activityViewModels { viewModelFactory }
	val paymentViewModel: PaymentViewModel by activityViewModels { viewModelFactory }

	/**
	 * Its source is used in onCreate as both the previous and the current screen of the
	 * ScreenInfo.
	 */
	val deeplinkData: PaymentOptionsDeeplinkData by bundle()
	val defaultPaymentMethod = PaymentMethodData("section", "", "", "")

	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	var binding: FragPaymentOptionsBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A new component is built on every onCreate, including when the fragment is recreated,
		// and the injected fields are reassigned from it.
		DaggerPaymentOptionsComponent.builder().screenModule(
			RootComponent(
				context = requireContext().applicationContext,
				screenInfo = ScreenInfo(
					prev = deeplinkData.source,
					current = deeplinkData.source,
					section = getSourceSection()
				)
			)
		).appCoreComponent(
			(requireContext().applicationContext as BaseApplication).getCoreComponent()
		).articleFetcher(
			ArticleFetcher(24)
		).analyticsComponent(
			AnalyticsComponent(NetworkModule(requireContext()), ArticleFetcher(13))
		).build().also { component ->
			viewModelFactory = component.getViewModelFactory()
			subscriptionStore = component.getrezorpaySubscriptionStore()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		val binding = FragPaymentOptionsBinding.inflate(inflater, container, false)
		this.binding = binding
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the reference keeps the old view hierarchy from being held while the fragment
		// sits on the back stack without a view.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		paymentViewModel.apply {
			// Plan Type is an empty string when no plan has been selected yet.
			TrackingManager.trackEvent(
				"Subscription Internal Payment Screen Opened",
				mapOf(
					"Source" to subscriptionTelemetry.screenInfo.prev,
					"Plan Type" to selectedPlanLiveData.value?.durationText.orEmpty()
				),
				TrackingOptions(
					comscore = true,
				)
			)
			// A payment left marked in progress by an earlier visit is cleared, so a method can be
			// tapped again.
			paymentStarted.compareAndSet(true, false)
		}

		// onCreateView has set the binding before this runs, so the non-null assertion holds here.
		with(binding!!) {
			toolbar.apply {
				setNavigationIcon(R.drawable.ic_arrow_back_black)
				title = getString(R.string.mybhaskar_header_oms)
				setNavigationOnClickListener {
					findNavController().navigateUp()
				}
			}

			// A tapped payment method asks the payment view model for an order (PaymentOptionsAdapter).
			val paymentOptionsAdapter = PaymentOptionsAdapter(this@PaymentOptionsFragment)

			// Spacing is 8dp converted to pixels for the current display, added between items.
			list.layoutManager = LinearLayoutManager(list.context)
			list.adapter = paymentOptionsAdapter
			list.addItemDecoration(VerticalSpacingDecoration(
				DimensionUtils.run { 8.dpToPx }
			))


			// Tied to the view lifecycle, so the observer goes away with the view and is added
			// again for the next one; the list is replaced on each plan change.
			paymentViewModel.selectedPlanLiveData.observe(viewLifecycleOwner) {
				paymentOptionsAdapter.submitList(it?.paymentMethods)
			}

			// Each payment result is handled once: an order opens the checkout, a payment's success,
			// failure or pending state opens the payment status screen (PaymentStatusHandler).
			paymentViewModel.orderResult.observe(viewLifecycleOwner) { event ->
				event?.let(PaymentStatusHandler(this@PaymentOptionsFragment, 0))
			}
		}
	}
}
