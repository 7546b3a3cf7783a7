/*
 * Marks which of three states an image load is in.
 */
package bravizo

/** The state of one e-paper page's image load, as EpaperViewModel2 posts it with its data. */
enum class Status {
    LOADING,
    SUCCESS,
    FALIURE,
}
