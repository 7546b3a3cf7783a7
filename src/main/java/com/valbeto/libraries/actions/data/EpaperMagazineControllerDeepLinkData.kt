/*
 * Describes the e-paper magazine deep link as a serializable data class. getName returns a URI
 * template whose braced placeholders match the property names, and getCache returns the serializer
 * the serialization plugin generates for this class.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class EpaperMagazineControllerDeepLinkData(
    val source: String,
    val isLoginCheckRequired: Boolean = true,
    val filter: String? = null,
    val title: String? = null,
) : SessionBase() {

    override fun getName(): String {
        // Every property, including the defaulted ones, appears as a query placeholder; the string
        // itself is fixed, and no values are filled in here.
        return "dbapp://epaper/magazine/?" +
                "source={source}&" +
                "isLoginCheckRequired={isLoginCheckRequired}&" +
                "filter={filter}&" +
                "title={title}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
