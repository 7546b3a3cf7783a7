/*
 * Groups a file URL with a file path as one equality-compared value.
 */
package app.epaper3

data class ImageRequest(val fileUrl: String, val filePath: String)
