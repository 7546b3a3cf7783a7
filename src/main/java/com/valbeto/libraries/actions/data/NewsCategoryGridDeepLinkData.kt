/*
 * Holds the values of a category grid deep link and exposes them through both SessionBase and
 * SourcedEntity. Only id and source are required.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import app.model3.SourcedEntity
import kotlinx.serialization.Serializable

@Serializable
data class NewsCategoryGridDeepLinkData(
    override val id: String,
    val displayName: String? = null,
    val catEngName: String? = null,
    override val source: String,
) : SessionBase(), SourcedEntity {
    /**
     * title returns displayName and url returns catEngName, so each is null whenever the property
     * behind it is null.
     */
    override val title: String?
        get() = displayName

    override val url: String?
        get() = catEngName

    override fun getName(): String {
        return "dbapp://newsfeed/categorygrid/?id={id}&displayName={displayName}&catEngName={catEngName}&source={source}"
    }

    override fun getCache(): i_2<*> = serializer()
}
