/*
 * Serializable record pairing a required story id with an optional, nullable modified time.
 */
package com.valbeto.libraries.core.web

import kotlinx.serialization.Serializable

@Serializable
data class WebStoryData (
    val storyId : Long,
    val modifiedTime : Long?,
)
