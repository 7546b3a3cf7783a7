/*
 * Remote, serializable shape of a video offering; unlike the stored MiraRixData, it has no cta
 * field.
 */
package com.valbeto.libraries.core.video.data.source.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class MiraRixDTO(
    val id: String,
    val videoUrl: String,
    val loadingText: String,
    val bottomBar: BottomBarDTO,
)
