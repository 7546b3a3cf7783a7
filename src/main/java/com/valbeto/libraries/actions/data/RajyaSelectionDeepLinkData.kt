package com.valbeto.libraries.actions.data

import app.model3.SessionBase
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
     * Placeholders match the property names; the defaults false, null and false apply when a key
     * is absent while deserializing.
     */
    override fun getName(): String = "dbapp://location/rajyaselection/?source={source}&skippable={skippable}&selectedRajyaId={selectedRajyaId}&isOnboarding={isOnboarding}"

    /**
     * The generated serializer drops properties equal to their defaults unless encodeDefaults is
     * set.
     */
    override fun getCache(): SerializationStrategy<RajyaSelectionDeepLinkData> = serializer()
}
