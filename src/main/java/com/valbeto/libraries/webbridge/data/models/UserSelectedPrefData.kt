/*
 * Serializable preference selection of three string lists, and all three must be present when
 * decoding.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UserSelectedPrefData(
    val categories: List<String>,
    val states: List<String>,
    val cities: List<String>,
)
