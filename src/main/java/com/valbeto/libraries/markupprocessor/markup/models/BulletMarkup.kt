/*
 * Holds a bullet span over start to end with gap width, bullet radius and color, all serialized
 * under the type name "bullet".
 */
package com.valbeto.libraries.markupprocessor.markup.models

import app.color.HexColor
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bullet")
public data class BulletMarkup(
    override val start: Int,
    override val end: Int,
    val gapWidth: Int = 20,
    val color: HexColor = HexColor("#000000"),
    val bulletRadius: Int = 6
) : Markup {
    /**
     * Starts the bullet at 0 and keeps the defaults, gap width 20 and radius 6, so only end and
     * color are given.
     */
    constructor(end: Int, color: HexColor) : this(start = 0, end = end, color = color)
}
