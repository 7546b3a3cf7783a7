/*
 * Serializable card model holding an id, a tracking event, dismissal and cool-off settings, and a
 * layout decoded by the VelsaVexLayoutType serializer. Omitted flags default to false and
 * coolOffTime to 0.
 */
package com.valbeto.libraries.velsavex.model

import kotlinx.serialization.Serializable
import velsavex.serialization.VelsaVexLayoutType


@Serializable
data class VelsaVex(
    val id: Long,
    val trackingEvent: String,
    val dismissOnClick: Boolean = false,
    val isOneTimeCard: Boolean = false,
    val coolOffTime: Long = 0L,
    @Serializable(with = VelsaVexLayoutType::class)
    val layout: VelsaVexLayout
)
