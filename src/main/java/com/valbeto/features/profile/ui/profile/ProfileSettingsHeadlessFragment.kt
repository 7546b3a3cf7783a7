/*
 * Handles a profile-settings deep link without showing a screen. onCreate reads the navigation
 * arguments, builds the Dagger component with screen info taken from the link source, and injects
 * the view-model factory. It then asks the view model to open the requested setting and removes
 * the fragment when state is emitted.
 */
package com.valbeto.features.profile.ui.profile

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.di.DaggerProfileSettingsComponent
import app.di.ProfileSettingsModule
import app.profile.ProfileViewModel
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.util.screenName
import com.valbeto.libraries.actions.data.ProfileSettingsDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import javax.inject.Inject

internal class ProfileSettingsHeadlessFragment : BaseFragment() {
    /**
     * Lazy, so the factory is read only on first access, which happens after inject(this) sets
     * viewModelFactory.
     */
    private val viewModel by viewModels<ProfileViewModel> { viewModelFactory }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deepLinkData by navArgs<ProfileSettingsDeepLinkData>()

        // The link source fills both of the first two fields.
        val screenInfo = ScreenInfo(deepLinkData.source, deepLinkData.source, screenName())
        val appContext = requireActivity().applicationContext
        // Injection has to finish before viewModel is first used below, or reading the lateinit
        // factory throws.
        DaggerProfileSettingsComponent.builder()
            .profileSettingsModule(ProfileSettingsModule(appContext, screenInfo))
            .coreComponent((requireActivity().applicationContext as BaseApplication).provideCoreComponent())
            .build()
            .inject(this)

        viewModel.openSettings(deepLinkData.settingType)
        // The fragment has no UI; once the requested setting is handled it removes itself.
        viewModel.state.observe(this@ProfileSettingsHeadlessFragment) {
            parentFragmentManager.beginTransaction()
                .remove(this@ProfileSettingsHeadlessFragment)
                .commitAllowingStateLoss()
        }
    }
}
