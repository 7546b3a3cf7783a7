/*
 * Groups a status code, a message, an EpaperFile list and an expiry flag into one value.
 */
package app.epaper

data class DbEdition(
    val statCode: Int,
    val displayMsg: String,
    val list: List<EpaperFile>,
    val subscriptionExpired: Boolean
)
