/*
 * Carries a country code and name plus the calling source as serializable deep link data. getName
 * gives a URI template with one placeholder per property, and getCache returns the generated
 * serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class CountryCodeDeepLinkData(
    val source: String,
    val countryCode: String,
    val countryName: String,
) : SessionBase() {

    // The source is always the login screen when built from code
    constructor(countryCode: String, countryName: String) : this("Login Screen", countryCode, countryName)

    /**
     * Each query key repeats its property name inside braces.
     */
    override fun getName(): String =
        "dbapp://country/code/" +
                "?source={source}" +
                "&countryCode={countryCode}" +
                "&countryName={countryName}"


    override fun getCache(): SerializationStrategy<*> = serializer()
}
