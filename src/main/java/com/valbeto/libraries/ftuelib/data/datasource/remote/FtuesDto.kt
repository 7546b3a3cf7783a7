/*
 * Serializable wrapper holding the FtueDTO records under the ftues key.
 */
package com.valbeto.libraries.ftuelib.data.datasource.remote

import kotlinx.serialization.Serializable

/**
 * A missing ftues key decodes to an empty list.
 */
@Serializable
data class FtuesDto(
    val ftues: List<FtueDTO> = emptyList()
)
