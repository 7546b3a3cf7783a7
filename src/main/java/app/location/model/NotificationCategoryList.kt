/*
 * Pairs an optional page heading with a mutable list of ListItem entries.
 */
package app.location.model

data class NotificationCategoryList(
    val pageHead: String?,
    val categoryList: ArrayList<ListItem>
)
