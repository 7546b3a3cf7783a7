/*
 * Serializable deep link data for the e-paper subscription intro link, whose primary constructor
 * requires source.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class EpaperDetailSubsIntroDeepLinkData(
    val source: String
): SessionBase() {
    /**
     * A no-argument constructor that sets source to "e-Paper".
     */
    constructor(): this("e-Paper")
    override fun getName(): String = "dbapp://subscription/epaper/detail/intro?source={source}"

    override fun getCache(): SerializationStrategy<*> = serializer()
}
