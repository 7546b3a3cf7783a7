package locationapi

import com.google.android.gms.common.api.ResolvableApiException

/** Answer of [LocationClientHolder.checkLocationSettings]: whether a location can be asked for now. */
sealed class LocationSettingsStatus

/** Location is on: a fix can be requested. */
object Satisfied : LocationSettingsStatus()

/** Location is off, and the user can turn it on through the resolution in [exception]. */
class ResolutionNeeded(val exception: ResolvableApiException) : LocationSettingsStatus()

/** Location is off and cannot be turned on from the app. */
class NotResolvable(val exception: Exception) : LocationSettingsStatus()
