/*
 * Only first letters change: "top NEWS" becomes "Top NEWS", and null stays null.
 */
package formatting

/** The English category name as a screen shows it: each word starting with a capital letter. */
object CategoryNameFormatter {
    fun format(name: String?): String? =
        name?.split(' ')?.joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
}
