/*
 * Describes a search deep link: getName gives a template with source and query placeholders, and
 * getCache returns this class's generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase

@Serializable
data class SearchDeepLinkData(
    val source: String,
    val query: String? = null
) : SessionBase() {

    override fun getName() =
        "dbapp://search/?source={source}&query={query}"

    override fun getCache(): i_2<*> = serializer()
}
