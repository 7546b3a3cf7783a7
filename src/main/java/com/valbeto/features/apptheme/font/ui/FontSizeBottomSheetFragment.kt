/*
 * Shows a font-size picker as a bottom sheet that opens fully expanded. When the view is created,
 * it builds a dependency component from the application's core component and a screen module
 * carrying the deep link's source, then takes the view model factory from it. The factory must be
 * assigned before viewModel is first read, because the viewModels delegate calls its factory
 * lambda lazily. The view model's font size LiveData drives the three radio buttons through
 * ThemeChoiceObserver. One FontSizeCheckedListener instance is shared by that observer and the
 * radio group.
 */
package com.valbeto.features.apptheme.font.ui

import com.valbeto.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import registry.bundleLazyArgs as navArgs
import app.di15.ScreenModule
import app.screen3.BaseBottomSheetFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.FontSizeDialogDeepLinkData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.features.apptheme.di.AppThemeComponentBuilder as ComponentBuilder
import app.fontsize.FontSizeViewModel
import articles.ArticleFetcher as FeatureModule

class FontSizeBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * The view model is created on first access. Reading it before onViewCreated assigns
     * viewModelFactory throws, because the lateinit is still uninitialized.
     */
    private val viewModel: FontSizeViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read from the fragment's arguments; only its source is used, to fill the ScreenInfo handed
     * to the screen module.
     */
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
        // The fragment's root sits inside the sheet container, so its parent is the view that
        // carries the BottomSheetBehavior. BottomSheetBehavior.from throws if that parent has no
        // such behavior.
        val dialog = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(dialog)
        // Opens the sheet fully each time the fragment starts, rather than at its peek height.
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
        val setSystemFontSize =
            builder.build().viewModelFactoryProvider.get() as ViewModelProvider.Factory
        viewModelFactory = setSystemFontSize
        val picks = FontSizeCheckedListener(this, viewModelFactory)
        // The radio buttons are passed in large, medium, default order, together with the same
        // listener object that is attached to the group below.
        viewModel.fontSizeLiveData.observe(viewLifecycleOwner, ThemeChoiceObserver(view.findViewById(R.id.large_rb), view.findViewById(R.id.medium_rb), view.findViewById(R.id.default_rb), picks))
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_gp)
        // Picks made on the group go to the listener instance the observer already holds.
        radioGroup.setOnCheckedChangeListener(picks)
    }
}
