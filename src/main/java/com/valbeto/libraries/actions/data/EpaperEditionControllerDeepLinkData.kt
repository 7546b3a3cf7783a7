/*
 * Carries the parameters of the epaper edition deep link; getName supplies a route template whose
 * brace placeholders match the constructor properties, and getCache returns this class's generated
 * serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class EpaperEditionControllerDeepLinkData(
    @get:JvmName("getEditionName") val name: String? = null,
    val ecode: Int? = null,
    val date: String? = null,
    val type: Int? = null,
    val source: String,
    val isLoginCheckRequired: Boolean = true,
) : SessionBase() {

    override fun getName(): String {
        return "dbapp://epaper/edition/?name={name}&ecode={ecode}&date={date}&type={type}&source={source}&isLoginCheckRequired={isLoginCheckRequired}"
    }

    override fun getCache(): i_2<EpaperEditionControllerDeepLinkData> = serializer()
}
