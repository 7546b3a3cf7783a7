/*
 * Serializable autostart-settings payload; its URI template's {source} placeholder matches the
 * source property, and getCache returns the generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class AutoStartSettingDeepLinkData(val source : String) : SessionBase() {
    override fun getName(): String = "dbapp://settings/autostart/phone/?source={source}"
    override fun getCache(): i_2<*> = serializer()
}
