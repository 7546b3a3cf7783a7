/*
 * Serializable remote shape of a bottom bar: a title and button text.
 */
package com.valbeto.libraries.core.video.data.source.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class BottomBarDTO(
    val title: String,
    val btnText: String,
)
