/*
 * Serializable metadata holder; a missing coolOff decodes as 10000, while an explicit null stays
 * null.
 */
package com.valbeto.libraries.widget

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val coolOff: Long? = 10000L,
)
