/*
 * getName returns completeUris as given rather than a template. Because that property is
 * @Transient, the serializer skips it, and decoding gives it back its default value.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImplicitUriDeepLinkData(
    @Transient val completeUris: String = "",
    val source: String,
) :
    SessionBase() {

    override fun getName(): String {
        return completeUris
    }

    override fun getCache(): i_2<ImplicitUriDeepLinkData> {
        return serializer()
    }
}
