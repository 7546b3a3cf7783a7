/*
 * Serializable fallback layout with a required img and an optional title, subtitle, cta and
 * action. Missing optional keys default to null and skip to false, and action is decoded by
 * VelsaVexActionType.
 */
package com.valbeto.libraries.velsavex.model

import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import kotlinx.serialization.Serializable
import velsavex.serialization.VelsaVexActionType

@Serializable
data class VelsaVexFallBackLayout(
    val skip: Boolean = false,
    val img: ImageData,
    val title: String? = null,
    val subtitle: String? = null,
    val cta: String? = null,
    @Serializable(with = VelsaVexActionType::class)
    val action: GenericCardAction? = null
)
