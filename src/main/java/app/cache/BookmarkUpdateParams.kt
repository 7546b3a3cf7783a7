package app.cache

/** The bookmark state of one story and the time of the click that set it. */
data class BookmarkUpdateParams(
    val storyId: Long,
    val clickTimeMS: Long,
    val value: Boolean
)
