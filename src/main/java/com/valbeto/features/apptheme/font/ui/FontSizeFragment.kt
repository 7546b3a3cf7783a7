/*
 * Shows the full-screen font-size settings page, with a toolbar, three size options and sample
 * text sized to the current choice. onViewCreated builds a dependency component from the
 * application's core component and a screen module carrying the deep link's source. It assigns the
 * view model factory, which the lazy viewModels delegate needs before its first read. The font
 * size LiveData feeds ThemeChoiceObserver, and radio group changes go to FontSizeCheckedListener.
 * Both of these also receive applyTextSize, which resizes the headline and button texts to the
 * text appearance chosen for a font type.
 */
package com.valbeto.features.apptheme.font.ui

import com.valbeto.R
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import registry.bundleLazyArgs as navArgs
import app.di15.ScreenModule
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.FontSizeProfileDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.features.apptheme.di.AppThemeComponentBuilder as ComponentBuilder
import app.fontsize.FontSizeViewModel
import articles.ArticleFetcher as FeatureModule
import theme.getTextSizeFromAttrTheme

class FontSizeFragment : Fragment() {

    private val viewModel: FontSizeViewModel by viewModels { viewModelFactory }

    /**
     * Must be assigned in onViewCreated before viewModel is read, since the delegate's lambda
     * reads it on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val deepLinkArgs: FontSizeProfileDeepLinkData by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.f_font_menu, container, false)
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
        ((activity) as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        // The bound function reference lets the listener resize the preview text as soon as a size
        // is picked.
        val picks = FontSizeCheckedListener(this, viewModelFactory, ::applyTextSize)
        // Buttons go in large, medium, default order, along with the shared listener and the same
        // resize callback.
        viewModel.fontSizeLiveData.observe(viewLifecycleOwner, ThemeChoiceObserver(view.findViewById(R.id.large_rb), view.findViewById(R.id.medium_rb), view.findViewById(R.id.default_rb), picks, ::applyTextSize))

        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_gp)

        radioGroup.setOnCheckedChangeListener(picks)
    }


    /**
     * Maps a font type to a text appearance as the article screen does: 2 is medium, 3 is large,
     * and any other value, including unknown ones, falls back to normal.
     */
    fun applyTextSize(fontType: Int) {
        // resolves the lazily created view model
        viewModel
        // For example, fontType 3 selects the Large style, so both texts below take their sizes
        // from that style's attributes.
        val textSizeAppearance = when (fontType) {
            2 -> R.style.AppTextSize_Medium
            3 -> R.style.AppTextSize_Large
            else -> R.style.AppTextSize_Normal
        }
        // view is null when no view exists, and a missing ID yields null, so either case skips the
        // update. The size resolved from the attribute within the chosen style is applied as raw
        // pixels.
        view?.findViewById<TextView>(R.id.tv_headline_title)?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getTextSizeFromAttrTheme(
                requireContext(),
                R.attr.customH1TextSize,
                textSizeAppearance
            ).toFloat()
        )
        // Same lookup with the button size attribute, so the headline and the button scale
        // together from one style.
        view?.findViewById<TextView>(R.id.tv_btn_title)?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getTextSizeFromAttrTheme(
                requireContext(),
                R.attr.buttonTextSize,
                textSizeAppearance
            ).toFloat()
        )
    }

}
