/*
 * Address result variant wrapping a successfully resolved GeoAddress value.
 */
package app.flow.continuations

import com.valbeto.libraries.geolocation.data.GeoAddress

data class ValidAddress(val geoAddress: GeoAddress) : AddressResult()
