/*
 * Serializable rating payload whose single source field is named by the {source} placeholder in
 * its URI template.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class AppRatingDeepLinkData(val source : String) : SessionBase() {
    override fun getName(): String = "dbapp://app/rating/?source={source}"
    override fun getCache(): i_2<*> = serializer()
}
