/*
 * Serializable profile with optional dob and gender strings, null when absent.
 */
package com.valbeto.libraries.core.login

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val dob: String? = null,
    val gender: String? = null
)
