/*
 * Shows the e-paper subscription expiry screen. onCreate builds the injection component by hand
 * from the application's core component and screen info made from the deep-link arguments, then
 * takes the view model factory and device utilities from it. The view model is created lazily
 * through that factory. onViewCreated wires back handling, binds the fragment into the layout,
 * observes the expire state and open-epaper event with ExpireFragmentObserver kinds 0 and 1, and
 * sends the screen-opened analytics. On phones the orientation is locked to portrait.
 */
package com.valbeto.epaper.subscription.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.registry3.BundleLazy
import com.valbeto.libraries.actions.data.EpaperSubscriptionExpireDeepLinkData
import app.dbcomponent.DatabaseComponentImpl
import app.device.TabletUtils
import articles.ArticleFetcher
import component.RootComponent
import epaper.databinding.ExpireFragmentBinding
import epaper.databinding.SubscriptionExpireBinding
import app.nav.util.NavHelpers.Companion.getSourceSection
import navigation.setPreviousNavigationResult
import network.NetworkModule
import epaper.subscription.intro.ExpireBackPressedCallback
import epaper.subscription.intro.ExpireFragmentObserver
import epaper.subscription.intro.SubscriptionExpireViewModel
import epaper.subscription.intro.SubscriptionExpireViewModelState

class EpaperSubscriptionExpireFragment : BaseFragment(), SubscriptionExpireViewModelState {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads rely on that window.
     */
    var binding: ExpireFragmentBinding? = null

    /**
     * The factory lambda runs on first access, so viewModelFactory must already be set by
     * onCreate; reading viewModel earlier would throw on the uninitialized lateinit.
     */
    val viewModel by viewModels<SubscriptionExpireViewModel> { viewModelFactory }
    /**
     * Read from the fragment arguments on first use; requireArguments throws if the fragment was
     * started without any.
     */
    private val navArgs by BundleLazy(EpaperSubscriptionExpireDeepLinkData::class) { requireArguments() }

    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var deviceUtils: TabletUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navArgs.source fills both of the first two positions.
        val screenInfo = ScreenInfo(
            navArgs.source,
            navArgs.source,
            getSourceSection(),
        )
        // build the injection component by hand and take the dependencies from it
        val componentBuilder = DaggerEpaperSubscriptionExpireComponent()
        // Assumes the application class extends BaseApplication, otherwise this cast throws.
        componentBuilder.coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent()
        componentBuilder.commonModule = ArticleFetcher(24)
        componentBuilder.rootComponent = RootComponent(requireContext().applicationContext, screenInfo)
        componentBuilder.networkModule = DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(13))
        // build() follows all four assignments, and both providers are read only from the built
        // component.
        val component = componentBuilder.build()
        viewModelFactory = component.viewModelFactoryProvider.get()
        deviceUtils = component.tabletUtilsProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SubscriptionExpireBinding.inflate(
            inflater,
            container,
            false,
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view tree is not kept; the observers are tied to
        // viewLifecycleOwner and stop before this.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Tablets keep any orientation; onConfigurationChanged repeats this so the lock holds
        // after a configuration change.
        if (TabletUtils.isTablet(requireContext().applicationContext).not()) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handle back navigation
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            ExpireBackPressedCallback(this),
        )

        // binding
        binding!!.setViewModel(this@EpaperSubscriptionExpireFragment)

        // observe
        viewModel.expireState.observe(viewLifecycleOwner, ExpireFragmentObserver(this, 0))

        // A subscription that is active again opens the e-paper.
        viewModel.openEpaperEvent.observe(viewLifecycleOwner, ExpireFragmentObserver(this, 1))

        // analytics
        viewModel.sendScreenOpenedEvent(type = navArgs.expireType)
    }

    /**
     * The result is stored under "navigation_result_key" before navigateUp, so the previous
     * destination can read it once it is shown again.
     */
    fun closeWithResult(result: String) {
        setPreviousNavigationResult(bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (TabletUtils.isTablet(requireContext().applicationContext).not()) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
