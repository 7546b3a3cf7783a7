/*
 * Serializable pair of optional HexColor values, text and bg, each defaulting to null.
 */
package com.valbeto.libraries.newscommonmodels.models

import app.color.HexColor
import kotlinx.serialization.Serializable

@Serializable
public data class TagColor(
    public val text: HexColor? = null,
    public val bg: HexColor? = null
)
