/*
 * Serializable markup, tagged "bold" in serialized form, that makes the text between start and end
 * bold.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.valbeto.libraries.markupprocessor.markup.models.Markup

@Serializable
@SerialName("bold")
data class BoldMarkup(
    override val start: Int,
    override val end: Int,
) : Markup
