/*
 * Marks the range start to end with a font size kept as a string, serialized under the type name
 * "fontSize".
 */
package com.valbeto.libraries.markupprocessor.markup.models

import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fontSize")
public data class FontSizeMarkup(
    override val start: Int,
    override val end: Int,
    val value: String
) : Markup
