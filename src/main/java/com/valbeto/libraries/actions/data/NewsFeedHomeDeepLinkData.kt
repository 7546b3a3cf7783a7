package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable

import app.model3.SessionBase

/**
 * Deep-link payload for the news feed home; only source is required, the other fields default to
 * null when absent.
 */
@Serializable
data class NewsFeedHomeDeepLinkData(
    val source: String,
    val landingCatId: Long? = null,
    val externalDeeplink: String? = null,
) : SessionBase() {
    override val name: String
        get() = "dbapp://newsfeed/?source={source}&landingCatId={landingCatId}&externalDeeplink={externalDeeplink}"
    override val cache: i_2<*>
        get() = serializer()
}
