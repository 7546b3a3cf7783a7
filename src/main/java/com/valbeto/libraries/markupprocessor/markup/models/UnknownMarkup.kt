/*
 * Fallback markup that keeps only its start and end range.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import kotlinx.serialization.Serializable

@Serializable
data class UnknownMarkup(override val start: Int, override val end: Int) : Markup
