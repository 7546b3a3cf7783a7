/*
 * Two plain constants with no fields of their own.
 */
package app.download

/** The file type an epaper page is downloaded as. */
enum class DownloadFormat {
    JPEG,
    PDF,
}
