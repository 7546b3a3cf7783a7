/*
 * Routes the gate fragment's one-shot UI states to navigation. Each Event is consumed through
 * getContentIfNotHandled, so a state delivered again, for example after a configuration change, is
 * ignored. Each state maps either to one deep link opened through NavHelpers or to navigating up.
 * The edition link is rebuilt from the fragment's own link data.
 */
package com.valbeto.epaper.epaperedition.ui.support

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import bravizo.CropUiState
import bravizo.EmptyState
import bravizo.ErrorState
import bravizo.LoadingState
import bravizo.ShowSubscriptionExpire
import bravizo.SuccessState
import com.valbeto.R
import com.valbeto.epaper.epaperedition.ui.EpaperDetailControllerFragment
import com.valbeto.libraries.actions.data.EpaperDetailSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.EpaperEditionInternalDeepLinkData
import com.valbeto.libraries.actions.data.EpaperSubscriptionExpireDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import logging.Logger

/**
 * Where the edition link's gate (EpaperDetailControllerFragment) goes next (kind 3 of the merged
 * app.webbridge.AdapterEventListener): the edition's pages in the gate's place, the login, the
 * e-paper subscription intro or expiry screen, or back out.
 */
internal class EpaperDetailNavObserver(private val fragment: EpaperDetailControllerFragment) : Observer<Event<CropUiState>?> {
    override fun onChanged(value: Event<CropUiState>?) {
        // A null event or one already handled returns without navigating.
        val state = value?.getContentIfNotHandled() ?: return
        // The state names do not match their destinations: loading opens the edition, success asks
        // for login, empty shows the subscription intro and error leaves.
        when (state) {
            is LoadingState -> {
                Logger.v("EpaperDetailControllerFragment navigate to magazine screen")
                // All five fields of the gate's link are copied unchanged into the internal
                // edition link.
                val deepLink = fragment.deepLinkData
                // Popping up to the gate drops it from the back stack once the edition opens.
                NavHelpers.openDeepLink(
                    deepLink = EpaperEditionInternalDeepLinkData(
                        name = deepLink.name,
                        ecode = deepLink.ecode,
                        date = deepLink.date,
                        type = deepLink.type,
                        source = deepLink.source,
                    ).toDeepLink(),
                    context = fragment.requireContext(),
                    popUpId = R.id.epaperMagazinDetailFragment,
                )
            }
            is SuccessState -> {
                Logger.v("EpaperDetailControllerFragment navigate to login screen")
                // No popUpId is given here, unlike the edition branch, so the gate is not named
                // for removal.
                NavHelpers.openDeepLink(
                    deepLink = LoginFlowControllerDeepLinkData(
                        source = "e-Paper",
                        loginMessage = fragment.getString(R.string.login_prompt_text_unlock_epaper_edition),
                    ).toDeepLink(),
                    context = fragment.requireContext(),
                )
            }
            is EmptyState -> NavHelpers.openDeepLink(
                deepLink = EpaperDetailSubsIntroDeepLinkData().toDeepLink(),
                context = fragment.requireContext(),
            )
            is ShowSubscriptionExpire -> NavHelpers.openDeepLink(
                deepLink = EpaperSubscriptionExpireDeepLinkData(expireType = state.type).toDeepLink(),
                context = fragment.requireContext(),
            )
            is ErrorState -> {
                Logger.v("EpaperDetailControllerFragment closure")
                // Leaves the gate without opening any screen.
                fragment.findNavController().navigateUp()
            }
        }
    }
}
