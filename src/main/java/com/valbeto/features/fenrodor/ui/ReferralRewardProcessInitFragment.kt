/*
 * Builds its referral component in onCreate to get the view-model factory and inflates its binding
 * in onCreateView. In onViewCreated it attaches the close and button listeners and marks the sheet
 * as shown. On dismissal it reads the telemetry's click flag and logs a dismissal only when that
 * flag is unset.
 */
package com.valbeto.features.fenrodor.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.fenrodor.ReferralBottomSheetViewModel
import app.fenrodor.ReferralPromptClickListener
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.screen3.BaseBottomSheetFragment
import app.screen3.ScreenInfo
import com.valbeto.R
import com.valbeto.features.fenrodor.di.DaggerReferralComponent
import com.valbeto.libraries.actions.data.ReferralRewardProcessInitDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import databinding.ReferralRewardProcessInitBinding
import javax.inject.Inject
import registry.bundleLazyArgs

/**
 * The referral prompt, opened by the referral link (dbapp://referral/): it marks the referral
 * sheet as shown; its button opens the referral login controller, its close image only closes it.
 */
class ReferralRewardProcessInitFragment : BaseBottomSheetFragment() {

    val navArgs: ReferralRewardProcessInitDeeplinkData by bundleLazyArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Kept as the Lazy itself so that onViewCreated and onDismiss read the same view model through
     * value, after onCreate has injected the factory.
     */
    val viewModelDelegate: Lazy<ReferralBottomSheetViewModel> = viewModels { viewModelFactory }

    /**
     * Assigned in onCreateView and never cleared, so it must not be read before the view is
     * created.
     */
    lateinit var binding: ReferralRewardProcessInitBinding

    /**
     * Runs the injection first; the ScreenInfo names this sheet and the link's source.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreComponent = (requireContext().applicationContext as BaseApplication).coreComponent()
        DaggerReferralComponent.factory()
            .create(coreComponent, ScreenInfo(navArgs.source, "Referral Bottomsheet", getSourceSection()))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReferralRewardProcessInitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(ReferralPromptClickListener(this, 0))
        binding.ctaButton.setOnClickListener(ReferralPromptClickListener(this, 1))
        // Runs on every view creation, not only the first.
        viewModelDelegate.value.markBottomSheetShown()
    }

    /** A close without a tap on the button is tracked as the prompt's dismissal. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val telemetry = viewModelDelegate.value.rewardReferralTelemetry
        // The dismissal is logged only while isPromptClicked is false, with the profile string as
        // its argument.
        if (!telemetry.isPromptClicked) {
            telemetry.trackPromptDismissed(getString(R.string.profile))
        }
    }
}
