package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Intro link payload whose only parameter is source, defaulting to "e-Paper".
 */
@Serializable
data class EpaperSubsIntroDeepLinkData(
    // Always encoded and expected, even when it holds the default value
    @Required
    val source: String = "e-Paper",
) : SessionBase() {

    override fun getName(): String {
        // The {source} placeholder must stay in step with the property name.
        return "dbapp://subscription/epaper/intro?source={source}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
