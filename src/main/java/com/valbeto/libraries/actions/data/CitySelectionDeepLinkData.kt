/*
 * Describes the city selection screen's arguments as a serializable class. getName returns a URI
 * template with one braced placeholder per property, each named exactly like its property.
 * getCache returns the generated serializer, and fromBundle runs that same serializer over a
 * BundleDecoder to rebuild an instance from a Bundle. A renamed property therefore has to be
 * renamed in the template as well.
 */
package com.valbeto.libraries.actions.data

import android.os.Bundle
import app.model3.SessionBase
import bundle.BundleDecoder
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

/**
 * source is the only property without a default, and selectedCityId is the only nullable one.
 */
@Serializable
data class CitySelectionDeepLinkData(
    val source: String,
    val skippable: Boolean = false,
    val pageHeadEnable: Boolean = false,
    val showAlertOnExitWithoutSave: Boolean = false,
    val showLocationPermissionDialog: Boolean = false,
    val selectedCityId: Long? = null,
    val isOnboarding: Boolean = false,
) : SessionBase() {

    override fun getName(): String =
        "dbapp://location/cityselection/" +
                "?source={source}" +
                "&skippable={skippable}" +
                "&pageHeadEnable={pageHeadEnable}" +
                "&showAlertOnExitWithoutSave={showAlertOnExitWithoutSave}" +
                "&showLocationPermissionDialog={showLocationPermissionDialog}" +
                "&selectedCityId={selectedCityId}" +
                "&isOnboarding={isOnboarding}"

    override fun getCache(): SerializationStrategy<*> = serializer()

    companion object {
        /** The screen's arguments read back from its destination (androidx navArgs calls this). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CitySelectionDeepLinkData = serializer().deserialize(BundleDecoder(bundle))
    }
}
