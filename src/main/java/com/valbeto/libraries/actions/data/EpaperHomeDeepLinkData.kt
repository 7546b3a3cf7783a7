/*
 * Holds the single optional source parameter for the epaper home deep link and exposes its route
 * template and generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class EpaperHomeDeepLinkData(
    val source: String? = null
) : SessionBase() {

    override fun getName(): String {
        return "dbapp://epaper/home/?source={source}"
    }

    override fun getCache(): i_2<EpaperHomeDeepLinkData> = serializer()
}
