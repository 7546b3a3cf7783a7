/*
 * Holds the data for a video summary deep link as a serializable data class. Its fields fill the
 * placeholders in the URL template that getName returns, and getCache returns the class's
 * generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.DateSerializer
import app.model3.SessionBase
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Only video and source have no default. All other fields default to null, and showReadArticle
 * defaults to false. The time field uses DateSerializer because kotlinx.serialization has no
 * built-in serializer for java.util.Date.
 */
@Serializable
data class VideoSummaryDeepLinkData(
    val storyId: String? = null,
    val category: Category? = null,
    val author: Author? = null,
    val location: Location? = null,
    val video: VideoSummary,
    @Serializable(with = DateSerializer::class)
    val time: Date? = null,
    val shareUrl: String? = null,
    val showReadArticle: Boolean = false,
    val source: String,
    val header: Header? = null,
    val mediaId: String? = null,
    val webStoryAction: WebStoryAction? = null
) : SessionBase() {
    // Deep link template; placeholders name this object's fields.
    override fun getName(): String {
        // storyId fills the path segment. Dotted placeholders such as {location.id} refer to
        // properties of the nested objects.
        return "dbapp://video/summary/{storyId}?locationId={location.id}&locationText={location.text}&caption={video.text}&videoUrl={video.url}&downloadUrl={video.downloadUrl}&androidUrl={webStoryAction.androidUrl}&time={time}&shareUrl={shareUrl}&source={source}&showReadArticle={showReadArticle}&catId={category.id}&catNameEn={category.nameEn}&catDisplayName={category.displayName}&catImg={category.img}&authorId={author.id}&authorText={author.text}&headerTitle={header.title}&headerSlug={header.slug}&mediaId={mediaId}"
    }

    override fun getCache(): i_2<*> {
        return serializer()
    }
}
