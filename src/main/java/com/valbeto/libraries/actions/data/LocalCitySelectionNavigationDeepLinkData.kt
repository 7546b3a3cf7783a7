/*
 * Holds a category id, optional display and English names, and a source for a city selection link;
 * getName gives a dbapp URI template with one placeholder per property, and getCache gives the
 * generated serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class LocalCitySelectionNavigationDeepLinkData(
    val catId: String,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
    val source: String
) : SessionBase() {

    // Uses the fixed local news category id
    constructor(
        catDisplayName: String?,
        catEngName: String?,
        source: String
    ) : this(
        "16342",
        catDisplayName,
        catEngName,
        source
    )

    override fun getName(): String {
        // catId fills the path segment while the other three fill query parameters; both names
        // default to null when not passed.
        return "dbapp://localnews/cityselection/{catId}/?source={source}&catDisplayName={catDisplayName}&catEngName={catEngName}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
