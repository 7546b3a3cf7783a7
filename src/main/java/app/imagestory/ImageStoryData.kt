package app.imagestory

import app.imagestory2.ImageStory

/**
 * The stories of an image story widget, in the order the pager shows them; the view model checks
 * whether the list is empty and the pager host pages through it.
 */
data class ImageStoryData(
    val imageStoryWidgetData: List<ImageStory>,
)
