/*
 * A ListItem entry that carries only a title string.
 */
package app.location.model

data class Header(val title: String) : ListItem()
