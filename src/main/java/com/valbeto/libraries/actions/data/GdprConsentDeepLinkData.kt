/*
 * Serializable GDPR consent dialog deep link carrying a source and a cancelable flag; its
 * companion rebuilds an instance from a Bundle with the same generated serializer that getCache
 * returns.
 */
package com.valbeto.libraries.actions.data

import android.os.Bundle
import app.model3.SessionBase as DeepLinkData
import bundle.BundleDecoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class GdprConsentDeepLinkData(
    val source: String,
    val isCancelable: Boolean
) : DeepLinkData() {
    /**
     * Placeholder names match the property names exactly, including the casing of isCancelable.
     */
    override fun getName(): String =
        "dbapp://gdprConsent/dialog/?source={source}&isCancelable={isCancelable}"

    override fun getCache(): SerializationStrategy<*> = serializer()

    companion object {
        /** The prompt's arguments read back from its destination (androidx navArgs calls this). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GdprConsentDeepLinkData = serializer().deserialize(BundleDecoder(bundle))
    }
}
