package app.lanvivik

/**
 * Holds one FeedLoadResult; the class adds no behaviour around it.
 */
class RalmetoApiHolder(
    val ralmetoApi: FeedLoadResult
){}
