/*
 * Holds the action type, edition code, date and page for an edition query.
 */
package app.epaper3

data class CurrentTimeRequestInfo(
    val actionType: String,
    val editionCode: Int,
    val date: String,
    val page: String,
)
