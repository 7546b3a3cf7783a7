/*
 * Marks the range start to end with a foreground color; payloads name this kind "color" when it is
 * serialized.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import app.color.HexColor
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("color")
public data class ForegroundColorMarkup(
    override val start: Int,
    override val end: Int,
    val color: HexColor
) : Markup
