/*
 * Holds data for a trending topic deep link; getName gives the template, with id as a path
 * segment, and getCache the generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable

import app.model3.SessionBase

@Serializable
data class NewsTrendingTopicDeepLinkData(
    val id: String,
    val displayName: String? = null,
    val enName: String? = null,
    val source: String,
    val subSource: String? = null,
) : SessionBase() {
    /**
     * Every brace name matches a constructor property.
     */
    override fun getName(): String = "dbapp://newsfeed/trendingtopic/{id}/?source={source}&displayName={displayName}&enName={enName}&subSource={subSource}"
    override fun getCache(): i_2<*> = serializer()
}
