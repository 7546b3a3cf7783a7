package app.imagestory

/**
 * The widget list is untyped; the view model only checks whether it is empty.
 */
data class ImageStoryData(
    val imageStoryWidgetData: List<Any>,
) : VideoFeedViewModel()
