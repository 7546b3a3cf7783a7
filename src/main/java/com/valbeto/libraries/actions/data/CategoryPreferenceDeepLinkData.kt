/*
 * Carries the section id and skip flag for the category preference deep link, with SessionBase
 * building the link from the template and serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Opens the category preference screen; [sourceSectionId] is the section it was opened from and
 * [skippable] lets the user leave it without choosing.
 */
@Serializable
data class CategoryPreferenceDeepLinkData(
    val sourceSectionId: String,
    val skippable: Boolean = false,
) : SessionBase() {
    /**
     * The query parameter is called source but takes its value from sourceSectionId.
     */
    override fun getName(): String =
        "dbapp://category/preference/?source={sourceSectionId}&skippable={skippable}"

    override fun getCache(): SerializationStrategy<*> = serializer()
}
