/*
 * Successful GPS result pairing GPS data and its resolved address, plus optional onboarding video
 * data.
 */
package app.flow.continuations

import com.valbeto.features.locationselection.data.GpsData
import com.valbeto.libraries.geolocation.data.GeoAddress

data class ValidGpsLocation(
    val gpsData: GpsData,
    val geoAddress: GeoAddress,
    val onboardingVideoData: String?,
) : GpsLocationResult()
