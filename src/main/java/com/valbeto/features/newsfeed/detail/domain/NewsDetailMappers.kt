/*
 * Converts either a feed preview or a full detail payload into the NewsDetail domain model,
 * passing the constructor arguments by position.
 */
package com.valbeto.features.newsfeed.detail.domain

import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.NewsDetailData
import com.valbeto.libraries.newscommonmodels.models.NewsPreview

// The Kotlin form of the two toNewsDetail functions that NewsDetailInfoKt.java holds in compiled
// form (that file stays out as their repeat).

/**
 * A detail built from a feed preview: header-level fields only, no body (empty template content);
 * video summary, prompt, lock type, paywall stats, blog and refresh token stay null.
 */
suspend fun NewsPreview.toNewsDetail(): NewsDetail {
    // A new Header is built so that containsVideo is forced to false; only the listed preview
    // header fields carry over.
    val header = Header(
        media = header.media,
        templateMedia = header.templateMedia,
        carouselPreview = header.carouselPreview,
        title = header.title,
        slug = header.slug,
        tag = header.tag,
        subHead = header.subHead,
        containsVideo = false,
    )
    // Arguments are positional, so their order must match the NewsDetail constructor. Here
    // emptyList stands in for templateContent, and false for promptExecuted; the null slots line
    // up with videoSummary, prompt, articleLockType, paywallStats, blog and storyRefreshToken of
    // the full mapper.
    return NewsDetail(
        storyId, templateType, shareUri, publishTime, modifiedTime, videoPublishedTime,
        category, author, location, header, emptyList(), null, null, null, false, null, podcast,
        null, null,
    )
}

/** Copies every field of the full detail payload one to one. */
suspend fun NewsDetailData.toNewsDetail(): NewsDetail = NewsDetail(
    storyId, templateType, shareUri, publishTime, modifiedTime, videoPublishedTime, category,
    author, location, header, templateContent, videoSummary, prompt, articleLockType,
    promptExecuted, paywallStats, podcast, blog, storyRefreshToken,
)
