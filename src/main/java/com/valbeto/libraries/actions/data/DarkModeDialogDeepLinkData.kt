/*
 * Wraps only a source string. getName returns a template whose single placeholder is that
 * property, and getCache returns the serializer generated by the Serializable annotation.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

/**
 * Deep link data for the dark mode dialog.
 */
@Serializable
data class DarkModeDialogDeepLinkData(
    val source: String
) : SessionBase() {
    override fun getName(): String = "dbapp://settings/darkmode/dialog/?source={source}"

    override fun getCache(): SerializationStrategy<*> = serializer()
}
