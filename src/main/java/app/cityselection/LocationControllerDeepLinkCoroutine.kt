/*
 * Waits 200 milliseconds, then builds a deep link from consent data labelled "Onboarding Flow"
 * with false, and opens it using the fragment's context.
 */
package app.cityselection

import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import com.valbeto.features.locationselection.ui.LocationControllerFragment
import com.valbeto.libraries.actions.data.GdprConsentDeepLinkData
import kotlinx.coroutines.delay

suspend fun LocationControllerDeepLinkCoroutine(fragment: LocationControllerFragment) {
    delay(200L)
    val deeplink = GdprConsentDeepLinkData(
        "Onboarding Flow",
        false
    ).toDeepLink()
    NavHelpers.openDeepLink(deeplink, fragment.requireContext())
}
