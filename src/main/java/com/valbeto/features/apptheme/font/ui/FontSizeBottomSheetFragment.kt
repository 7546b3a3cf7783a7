package com.valbeto.features.apptheme.font.ui

import com.valbeto.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsModule
import base.BaseBottomSheetFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.FontSizeDialogDeepLinkData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valbeto.libraries.core.basecomponent.BaseApplication
import di.ComponentBuilder
import events.ViewObserver
import app.fontsize.FontSizeViewModel
import listeners.RadioCheckedListener
import modules.FeatureModule

/**
 * Bottom sheet that shows the current font size and lets the user pick another from a radio group.
 */
class FontSizeBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Resolved on first access, so it must not be touched before onViewCreated assigns
     * viewModelFactory.
     */
    private val viewModel: FontSizeViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val deepLinkArgs: FontSizeDialogDeepLinkData by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_font_size_sheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The parent of the inflated view is the sheet container that carries the
        // BottomSheetBehavior; this cast assumes the view is already attached, which holds by
        // onStart.
        val dialog = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(dialog)
        // Forces the sheet fully open instead of the collapsed peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val source = deepLinkArgs.source
        val screenInfo = ScreenInfo(source, "In App Prompt", null)
        val context = requireContext()
        // builds the screen's component and takes its view model factory
        val builder = ComponentBuilder(25, false)
        builder.coreComponent = (context.applicationContext as BaseApplication).coreComponent()
        builder.featureModule = FeatureModule(24)
        builder.analyticsModule = AnalyticsModule(screenInfo, 0)
        val setSystemFontSize =
            builder.build().viewModelFactoryProvider.get() as ViewModelProvider.Factory
        // Must run before the viewModel is first read on the next line, or the lazy delegate hits
        // an uninitialized lateinit.
        viewModelFactory = setSystemFontSize
        // Observing with viewLifecycleOwner stops updates when the view is destroyed even if the
        // fragment survives.
        viewModel.fontSizeLiveData.observe(viewLifecycleOwner, ViewObserver(view, 21))
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_gp)
        radioGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 1))
    }
}
