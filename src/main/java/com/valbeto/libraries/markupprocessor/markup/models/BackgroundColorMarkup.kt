/*
 * Serializable markup, tagged "bgColor", that gives the text between start and end a HexColor
 * background.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.color.HexColor
import com.valbeto.libraries.markupprocessor.markup.models.Markup

@Serializable
@SerialName("bgColor")
data class BackgroundColorMarkup(
    override val start: Int,
    override val end: Int,
    val color: HexColor,
) : Markup
