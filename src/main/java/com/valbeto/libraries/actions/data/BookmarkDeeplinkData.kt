/*
 * Serializable bookmark payload that exposes a {source} URI template and its generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
class BookmarkDeeplinkData(val source : String) : SessionBase() {
    override fun getName(): String = "dbapp://bookmark/?source={source}"
    override fun getCache(): i_2<*> = serializer()
}
