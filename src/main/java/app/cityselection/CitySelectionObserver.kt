/*
 * Applies a value pushed to this function object to the city-selection fragment. The integer kind
 * chosen at construction picks the branch. Branches handle visibility flags, one-shot message
 * events, geocoding and GPS-matching results, location-settings errors, city list loading, and the
 * two city submission flows. The incoming value is typed Any? and cast in each branch, so each
 * instance must be fed values of the type its kind expects, or the cast throws. Several branches
 * report back to the view model after updating views, for example by selecting the city, tracking
 * the result or submitting, so the order of those calls is kept.
 */
package app.cityselection

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.dialog.DismissDialogListener
import app.flow.continuations.ErrorGpsLocation
import app.flow.continuations.GpsLocationResult
import app.flow.continuations.NoGpsLocationAvail
import app.flow.continuations.ValidGpsLocation
import app.nav.util.NavHelpers
import com.valbeto.features.locationselection.R
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.valbeto.libraries.geolocation.data.GeoLocationData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import download.CitySelectionErrorMessage
import location.LocationError
import location.LocationNotResolvable
import location.ResolutionRequired
import app.result.ErrorState
import app.result.Failure
import state.Idle
import state.Loading
import app.result.Result
import app.result.Success
import statekind.toStateKind
import timber.log.Timber
import utils.getColorFromAttr

class CitySelectionObserver(
    val fragment: CitySelectionFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // with(fragment) makes binding, viewModel, deepLinkData and the fragment's own methods
        // resolve against the fragment.
        with(fragment) {
            when (kind) {
                0 -> {
                    // This cast is to a non-null Boolean, so a null value throws instead of hiding
                    // the message.
                    val shouldShow = it as Boolean

                    binding.txtViewEmptyMsg.isVisible = shouldShow
                }

                1 -> {
                    val messageEvent = it as Event<String>
                    // A short snackbar is shown only when the event still has content that has not
                    // been handled, so an event that was already consumed shows nothing.
                    messageEvent.getContentIfNotHandled()?.let { message ->
                        val rootView = binding.root
                        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
                        snackbar.show()
                    }
                }

                2 -> {
                    // Builds an intent for this app's system settings page, using a package URI
                    // made from the context's package name. The intent is started in a new task.
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", requireContext().packageName, null)
                        data = uri
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
                3 -> {
                    val geo = it as GeoLocationData?
                    Timber.v("Geo address: $geo")

                    // A null geocoding result, or one with an empty address list, is ignored. This
                    // also makes the [0] lookups below safe from an index error.
                    if (geo != null && geo.addressList.isNotEmpty()) {
                        // The coordinates, address list and mock flag are copied, but the fourth
                        // argument is replaced with the deep link's GPS-enabled flag.
                        viewModel.collectGeoLocation(
                            geoLocationData = GeoLocationData(
                                geo.latitude,
                                geo.longitude,
                                geo.addressList,
                                deepLinkData.isGpsEnabled,
                                geo.isMocked,
                            ),
                        )
                        // The first address is passed first to onGpsPermissionAccepted and then to
                        // handleGeoAddress, in that order.
                        val gpsAddress = geo.addressList[0]
                        viewModel.onGpsPermissionAccepted(gpsAddress)

                        val geoAddress = geo.addressList[0]
                        viewModel.handleGeoAddress(geoAddress)
                    }
                }
                4 -> {
                    val gpsLocationResult = it as GpsLocationResult
                    when (gpsLocationResult) {
                        is ValidGpsLocation -> {
                            val gpsData = gpsLocationResult.gpsData

                            // Both the city name and the state's display name may be null.
                            val city = gpsData.city?.name
                            val state = gpsData.rajya?.dispName

                            // "City, State" when the city is known, otherwise just the state
                            val addressText = if (!city.isNullOrBlank()) {
                                // For example, city "Pune" with state "Maharashtra" gives "Pune,
                                // Maharashtra", and a blank state gives just "Pune". A blank city
                                // falls back to the state, which can itself be null.
                                city + if (!state.isNullOrBlank()) ", $state" else ""
                            } else {
                                state
                            }

                            // In single-location mode the loading layout is replaced by the
                            // location row, and the GPS data is stored. Otherwise the GPS text
                            // view shows the address and the GPS location is selected.
                            if (viewModel.isSingleLocationMode) {
                                binding.layoutGpsLoading.isGone = true
                                binding.layoutGpsLocation.isVisible = true
                                binding.layoutGpsLocation.findViewById<TextView>(R.id.item_text).text = addressText

                                val isManual = deepLinkData.isGpsEnabled
                                viewModel.updateGpsLocationData(gpsData, isManual)
                            } else {
                                binding.textViewGps.text = addressText
                                viewModel.selectGpsLocation(gpsData)
                            }

                            // After this, a close click in CitySelectionClickListener kind 0 is
                            // logged, because "Manual + GPS" is not "Manual".
                            viewModel.sourceName = "Manual + GPS"
                            // The wall-clock time in milliseconds is sent to tracking as a string.
                            val gpsFetchLocationTill = System.currentTimeMillis()

                            viewModel.trackGpsFetchLocationTill(
                                gpsFetchLocationMapped = true,
                                gpsFetchLocationTill = "$gpsFetchLocationTill",
                                cityName = city,
                                cityCode = gpsData.city?.id,
                                stateName = gpsData.rajya?.dispName,
                                stateCode = gpsData.rajya?.id,
                            )
                            // The city is committed only after the views, the source name and the
                            // tracking are updated.
                            viewModel.onCitySelected(
                                openVideoPage = gpsLocationResult.onboardingVideoData,
                            )
                        }
                        is NoGpsLocationAvail -> {
                            val geoAddress = gpsLocationResult.geoAddress
                            val city = geoAddress.city.orEmpty()
                            val state = geoAddress.stateName.orEmpty()
                            // The comma is added only when both parts are non-blank. For example,
                            // city "" with state "Goa" gives "Goa", and both empty gives "".
                            val addressText = city + (if (city.isNotBlank() && state.isNotBlank()) ", " else "") + state

                            if (viewModel.isSingleLocationMode) {
                                binding.layoutGpsLoading.isGone = true
                                binding.layoutGpsLocation.isVisible = true
                                binding.layoutGpsLocation.findViewById<TextView>(R.id.item_text).text = addressText

                                // Single-location mode reports the mismatch with a long toast. The
                                // list mode uses a short snackbar instead.
                                Toast.makeText(requireContext(), R.string.manual_location_enabled, Toast.LENGTH_LONG).show()
                            } else {
                                binding.textViewGps.text = addressText
                                binding.root.let {
                                    Snackbar.make(it, requireContext().getString(R.string.city_not_available), Snackbar.LENGTH_SHORT).show()
                                }
                            }

                            val gpsFetchLocationTill = System.currentTimeMillis()

                            viewModel.trackGpsFetchLocationNotMapped(
                                gpsFetchLocationTill = "$gpsFetchLocationTill",
                                geoAddress = geoAddress,
                            )

                            // The view model is told about the mismatch last, after the "not
                            // mapped" tracking call.
                            viewModel.onGpsDoesNotMatch(geoAddress)
                        }
                        is ErrorGpsLocation -> {
                            // A failed lookup hides both the loading row and the location row and
                            // shows a generic retry-later snackbar.
                            binding.layoutGpsLoading.isGone = true
                            binding.layoutGpsLocation.isGone = true
                            binding.root.let {
                                Snackbar.make(it, requireContext().getString(R.string.try_again_later), Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                5 -> {
                    // The value is nullable, and null leaves the screen unchanged.
                    val locationError = it as LocationError?
                    when (locationError) {
                        is ResolutionRequired -> {
                            // Starts the system resolution dialog. Its outcome comes back to the
                            // fragment with locationRequestCode, and only the attempt is logged
                            // here.
                            startIntentSenderForResult(
                                locationError.pendingIntent.intentSender,
                                locationRequestCode,
                                null,
                                0,
                                0,
                                0,
                                null,
                            )
                            viewModel.logGpsAccessResult("Resolvable", null)
                        }
                        is LocationNotResolvable -> {
                            // When the error cannot be resolved, the GPS rows are hidden and the
                            // user sees the localized exception text. The raw exception message is
                            // logged, and the case is then handled like a rejected permission.
                            binding.layoutGpsLoading.isGone = true
                            binding.layoutGpsLocation.isGone = true
                            viewModel.showMessage("${getString(R.string.unable_to_get_gps_location)} : ${locationError.exception.localizedMessage}")
                            viewModel.logGpsAccessResult("NotResolvable", locationError.exception.message)

                            viewModel.onGpsPermissionRejected()
                        }
                        null -> { }
                    }
                }
                6 -> {
                    val showPermissionEvent = it as Event<Unit>

                    val showPermissionDialog = showPermissionEvent.getContentIfNotHandled()
                    if (showPermissionDialog != null) {
                        // A new dialog is built only when no secondary dialog exists or the
                        // current one is not showing, so repeated events do not stack dialogs.
                        if (secondaryDialog == null || secondaryDialog?.isShowing != true) {
                            secondaryDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
                                .setTitle(R.string.allow_gps_permission)
                                .setMessage(R.string.press_ok_message)
                                .setPositiveButton(R.string.ok_button, DismissDialogListener(3))
                                .setNegativeButton(R.string.cancel_button, CitySkipClickListener(fragment, 1))
                                .show()
                        }
                    }
                }
                7 -> {
                    val requestLPEvent = it as Event<Unit>
                    // The location permission check runs only once for each unhandled event.
                    requestLPEvent.getContentIfNotHandled()?.let {
                        checkLocationPermission()
                    }
                }
                8 -> {
                    val isNetworkAvailable = it as Boolean

                    // The offline snackbar is indefinite and is kept in the fragment's snackbar
                    // field, so a later true value can dismiss it.
                    if (!isNetworkAvailable) {
                        val rootView = binding.rootLayout
                        val message = getString(R.string.no_internet_connection)
                        snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).apply { show() }
                    } else {
                        snackbar?.dismiss()
                    }
                }
                9 -> {
                    val shouldShowGpsText = it as Boolean
                    binding.textViewGps.isVisible = shouldShowGpsText
                }
                10 -> {
                    val result = it as Result<*>
                    // The footer follows the result state. An error is rewrapped with the "loading
                    // cities" message while keeping the original throwable.
                    var footerState = result.toStateKind()
                    if (footerState is ErrorState) {
                        footerState = ErrorState(
                            CitySelectionErrorMessage(getString(R.string.loading_cities), footerState.throwable),
                        )
                    }
                    listAdapter.updateFooterValue(footerState)

                    when (result) {
                        is Success -> {
                            @Suppress("UNCHECKED_CAST")
                            listAdapter.submitList(result.value as List<Nothing>)

                            // A deep-linked city is auto-selected on the first successful load.
                            // deepLinkId is then cleared, so later successful loads do not toggle
                            // it again.
                            val defaultSelectedCityId = deepLinkId
                            Timber.v("defaultSelectedCityId $defaultSelectedCityId")
                            defaultSelectedCityId?.let {
                                viewModel.toggleSelection(defaultSelectedCityId.toLong(), isAuto = true)
                                deepLinkId = null
                            }
                        }
                        is Failure -> {
                            viewModel.trackLoadingError(result.errorMsg)
                        }
                        // For Loading and Idle only the footer changes, and the list is left as it
                        // is.
                        Loading, is Idle -> {}
                    }
                }
                11 -> {
                    val submitCityIdState = it as Result<*>

                    when (submitCityIdState) {
                        is Success -> {
                            // On a successful submit the retry button is restored,
                            // "city_selection_success" is set as the result for the previous
                            // destination, and the screen navigates up.
                            binding.progressBar.isGone = true
                            binding.retryButton.isVisible = true

                            val navigationBundle = bundleOf("navigation_result_key" to "city_selection_success")
                            NavHelpers.setPreviousNavigationResult(fragment = fragment, data = navigationBundle)
                            findNavController().navigateUp()
                        }
                        is Failure -> {
                            // Views are touched only while the fragment still has a view.
                            if (view != null) {
                                binding.progressBar.isGone = true
                                binding.retryButton.isVisible = true
                            }
                        }
                        is Loading -> {
                            binding.progressBar.isVisible = true
                            // isInvisible hides the retry button but keeps its space in the
                            // layout, so the layout does not jump while loading.
                            binding.retryButton.isInvisible = true
                        }
                        is Idle -> {}
                    }
                }
                12 -> {
                    val autoSubmitState = it as Result<*>

                    when (autoSubmitState) {
                        is Success -> {
                            // The automatic submit returns the same success result but does not
                            // touch the progress views.
                            NavHelpers.setPreviousNavigationResult(fragment = fragment, data = bundleOf("navigation_result_key" to "city_selection_success"))
                            findNavController().navigateUp()
                        }
                        is Failure -> {
                            // When the automatic submit fails, the location row is shown again so
                            // the user can act on it.
                            if (view != null) {
                                binding.layoutGpsLoading.isGone = true
                                binding.layoutGpsLocation.isVisible = true
                            }
                        }
                        is Loading, is Idle -> {}
                    }
                }
                13 -> {
                    val lastSyncTime = it as Long?

                    binding.retryButton.isEnabled = lastSyncTime != 0L
                }
                else -> {
                    val data = it as Int?

                    val rootView = binding.root
                    val message = getString(R.string.following_cities_selected)
                    // The selected count is formatted into the localized message, and a null value
                    // is passed to String.format as it is.
                    val snackbar = Snackbar.make(rootView, String.format(message, data), Snackbar.LENGTH_SHORT)
                    val context = snackbar.context
                    val snackbarLayout = snackbar.view as ViewGroup
                    // The snackbar background and action text are tinted with colors resolved from
                    // theme attributes, using the snackbar's own context.
                    snackbarLayout.backgroundTintList = ColorStateList.valueOf(getColorFromAttr(2130968899, context))
                    val actionTextColor = getColorFromAttr(2130968905, context)
                    (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionTextColor)
                    snackbar.show()
                }
            }
        }
    }
}
