/*
 * Holds the same fields as the controller deep link except the login flag, under the
 * edition-internal route; source has no default, so decoding input without it fails.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class EpaperEditionInternalDeepLinkData(
    @get:JvmName("getEditionName") val name: String? = null,
    val ecode: Int? = null,
    val date: String? = null,
    val type: Int? = null,
    val source: String,
) : SessionBase() {

    override fun getName(): String {
        return "dbapp://epaper/edition-internal/?name={name}&ecode={ecode}&date={date}&type={type}&source={source}"
    }

    override fun getCache(): i_2<EpaperEditionInternalDeepLinkData> = serializer()
}
