/*
 * Turns geolocation, GPS-match, location-error and event updates into changes on the GPS selection
 * screen, with the constructor's branch choosing which kind of update invoke expects; onChanged
 * forwards to invoke, so one instance can also serve as a LiveData observer. Each branch switches
 * among three layouts (loading, detected location, manual selection), updates the fragment's view
 * model and telemetry, and in failure cases leaves the screen with the "rajya_selection_skipped"
 * result. The cast at the start of each branch must match the stream being observed, or a
 * ClassCastException is thrown.
 */
package app.cityselection

import app.base.Event
import app.flow.continuations.ErrorGpsLocation
import app.flow.continuations.GpsLocationResult
import app.flow.continuations.NoGpsLocationAvail
import app.flow.continuations.ValidGpsLocation
import logging.Logger
import com.valbeto.features.locationselection.ui.GpsSelectionFragment
import com.valbeto.libraries.geolocation.data.GeoLocationData
import com.google.android.material.snackbar.Snackbar
import location.LocationError
import location.LocationNotResolvable
import location.ResolutionRequired
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.valbeto.features.locationselection.R

class GpsSelectionCallback(
    private val fragment: GpsSelectionFragment,
    private val branch: Int
) : (Any?) -> Any, Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(p1: Any?): Any {
        when (branch) {
        0 -> {
            // The cast allows null, and a null value is handled the same way as an empty address
            // list below.
            val geoLocationData = p1 as GeoLocationData?
            val forest = Logger.forest
            if (Logger.trees.isNotEmpty()) {
                forest.log(2, null, "Geo : address: $geoLocationData")
            }
            // With no usable address the screen falls back to manual selection, returns the
            // skipped result and records the skip.
            if (geoLocationData == null || geoLocationData.addressList.isEmpty()) {
                fragment.binding!!.run {
                    layoutGpsLoading.visibility = View.GONE
                    layoutGpsLocation.visibility = View.GONE
                    layoutGpsSelection.visibility = View.VISIBLE
                }
                fragment.navigateBackWithResult("rajya_selection_skipped")

                fragment.viewModel.locationSelectionTelemetry.trackFlowSkipped(
                    "Location Selection Screen"
                )
            } else {
                val viewModel = fragment.viewModel

                // Copies the received data but takes the fourth value from the deep link's
                // isOnboarding flag, so the saved location reflects how the screen was opened.
                val temp = GeoLocationData(
                    geoLocationData.latitude,
                    geoLocationData.longitude,
                    geoLocationData.addressList,
                    fragment.deepLinkData.isOnboarding,
                    geoLocationData.isMocked
                )
                viewModel.saveGpsLocation(temp)

                // addressList[0] cannot go out of range here, because the empty case took the
                // other path.
                fragment.viewModel.locationSelectionTelemetry.trackGpsPermissionAccepted(
                    "Location Selection Screen",
                    geoLocationData.addressList[0]
                )

                val viewModel1 = fragment.viewModel

                viewModel1.updateGeoAddress(
                    geoLocationData.addressList[0]
                )
            }
        }
        1 -> {
            val gpsLocationResult = p1 as GpsLocationResult
            // Any GPS dialog still showing is dismissed and its reference cleared before the
            // result is shown, whatever the result type.
            fragment.gpsDialog?.takeIf {
                it.isShowing
            }?.run {
                dismiss()
                fragment.gpsDialog = null
            }

            when (gpsLocationResult) {
                is NoGpsLocationAvail -> {
                    fragment.binding!!.run {
                        layoutGpsLoading.visibility = View.GONE
                        layoutGpsLocation.visibility = View.VISIBLE
                        layoutGpsSelection.visibility = View.GONE

                        val city: String = gpsLocationResult.geoAddress.city.orEmpty()
                        val state: String = gpsLocationResult.geoAddress.stateName.orEmpty()

                        // The comma appears only when both parts are non-blank: city "A" and state
                        // "B" give "A, B", while city "A" with a null state gives "A".
                        val localAreaStr = city.plus(
                            if (city.isBlank() || state.isBlank()) "" else ", "
                        ).plus(state)

                        val forest = Logger.forest
                        if (Logger.trees.isNotEmpty()) {
                            forest.log(2, null, "Location : Geo address: $localAreaStr")
                        }
                        layoutGpsLocation.findViewById<TextView>(R.id.tv_5rwh).text = localAreaStr

                        fragment.viewModel.locationSelectionTelemetry.trackGpsMatchIssue(
                            "Location Selection Screen",
                            gpsLocationResult.geoAddress
                        )

                        // The toast appears only when the deep link asks for it; the detected
                        // address stays on screen either way.
                        if (fragment.deepLinkData.showNoAvailLocationToast) {
                            Toast.makeText(fragment.requireContext(), 2132017749, Toast.LENGTH_LONG).show()
                        }
                    }
                }

                is ValidGpsLocation -> {
                    fragment.binding!!.run {
                        layoutGpsLoading.visibility = View.GONE
                        layoutGpsLocation.visibility = View.VISIBLE
                        layoutGpsSelection.visibility = View.GONE

                        val cityName: String? = gpsLocationResult.gpsData.gpsCity?.dispName
                        val rajyaName: String? = gpsLocationResult.gpsData.gpsRajya?.dispName

                        // A blank city falls back to the rajya name alone, which may be null; city
                        // "A" with rajya "B" shows "A, B", and with a blank rajya just "A".
                        val cityRajyaText: String? =
                            if (cityName.isNullOrBlank()) {
                                rajyaName
                            } else {
                                cityName.plus(
                                    if (rajyaName.isNullOrBlank()) {
                                        ""
                                    } else {
                                        ", $rajyaName"
                                    }
                                )
                            }

                        layoutGpsLocation.findViewById<TextView>(R.id.tv_5rwh).text = cityRajyaText

                        val viewModel = fragment.viewModel
                        // The detected city and rajya become the current selection, and the
                        // onboarding video data is saved with them.
                        viewModel.updateSelectedCityAndRajya(
                            gpsLocationResult.gpsData.gpsCity,
                            gpsLocationResult.gpsData.gpsRajya
                        )

                        val viewModel2 = fragment.viewModel
                        viewModel2.saveCityNameFromGpsClick(
                            gpsLocationResult.onboardingVideoData
                        )
                    }
                }

                is ErrorGpsLocation -> {
                    fragment.binding!!.run {
                        layoutGpsLoading.visibility = View.GONE
                        layoutGpsLocation.visibility = View.GONE
                        layoutGpsSelection.visibility = View.VISIBLE
                    }
                    // Unlike the empty-address and unresolvable cases, this path records no skip
                    // telemetry.
                    fragment.navigateBackWithResult("rajya_selection_skipped")
                }
            }
        }
        2 -> {
            when (val locationError = p1 as LocationError?) {
                is ResolutionRequired -> {
                    // 104 is the request code for the location settings resolution
                    fragment.startIntentSenderForResult(
                        locationError.pendingIntent.intentSender,
                        104, null, 0, 0, 0, null
                    )
                }

                is LocationNotResolvable -> {
                    fragment.binding!!.run {
                        layoutGpsLoading.visibility = View.GONE
                        layoutGpsLocation.visibility = View.GONE
                        layoutGpsSelection.visibility = View.VISIBLE
                    }
                    fragment.navigateBackWithResult("rajya_selection_skipped")
                    fragment.viewModel.locationSelectionTelemetry
                        .trackFlowSkipped(
                            "Location Selection Screen"
                        )
                }

                // A null error leaves the screen as it is.
                null -> {
                }
            }
        }
        3 -> {
            // The snackbar is shown only when the event returns non-null String content.
            val event = p1 as Event<*>
            (event.getContentIfNotHandled() as String?)?.run {
                Snackbar.make(fragment.binding!!.root, this, Snackbar.LENGTH_LONG).show()
            }
        }
        else -> {
            // Every branch number outside 0 to 3 lands here; the permission request is made only
            // when the event returns its Unit content.
            val event = p1 as Event<*>
            val cb = event.getContentIfNotHandled() as Unit?
            cb?.run {
                fragment.requestLocationPermission()
            }
        }
        }
        // invoke returns Unit for every branch; the value exists only to satisfy the function
        // type.
        return Unit
    }
}
