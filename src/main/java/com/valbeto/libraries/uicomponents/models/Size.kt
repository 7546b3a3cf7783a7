package com.valbeto.libraries.uicomponents.models

import kotlinx.serialization.Serializable

/**
 * The shape of a media component: its width divided by its height.
 */
@Serializable
data class Size(val aspectRatio: Float)
