/*
 * Declares the two output formats a clip can be written in.
 */
package bravizo

/** The file type a cropped epaper clip is saved as. */
enum class CropFormat {
    JPEG,
    PDF,
}
