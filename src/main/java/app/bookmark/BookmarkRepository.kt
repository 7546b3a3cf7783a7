/*
 * Because this is a data class, two rows with the same three strings compare equal, NONE included.
 */
package app.bookmark

/**
 * The info row at the end of the bookmark list: a message, the text of its action button and the
 * deep link the action opens. NONE is the row that shows nothing.
 */
data class BookmarkRepository(
    val message: String,
    val actionText: String,
    val deepLink: String,
) {
    /**
     * JvmField lets Java read NONE as a plain static field.
     */
    companion object {
        @JvmField
        val NONE = BookmarkRepository("", "", "")
    }
}
