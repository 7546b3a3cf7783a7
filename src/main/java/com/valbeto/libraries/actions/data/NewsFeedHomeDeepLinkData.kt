/*
 * Holds news feed home deep link data; getName supplies the link template and getCache its
 * generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable

import app.model3.SessionBase

@Serializable
data class NewsFeedHomeDeepLinkData(
    val source: String,
    val landingCatId: Long? = null,
    val externalDeeplink: String? = null,
) : SessionBase() {
    /**
     * Only source is required; the other two placeholders default to null.
     */
    override fun getName(): String = "dbapp://newsfeed/?source={source}&landingCatId={landingCatId}&externalDeeplink={externalDeeplink}"
    override fun getCache(): i_2<*> = serializer()
}
