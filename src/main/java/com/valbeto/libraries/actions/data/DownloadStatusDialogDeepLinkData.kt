/*
 * Holds the values for a video download status deep link as a serializable data class. getName
 * gives a URI template whose placeholders match the property names, and getCache gives the
 * generated kotlinx serializer, both overriding SessionBase.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class DownloadStatusDialogDeepLinkData(
    val source: String,
    val uniqueId: Int,
    val storyId: Long,
    val title: String? = null,
    val slug: String? = null,
    val shareUrl: String? = null,
    val smallThumbUrl: String? = null,
    val filePath: String,
    val videoUrl: String,
    val isCompleted: Boolean
) : SessionBase() {

    /**
     * Each placeholder is spelled as a property name, so renaming a property also means changing
     * the template here.
     */
    override fun getName(): String = "dbapp://video/download/status/?source={source}&uniqueId={uniqueId}" +
                "&storyId={storyId}&title={title}&slug={slug}&shareUrl={shareUrl}" +
                "&smallThumbUrl={smallThumbUrl}&filePath={filePath}" +
                "&videoUrl={videoUrl}&isCompleted={isCompleted}"

    override fun getCache(): SerializationStrategy<*> = serializer()

    /**
     * Lets callers leave out source, which becomes "VideoDownload"; its leading Int keeps it apart
     * from the primary constructor, which starts with a String.
     */
    constructor(
        uniqueId: Int,
        storyId: Long,
        title: String? = null,
        slug: String? = null,
        shareUrl: String? = null,
        smallThumbUrl: String? = null,
        filePath: String,
        videoUrl: String,
        isCompleted: Boolean
    ) : this(
        "VideoDownload",
        uniqueId,
        storyId,
        title,
        slug,
        shareUrl,
        smallThumbUrl,
        filePath,
        videoUrl,
        isCompleted
    )
}
