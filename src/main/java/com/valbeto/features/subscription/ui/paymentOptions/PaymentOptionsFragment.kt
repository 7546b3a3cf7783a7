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
import app.analytics.AnalyticsComponent
import app.modules.AnalyticsModule
import articles.ArticleFetcher
import app.nav.util.NavHelpers
import network.NetworkModule
import app.offer.OfferViewModel
import app.registry.bundle
import app.screen3.BaseFragment
import app.screen.Screen
import app.screen3.ScreenInfo
import app.sdk.SdkHelper
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.util.DimensionUtils
import com.valbeto.features.subscription.R
import com.valbeto.features.subscription.databinding.FragPaymentOptionsBinding
import com.valbeto.libraries.actions.data.OrderStatusDeeplinkData
import com.valbeto.libraries.actions.data.PaymentOptionsDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import payment.checkout.PaymentCheckout
import payment.options.di.DaggerPaymentOptionsComponent
import app.di15.ScreenModule
import payment.options.ui.PaymentOptionsAdapter

class PaymentOptionsFragment : BaseFragment() {

	lateinit var viewModelFactory: ViewModelProvider.Factory

	lateinit var subscriptionStore: PaymentCheckout

	/**
	 * Both view models are activity-scoped, so the selected plan and payment state are shared with
	 * other fragments of the same activity.
	 */
	private val offerViewModel: OfferViewModel by activityViewModels { viewModelFactory }
	val paymentViewModel: PaymentViewModel by activityViewModels { viewModelFactory }

	private val deeplinkData: PaymentOptionsDeeplinkData by bundle()
	val defaultPaymentMethod = PaymentMethodData("section", "", "", "")

	var binding: FragPaymentOptionsBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The component must be built here, before any view model is read, because
		// viewModelFactory is only assigned inside this block.
		DaggerPaymentOptionsComponent.builder().screenModule(
			ScreenModule(
				appContext = requireContext().applicationContext,
				screenInfo = ScreenInfo(
					prev = deeplinkData.source,
					curr = deeplinkData.source,
					source = getSourceSection()
				)
			)
		).appCoreComponent(
			(requireContext().applicationContext as BaseApplication).getCoreComponent()
		).articleFetcher(
			ArticleFetcher()
		).sdkHelper(
			SdkHelper(requireContext().applicationContext)
		).analyticsComponent(
			AnalyticsComponent(NetworkModule(requireContext()), AnalyticsModule())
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
		// The binding is kept only between onCreateView and onDestroyView; binding!! below relies
		// on that window.
		val binding = FragPaymentOptionsBinding.inflate(inflater, container, false)
		this.binding = binding
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding avoids holding the destroyed view hierarchy while the fragment
		// lives on.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		paymentViewModel.apply {
			TrackingManager.trackEvent(
				"Subscription Internal Payment Screen Opened",
				mapOf(
					"Source" to paymentTracker.screenInfo.prev,
					"Plan Type" to selectedPlan.value?.durationText.orEmpty()
				),
				TrackingOptions(
					comscore = true,
				)
			)
			// The flag is unchanged by this call: it sets false only when already false, so a
			// payment marked in progress stays so.
			paymentInProgress.compareAndSet(false, false)
		}

		with(binding!!) {
			toolbar.apply {
				setNavigationIcon(com.valbeto.libraries.preference.R.drawable.ic_arrow_back_black)
				title = getString(R.string.mybhaskar_header_oms)
				setNavigationOnClickListener {
					findNavController().navigateUp()
				}
			}

			val paymentOptionsAdapter = PaymentOptionsAdapter { paymentMethod ->
				paymentViewModel.initiatePayment(requireActivity(), paymentMethod)
			}

			list.layoutManager = LinearLayoutManager(list.context)
			list.adapter = paymentOptionsAdapter
			// Items are spaced 8 dp apart, converted to pixels for the current density.
			list.addItemDecoration(VerticalSpacingDecoration(
				DimensionUtils.run { 8.dpToPx }
			))


			// The adapter list is replaced on every plan emission, including the current value
			// when the view is recreated.
			paymentViewModel.selectedPlan.observe(viewLifecycleOwner) {
				paymentOptionsAdapter.setData(it.subsOptions)
			}

			// Only a true status navigates; false emissions are ignored, and a retained true value
			// navigates again on each new observer.
			paymentViewModel.paymentStatus.observe(viewLifecycleOwner) {
				if (it) {
					NavHelpers.openScreen(
						this@PaymentOptionsFragment,
						R.id.action_oms_to_oss,
						OrderStatusDeeplinkData(
							currentScreen = Screen.PaymentOptions.getValue(),
							plan = paymentViewModel.selectedPlan.value?.let { Json.encodeToString(it) },
							sdkOrderId = paymentViewModel.selectedSdkOrderId,
						),
					)
				}
			}

			paymentViewModel.paymentMessage.observe(viewLifecycleOwner) {
				Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
			}
		}
	}
}
