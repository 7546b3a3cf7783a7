/*
 * Describes the arguments for opening a news story's detail screen by deep link: a serializable
 * data class whose properties fill the placeholders in the route template from getName, with
 * getCache returning the class's serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable

/**
 * Only storyId and source lack defaults, so every instance must supply them; the rest default to
 * null or fixed values, such as articleDepth 1 and isVideoSummaryEnabled true, and the nullable
 * scrollToLiveUpdate defaults to false.
 */
@Serializable
data class NewsDetailDeepLinkData(
    val storyId: String,
    val catId: String? = null,
    val catDisplayName: String? = null,
    val catEnName: String? = null,
    val catImg: String? = null,
    val title: String? = null,
    val imageURL: String? = null,
    val sourceURL: String? = null,
    val isVideoSummaryEnabled: Boolean = true,
    val source: String,
    val authorName: String? = null,
    val publishedDateTime: String? = null,
    val feedViewType: String? = null,
    val articleDepth: Int = 1,
    val index: Int? = null,
    val sourceId: Long? = null,
    val subSource: String? = null,
    val templateID: String? = null,
    val openVideoDetail: Boolean = false,
    val bpAttributionData: String? = null,
    val scrollToLiveUpdate :Boolean? = false
) : SessionBase() {
    // Deep-link route template; each {placeholder} is filled from the property of the same name
    override fun getName() =
        "dbapp://newsfeed/detail/{storyId}?catId={catId}&catDisplayName={catDisplayName}&catEnName={catEnName}&catImg={catImg}&title={title}&imageURL={imageURL}&sourceURL={sourceURL}&isVideoSummaryEnabled={isVideoSummaryEnabled}&source={source}&subSource={subSource}&authorName={authorName}&publishedDateTime={publishedDateTime}&feedViewType={feedViewType}&articleDepth={articleDepth}&index={index}&sourceId={sourceId}&subSource={subSource}&templateID={templateID}&openVideoDetail={openVideoDetail}&bpAttributionData={bpAttributionData}&scrollToLiveUpdate={scrollToLiveUpdate}"

    override fun getCache() = serializer()
}
