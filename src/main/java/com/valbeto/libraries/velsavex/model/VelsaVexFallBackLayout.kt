package com.valbeto.libraries.velsavex.model

import action.GenericCardAction
import kotlinx.serialization.Serializable
import serializer.GenericCardActionSerializer

/**
 * Only img is required; skip defaults to false, and missing text fields or action stay null.
 */
@Serializable
internal data class VelsaVexFallBackLayout(
    val skip: Boolean = false,
    val img: ImageData,
    val title: String? = null,
    val subtitle: String? = null,
    val cta: String? = null,
    @Serializable(with = GenericCardActionSerializer::class)
    val action: GenericCardAction? = null
)
