/*
 * Builds click listeners for the three choices on the GPS selection screen. The GPS and manual
 * listeners first log an analytics event with the same source and section properties. The GPS
 * listener then asks for location permission. The manual listener opens a location deep link with
 * GPS turned off and the current selected id. The skip listener returns a result string to the
 * previous destination and navigates up.
 */
package app.cityselection

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.flow.continuations.ValidGpsLocation
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.nav.util.setPreviousNavigationResult
import app.tracking.TrackingOptions
import com.valbeto.features.locationselection.ui.GpsSelectionFragment
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData

fun GpsSelectionClickListener(fragment: GpsSelectionFragment) =
    View.OnClickListener {
        // The event is tracked before the permission request, so it is logged whatever the user
        // then answers.
        fragment.viewModel.analytics.trackEvent(
            "GPS Location Flow Selected",
            mapOf(
                "Source" to "Location Selection Screen",
                "Source Section" to fragment.viewModel.analytics.screenInfo.section
            ),
            trackingOptions = TrackingOptions(branch = true)
        )
        fragment.requestLocationPermission()
    }

fun ManualSelectionClickListener(fragment: GpsSelectionFragment) =
    View.OnClickListener {
        fragment.viewModel.analytics.trackEvent(
            "Manual Selection Location Flow Selected",
            mapOf(
                "Source" to "Location Selection Screen",
                "Source Section" to fragment.viewModel.analytics.screenInfo.section
            ),
            trackingOptions = TrackingOptions(branch = true)
        )
        // triggerGps = false asks for manual selection, and locationId carries the fragment's
        // deepLinkData.selectedId so the earlier choice goes forward.
        val deepLinkData = LocationControllerDeepLinkData(
            sourceScreen = "Location Selection Screen",
            triggerGps = false,
            locationId = fragment.deepLinkData.selectedId
        )
        val deepLinkAction = com.bumptech.glide.c.n(deepLinkData)
        deepLinkAction.openDeepLink(fragment.requireContext())
    }

fun SkipClickListener(fragment: GpsSelectionFragment) =
    View.OnClickListener {
        // A ValidGpsLocation already in selectGpsCityUseCase makes the result
        // "rajya_selection_success", and any other value makes it "rajya_selection_skipped".
        if (fragment.viewModel.selectGpsCityUseCase.value is ValidGpsLocation) {
            fragment.setPreviousNavigationResult(bundleOf("navigation_result_key" to "rajya_selection_success"))
        } else {
            fragment.setPreviousNavigationResult(bundleOf("navigation_result_key" to "rajya_selection_skipped"))
        }
        // The result is set before navigating up, so it is already in place when the previous
        // destination returns.
        fragment.findNavController().navigateUp()
    }
