/*
 * Carries the gallery's starting index, article fields and nested share data for the carousel
 * preview link. getName gives the link template and getCache gives this class's serializer, and
 * SessionBase builds the link from the two. Only source and share are required; every other field
 * has a default.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Opens the full-screen gallery of an article's image carousel at [carouselSelectedIndex]; the
 * article fields go into the share and tracking data of the gallery.
 */
@Serializable
data class CarouselPreviewDeepLinkData(
    val source: String,
    val categoryName: String? = null,
    val categoryNameEn: String? = null,
    val contentId: String? = null,
    val contentTitle: String? = null,
    val authorName: String? = null,
    val contentType: String? = null,
    val publishedDateTime: String? = null,
    val templateType: String? = null,
    val carouselSelectedIndex: Int = 0,
    val share: ShareDeepLinkData,
) : SessionBase() {
    /**
     * Each brace names the property it stands for, and those with a share prefix reach into the
     * nested share object, so template and properties must stay in step.
     */
    override fun getName(): String =
        "dbapp://mediapreview/carousel?source={source}&categoryName={categoryName}&categoryNameEn={categoryNameEn}&contentId={contentId}&contentTitle={contentTitle}&authorName={authorName}&contentType={contentType}&publishedDateTime={publishedDateTime}&templateType={templateType}&carouselSelectedIndex={carouselSelectedIndex}&thumbUrl={share.thumbUrl}&shareText={share.text}&shareUrl={share.url}&shareType={share.shareType}"

    /**
     * Hands SessionBase the serializer generated for this class.
     */
    override fun getCache(): SerializationStrategy<*> = serializer()
}
