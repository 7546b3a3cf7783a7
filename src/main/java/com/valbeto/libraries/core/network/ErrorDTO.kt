package com.valbeto.libraries.core.network

import kotlinx.serialization.Serializable

/**
 * The error body the server sends with a failed request; message is the text to show.
 */
@Serializable
data class ErrorDTO(
    @JvmField val message: String? = null,
)
