/*
 * Serializable entry: key is required, while value defaults to null when absent.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WebLocalRepoData(
    val key: String,
    val value: String? = null
)
