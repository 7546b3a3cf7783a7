/*
 * GPS result carrying only a GeoAddress, when no GPS fix exists.
 */
package app.flow.continuations

import com.valbeto.libraries.geolocation.data.GeoAddress

data class NoGpsLocationAvail(val geoAddress: GeoAddress) : GpsLocationResult()
