/*
 * Serializable payload for the bookmark login controller: a required source plus optional login
 * settings, each named by a placeholder in its URI template.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkLoginControllerDeeplinkData(
    val source: String,
    val skipLogin: Boolean = false,
    val loginMessage: String? = null
) : SessionBase() {
    /**
     * Each placeholder name matches a constructor property; when the defaults are kept, skipLogin
     * is false and loginMessage is null.
     */
    override fun getName(): String = "dbapp://bookmark/controller/?source={source}&skipLogin={skipLogin}&loginMessage={loginMessage}"
    override fun getCache(): i_2<*> = serializer()
}
