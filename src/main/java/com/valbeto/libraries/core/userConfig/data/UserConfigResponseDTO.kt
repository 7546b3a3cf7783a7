package com.valbeto.libraries.core.userConfig.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UserConfigResponseDTO(
    val tweaks: List<@Contextual Any> = emptyList(),
    val headers: List<@Contextual Any> = emptyList(),
    val flags: List<@Contextual Any> = emptyList(),
    val extendedOpenConfig: List<@Contextual Any> = emptyList(),
)
