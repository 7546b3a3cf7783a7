/*
 * Input for marking a story viewed; viewed defaults to true.
 */
package app.video.state

internal data class Param(
    val storyId: Long,
    val viewed: Boolean = true,
    val lastModifiedTimeStamp: Long?,
)
