/*
 * Holds the data for a local news category feed link, with an optional position beside the names;
 * getName returns the URI template and getCache the generated serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class LocalNewsCategoryDeepLinkData(
    val catId: String,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
    val position: String? = null,
    val source: String
) : SessionBase() {
    override fun getName(): String {
        // Only catId sits in the path; position is the fourth query placeholder, after source and
        // the two names.
        return "dbapp://newsfeed/localnews/{catId}/?source={source}&catDisplayName={catDisplayName}&catEngName={catEngName}&position={position}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
