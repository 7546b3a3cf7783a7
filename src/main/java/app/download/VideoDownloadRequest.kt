/*
 * Describes one story's video download: the source URL, the target file path and optional display
 * details; toString names it VideoDownloadRequestOptions.
 */
package app.download

data class VideoDownloadRequest(
    val storyId: Long,
    val title: String?,
    val slug: String?,
    val shareUrl: String?,
    val smallThumbUrl: String?,
    val videoUrl: String,
    val filePath: String
) {
    override fun toString(): String =
        "VideoDownloadRequestOptions(storyId=$storyId, title=$title, slug=$slug, shareUrl=$shareUrl, " +
            "smallThumbUrl=$smallThumbUrl, videoUrl=$videoUrl, filePath=$filePath)"
}
