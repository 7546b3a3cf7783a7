/*
 * Plain serializable value that pairs an id string with a text string.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

@Serializable
data class Author(
        val id: String,
        val text: String
)
