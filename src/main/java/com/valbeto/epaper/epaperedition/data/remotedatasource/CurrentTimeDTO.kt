/*
 * Decodes a required "enabled" flag and an optional "msg", null when absent.
 */
package com.valbeto.epaper.epaperedition.data.remotedatasource

import kotlinx.serialization.Serializable

@Serializable
data class CurrentTimeDTO(
    val enabled: Boolean,
    val msg: String? = null
)
