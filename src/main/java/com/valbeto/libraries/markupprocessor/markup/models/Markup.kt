/*
 * Every markup kind shares only its start and end offsets through this interface.
 */
package com.valbeto.libraries.markupprocessor.markup.models

/**
 * A styling span over the characters [start] until [end] of a text; the concrete kinds (bold,
 * colour, hyperlink...) are written and read by their type name, polymorphically.
 */
interface Markup {
    val start: Int
    val end: Int
}
