/*
 * Pairs an edition code with a date string to select editions by date.
 */
package app.epaper3

data class EditionRequestInfo(
    val editionCode: Int,
    val date : String,
)
