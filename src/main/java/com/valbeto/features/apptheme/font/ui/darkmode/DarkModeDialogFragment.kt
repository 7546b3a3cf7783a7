/*
 * Shows the dark mode choice as a bottom sheet that opens fully expanded. onViewCreated builds a
 * dependency component from the application's core component and a screen module carrying the deep
 * link's source. It then assigns the view model factory before the lazily created
 * DarkModeViewModel is first read. The darkMode LiveData is rendered into the off, on and sync
 * radio buttons through the shared ThemeChoiceObserver. User picks on the group go to
 * DarkModeCheckedListener, which receives this fragment.
 */
package com.valbeto.features.apptheme.font.ui.darkmode

import com.valbeto.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import registry.bundleLazyArgs as navArgs
import app.di15.ScreenModule
import app.screen3.BaseBottomSheetFragment
import app.screen3.ScreenInfo
import com.valbeto.features.apptheme.font.ui.ThemeChoiceObserver
import com.valbeto.libraries.actions.data.DarkModeDialogDeepLinkData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.darkmode.DarkModeViewModel
import com.valbeto.features.apptheme.di.AppThemeComponentBuilder as ComponentBuilder
import articles.ArticleFetcher as FeatureModule

class DarkModeDialogFragment : BaseBottomSheetFragment() {

    private val viewModel: DarkModeViewModel by viewModels { viewModelFactory }

    /**
     * Must be set before viewModel is touched; the delegate's factory lambda reads it when the
     * view model is first created.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val deepLinkArgs: DarkModeDialogDeepLinkData by navArgs()

    @JvmField
    var darkModeEnabled: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_darkmode_sheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The parent of the fragment's root is the sheet container; BottomSheetBehavior.from
        // throws if it carries no BottomSheetBehavior.
        val dialog = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(dialog)
        // Applied on every start, so the sheet reopens fully expanded after returning from the
        // background.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val source = deepLinkArgs.source
        val screenInfo = ScreenInfo(source, "In App Prompt", null)
        val context = requireContext()
        // builds the screen's component and takes its view model factory
        val builder = ComponentBuilder()
        builder.coreComponent = (context.applicationContext as BaseApplication).coreComponent()
        builder.featureModule = FeatureModule(24)
        builder.analyticsModule = ScreenModule(screenInfo)
        val darkModeVmFactory =
            builder.build().viewModelFactoryProvider.get() as ViewModelProvider.Factory
        viewModelFactory = darkModeVmFactory

        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_gp)
        val onRb = view.findViewById<RadioButton>(R.id.on_rb)
        val offRb = view.findViewById<RadioButton>(R.id.off_rb)
        val syncRb = view.findViewById<RadioButton>(R.id.sync_rb)
        // Unlike the font listeners, this one gets only the fragment, not the factory.
        val picks = DarkModeCheckedListener(this)
        // Buttons are passed in off, on, sync order, filling the slots that the font screens fill
        // with large, medium and default.
        viewModel.darkMode.observe(viewLifecycleOwner, ThemeChoiceObserver(offRb, onRb, syncRb, picks))


        // The group reports changes to the same listener object that the observer holds.
        radioGroup.setOnCheckedChangeListener(picks)
    }

}
