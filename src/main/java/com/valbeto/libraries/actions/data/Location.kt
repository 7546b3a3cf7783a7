/*
 * Serializable pairing of an id with its text, with no behavior.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val id: String,
    val text: String
)
