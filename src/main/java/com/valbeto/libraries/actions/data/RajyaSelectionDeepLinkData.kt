/*
 * Holds the arguments for a rajya-selection deep link. The URI template has a placeholder for each
 * of its four properties, and getCache returns the generated serializer. fromBundle uses that same
 * serializer over a BundleDecoder to rebuild an instance.
 */
package com.valbeto.libraries.actions.data

import android.os.Bundle
import app.model3.SessionBase
import bundle.BundleDecoder
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class RajyaSelectionDeepLinkData(
    val source: String,
    val skippable: Boolean = false,
    val selectedRajyaId: Long? = null,
    val isOnboarding: Boolean = false,
) : SessionBase() {
    /**
     * Only source has no default. The generated serializer treats the other three fields as
     * optional and falls back to false, null and false.
     */
    override fun getName(): String = "dbapp://location/rajyaselection/?source={source}&skippable={skippable}&selectedRajyaId={selectedRajyaId}&isOnboarding={isOnboarding}"

    override fun getCache(): SerializationStrategy<RajyaSelectionDeepLinkData> = serializer()

    companion object {
        /** The screen's arguments read back from its destination (androidx navArgs calls this). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RajyaSelectionDeepLinkData = serializer().deserialize(BundleDecoder(bundle))
    }
}
