/*
 * Turns a click into one fragment or view-model action, chosen by the integer kind given at
 * construction, so one class can serve several views. The fragment's viewModel, binding and
 * deepLinkData are read when the click happens, not when the listener is built.
 */
package app.cityselection

import android.view.View
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import utils.hideKeyboard

class CitySelectionClickListener(
    val fragment: CitySelectionFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(it: View) {
        with(fragment) {
            when (kind) {
                // The screen closes with "city_selection_closed" in every case, and only the
                // logging flag changes. For example, a source name of "Manual + GPS" is not equal
                // to "Manual", so that close is logged.
                0 -> {
                    val sourceName = viewModel.sourceName
                    if (sourceName != "Manual") {
                        fragment.returnResultAndGoBack(it, "city_selection_closed", shouldLog = true)
                    } else {
                        fragment.returnResultAndGoBack(it, "city_selection_closed", shouldLog = false)
                    }
                }
                1 -> {
                    // The keyboard is hidden before the permission dialog opens so that it does
                    // not stay over the dialog.
                    requireContext().hideKeyboard(it)
                    showPermissionDialog()
                }
                2 -> {
                    // The app continues without a location only when no GPS data has arrived yet.
                    // Otherwise this click does nothing.
                    if (viewModel.gpsData == null) {
                        viewModel.onContinueWithoutLocation()
                    }
                }
                3 -> {
                    // The retry submit here and the retry selection in kind 5 both pass the deep
                    // link's GPS-enabled flag.
                    requireContext().hideKeyboard(it)
                    val gpsEnabled = deepLinkData.isGpsEnabled
                    viewModel.onRetrySubmitCityClicked(gpsEnabled)
                }
                4 -> {
                    // This kind only records an analytics event, tagged with the current screen
                    // and section.
                    val screenInfo = viewModel.screenInfo
                    viewModel.sendEvent(
                        eventName = "Location Search Triggered",
                        eventData = mapOf(
                            "Source" to screenInfo.current,
                            "Source Section" to screenInfo.section,
                        ),
                    )
                }
                5 -> {
                    requireContext().hideKeyboard(it)
                    val gpsEnabled = deepLinkData.isGpsEnabled
                    viewModel.onRetrySelectionClicked(gpsEnabled)
                }
                else -> {
                    // Every kind that is not listed, including a negative one, focuses the search
                    // field and clears its text.
                    binding.searchInput.apply {
                        requestFocus()
                        setText("")
                    }
                }
            }
        }
    }
}
