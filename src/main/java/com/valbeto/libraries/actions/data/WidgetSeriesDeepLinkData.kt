/*
 * Holds the parameters of a widget series deep link and maps them onto the SessionBase and
 * SourcedEntity members, with displayName serving as title and catEngName as url.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import app.model3.SourcedEntity
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

/**
 * Widget series deep link data.
 */
@Serializable
public data class WidgetSeriesDeepLinkData(
    override val id: String,
    val displayName: String? = null,
    val catEngName: String? = null,
    override val source: String,
) : SessionBase(), SourcedEntity {
    override val title: String?
        get() = displayName
    override val url: String?
        get() = catEngName
    /**
     * The braces name this class's properties, and the template string is returned literally
     * without filling them in.
     */
    override fun getName(): String =
        "dbapp://widget/series/?id={id}&displayName={displayName}&catEngName={catEngName}&source={source}"

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
