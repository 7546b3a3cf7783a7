/*
 * Shows a paywall nudge dialog whose text comes from the PaywallNudgeDeepLinkData in the fragment
 * arguments. It offers a buy button that opens an offer screen by deep link and a read-free button
 * that closes the dialog. onCreate builds a ScreenInfo from that data and runs Dagger injection,
 * which supplies the view model factory. onViewCreated fills the views, wires the back icon and
 * reports a shown event. Both clicks report an interaction through PaywallNudgeViewModel. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.valbeto.features.newsfeed.detail.ui.paywall

import app.registry3.toDeepLink
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.FragmentPaywallNudgeBinding
import com.valbeto.features.newsfeed.detail.dagger.paywall.DaggerPaywallFeatureComponent
import com.valbeto.features.newsfeed.detail.dagger.paywall.PaywallFeatureModule
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.PaywallNudgeDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import articles.ArticleFetcher as DefaultCoroutinesComponent
import app.nav.util.NavHelpers
import app.registry3.BundleLazy
import app.screen3.BaseDialogFragment
import app.screen3.ScreenInfo
import javax.inject.Inject

class PaywallNudgeDialogFragment : BaseDialogFragment() {
    private var _binding: FragmentPaywallNudgeBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read on first access to viewModel, so nothing may touch viewModel before
     * initDagger in onCreate sets the lateinit viewModelFactory.
     */
    private val viewModel: PaywallNudgeViewModel by viewModels { viewModelFactory }

    // The deep link data is read lazily from the fragment arguments
    private val paywallNudgeDeepLinkData: PaywallNudgeDeepLinkData by BundleLazy(PaywallNudgeDeepLinkData::class) {
        requireArguments()
    }

    override fun getTheme(): Int {
        return R.style.NoMarginsDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before injection because PaywallFeatureModule takes this ScreenInfo as a
        // constructor argument.
        val screenInfo = ScreenInfo(
            paywallNudgeDeepLinkData.source,
            "In App Prompt",
            NavHelpers.getSourceSection(this),
        )
        initDagger(requireContext(), screenInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaywallNudgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and recreated on the
        // next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(paywallNudgeDeepLinkData)
        handleBackPress()

        // onViewCreated runs every time the view is created, so a recreated view reports this
        // event again.
        viewModel.trackSubscriptionMeterNudgeShown(
            consumedCount = paywallNudgeDeepLinkData.subHead,
            bannerText = paywallNudgeDeepLinkData.header,
            buttonText = paywallNudgeDeepLinkData.contentId.toString()
        )
    }

    private fun initDagger(context: Context, screenInfo: ScreenInfo) {
        DaggerPaywallFeatureComponent.builder()
            .coreComponent((context.applicationContext as BaseApplication).coreComponent)
            .coroutinesComponent(DefaultCoroutinesComponent(24))
            .paywallFeatureModule(
                PaywallFeatureModule(screenInfo, context.applicationContext)
            )
            .build()
            .inject(this)
    }

    private fun initUI(data: PaywallNudgeDeepLinkData) {
        val header = data.header
        val subheader = data.subHead
        val buyMembershipText = data.premiumText
        val readFreeText = data.dismissText

        // The header is made visible unconditionally, even when its text is null.
        binding.textViewHeader.apply {
            visibility = View.VISIBLE
            text = header
        }

        // When subheader is null, the view keeps whatever visibility the layout gives it.
        // Otherwise its text is parsed as HTML in legacy mode.
        subheader?.let {
            binding.textViewSubheader.apply {
                visibility = View.VISIBLE
                text = HtmlCompat.fromHtml(subheader, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        // Each button is shown and wired only when its label is non-empty. A null or empty label
        // leaves the button at its layout default with no click listener.
        if (!buyMembershipText.isNullOrEmpty()) {
            binding.btnBuyMembership.apply {
                visibility = View.VISIBLE
                text = buyMembershipText
                setOnClickListener { onBuyMembershipClicked(data) }
            }
        }

        if (!readFreeText.isNullOrEmpty()) {
            binding.btnReadFree.apply {
                visibility = View.VISIBLE
                text = readFreeText
                setOnClickListener { onReadFreeClicked(data) }
            }
        }
    }

    private fun onBuyMembershipClicked(data: PaywallNudgeDeepLinkData) {
        viewModel.trackSubscriptionMeterNudgeInteracted(
            consumedCount = data.subHead,
            bannerText = data.header,
            buttonText = data.contentId,
            buttonName = data.dismissText
        )

        // This comparison is case-sensitive. "LOCKED" maps to "Digital Premium". Any other value,
        // including null or "locked", maps to "Digital Meter".
        val oeSource = if (data.articleLockType == "LOCKED") "Digital Premium" else "Digital Meter"

        val oeDeepLinkData = OfferControllerDeepLinkData(showRenewScreen = true, source = oeSource, contentId = data.contentId.toString())
        val destination = oeDeepLinkData.toDeepLink()
        // The dialog is not dismissed here, so it stays open under the opened screen.
        NavHelpers.openDeepLink(destination, requireContext())
    }

    private fun onReadFreeClicked(data: PaywallNudgeDeepLinkData) {
        viewModel.trackSubscriptionMeterNudgeInteracted(
            consumedCount = data.subHead,
            bannerText = data.header,
            buttonText = data.contentId,
            buttonName = data.dismissText
        )
        // Dismissed after tracking, so the event is sent while the fragment is still attached.
        dismiss()
    }

    private fun handleBackPress() {
        // The back icon closes the dialog without sending any tracking event.
        binding.ivBack.setOnClickListener {
            dismiss()
        }
    }
}
