/*
 * Serializable request body with a single nullable adid string field.
 */
package com.valbeto.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRequestDTO(
    val adid: String?
)
