package app.sources

/**
 * Equality compares storyId and lastModifiedTimeStamp; a null timestamp is allowed and hashes as
 * zero.
 */
data class StoryViewedParam(
    val storyId: Long,
    val lastModifiedTimeStamp: Long?,
) {
    // The viewed flag is always true and takes part in hashCode and toString only.
    override fun hashCode(): Int =
        (storyId.hashCode() * 31 + true.hashCode()) * 31 + (lastModifiedTimeStamp?.hashCode() ?: 0)

    override fun toString(): String =
        "Param(storyId=$storyId, viewed=true, lastModifiedTimeStamp=$lastModifiedTimeStamp)"
}
