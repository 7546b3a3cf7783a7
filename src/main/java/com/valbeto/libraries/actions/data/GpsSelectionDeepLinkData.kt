/*
 * Describes the GPS selection screen's arguments as one serializable value. getName supplies a URI
 * template whose braced placeholders carry the three property names, and getCache returns the
 * generated serializer. fromBundle feeds a Bundle through that same serializer to rebuild an
 * instance.
 */
package com.valbeto.libraries.actions.data

import android.os.Bundle
import bundle.BundleDecoder
import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class GpsSelectionDeepLinkData(
    val source: String,
    val showNoAvailLocationToast: Boolean = false,
    val isOnboarding: Boolean = false
) : SessionBase() {

    override fun getName(): String {
        return "dbapp://location/gpsselection/?source={source}&showNoAvailLocationToast={showNoAvailLocationToast}&" +
                "isOnboarding={isOnboarding}"
    }

    override fun getCache(): i_2<GpsSelectionDeepLinkData> {
        return serializer()
    }

    companion object {
        /** The screen's arguments read back from its destination (androidx navArgs calls this). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GpsSelectionDeepLinkData = serializer().deserialize(BundleDecoder(bundle))
    }
}
