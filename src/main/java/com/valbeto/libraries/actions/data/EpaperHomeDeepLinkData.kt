package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import deeplink.SessionEntityData
import kotlinx.serialization.Serializable

/**
 * Unlike the edition links, source is optional here and defaults to null.
 */
@Serializable
data class EpaperHomeDeepLinkData(
    val source: String? = null
) : SessionEntityData() {

    override fun getUriTemplate(): String {
        return "dbapp://epaper/home/?source={source}"
    }

    override fun getCache(): i_2<EpaperHomeDeepLinkData> = serializer()
}
