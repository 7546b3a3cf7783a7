/*
 * Carries the values of a news category deep link and can be serialized with
 * kotlinx.serialization. Only catId and source are required, and the other fields default to null.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class NewsCategoryDeepLinkData(
    val catId: String,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
    val position: String? = null,
    val source: String,
    val subSource: String? = null,
) : SessionBase() {
    /**
     * Each placeholder in braces uses the name of one of this class's properties.
     */
    override fun getName(): String {
        return "dbapp://newsfeed/category/{catId}/?source={source}&catDisplayName={catDisplayName}&catEngName={catEngName}&position={position}&subSource={subSource}"
    }

    override fun getCache(): i_2<*> = serializer()
}
