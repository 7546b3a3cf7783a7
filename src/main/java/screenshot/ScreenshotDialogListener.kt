/*
 * Callbacks that a screenshot dialog's parent implements for its two buttons.
 */
package screenshot

/**
 * The parent fragment of a [ScreenshotDialog]: it saves the screenshot to the gallery or shares it.
 */
interface ScreenshotDialogListener {
    fun saveToGallery()

    fun shareExternally()
}
