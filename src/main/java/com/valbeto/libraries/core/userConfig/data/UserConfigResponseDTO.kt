/*
 * Holds a serializable user-config response made of four lists; each defaults to empty, so keys
 * missing from the input still decode.
 */
package com.valbeto.libraries.core.userConfig.data

import kotlinx.serialization.Serializable

@Serializable
data class UserConfigResponseDTO(
    val tweaks: List<Config.TweakDTO> = emptyList(),
    val headers: List<Config.Header> = emptyList(),
    val flags: List<Config.Flag> = emptyList(),
    val extendedOpenConfig: List<Config.ExtendedOpenConfig> = emptyList(),
)
