/*
 * Holds data for a news subcategory deep link, whose template puts catId in the path and every
 * other property in the query string.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable

import app.model3.SessionBase

@Serializable
data class NewsSubCategoryDeepLinkData(
    val catId: String,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
    val position: String? = null,
    val source: String,
    val subSource: String? = null,
) : SessionBase() {
    /**
     * Only catId and source lack a null default.
     */
    override fun getName(): String = "dbapp://newsfeed/sub/category/{catId}/?source={source}&catDisplayName={catDisplayName}&catEngName={catEngName}&position={position}&subSource={subSource}"
    override fun getCache(): i_2<*> = serializer()
}
