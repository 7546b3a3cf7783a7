/*
 * Converts between the feed's DTO classes and its UI-side models. Gallery items, gallery lists,
 * image stories, image story lists, video summaries, widget meta and story items each get one
 * function per direction. The list converters call the single-item ones for each element, keeping
 * order, and an empty list maps to an empty list. Two functions are one-way: one turns markup
 * hyperlinks into registry hyperlinks, the other builds telemetry data from a parsed story. No
 * function keeps state, and each result comes only from its receiver and arguments.
 */
@file:JvmName("ExtensionsKt")

package com.valbeto.libraries.newscommonmodels.ktx

import app.color.HexColor
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup.Target as HyperlinkTargetType
import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.feed.dto.StoryItemDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto.ImageStoryDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto.ImageStoryItemDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto.WidgetMetaDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryData
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryItem
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.WidgetMeta
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto.GalleryDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto.GalleryItemDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto.VideoSummaryDTO
import com.valbeto.libraries.newscommonmodels.feed.dto.WebStoryActionDTO
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryData
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.VideoSummaryData
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.WebStoryActionData
import com.valbeto.tracking.ContentTelemetryData
import util.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds telemetry data from a parsed story. The caller supplies contentType, and the other fields
 * come from the story itself.
 */
fun NewsFeedParsedDataModel.toContentTelemetryData(contentType: String): ContentTelemetryData {
    // The fifth argument is given by position as null, between the named title and subSource.
    return ContentTelemetryData(
        contentId = storyId.toString(),
        contentType = contentType,
        contentCategory = categoryName,
        contentTitle = header.title,
        null,
        subSource = sectionCatName,
        publishedDateTime = DateUtils.formatDate("UTC", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH), publishTime)
    )
}

/**
 * The video summary is converted with toVideoSummaryDTO. A web story action is kept only when it
 * has an androidUrl, so an action whose androidUrl is null becomes a null webStoryAction in the
 * DTO.
 */
fun GalleryItem.toGalleryDTO(): GalleryDTO {
    val videoSummaryDTO = videoSummary.toVideoSummaryDTO()
    val webStoryAction = webStoryAction?.let {
        val androidUrl = it.androidUrl ?: return@let null
        WebStoryActionDTO(androidUrl)
    }
    return GalleryDTO(
        storyId = storyId,
        mediaId = mediaId,
        shareUri = shareUri,
        templateType = templateType,
        category = category,
        header = header,
        publishTime = publishTime,
        modifiedTime = modifiedTime,
        videoPublishedTime = videoPublishedTime,
        webStoryAction = webStoryAction,
        videoSummary = videoSummaryDTO,
        articleLockType = articleLockType,
    )
}

/**
 * Keeps the category and converts every gallery entry with toGalleryItem.
 */
fun GalleryItemDTO.toGalleryData(): GalleryData {
    return GalleryData(
        category,
        galleryItems.map { it.toGalleryItem() },
    )
}

/**
 * Mirrors toGalleryDTO, converting toward the UI side. The video summary becomes VideoSummaryData,
 * and a web story action without an androidUrl becomes null.
 */
fun GalleryDTO.toGalleryItem(): GalleryItem {
    val videoSummary = videoSummary.toVideoSummaryData()
    val webStoryAction = webStoryAction?.let {
        val androidUrl = it.androidUrl ?: return@let null
        WebStoryActionData(androidUrl)
    }
    return GalleryItem(
        storyId = storyId,
        mediaId = mediaId,
        shareUri = shareUri,
        templateType = templateType,
        category = category,
        header = header,
        publishTime = publishTime,
        modifiedTime = modifiedTime,
        videoPublishedTime = videoPublishedTime,
        videoSummary = videoSummary,
        webStoryAction = webStoryAction,
        articleLockType = articleLockType,
    )
}

/**
 * Keeps the category and converts every gallery item back with toGalleryDTO.
 */
fun GalleryData.toGalleryItemDTO(): GalleryItemDTO {
    return GalleryItemDTO(
        category,
        galleryItems.map { it.toGalleryDTO() },
    )
}

/**
 * Keeps the url and translates only the target enum, using toHyperlinkTarget.
 */
fun HyperlinkMarkup.toHyperLink() =
    Hyperlink(
        target = target.toHyperlinkTarget(),
        url = url,
    )

/**
 * This when is used as an expression and has no else, so a new markup target fails to compile
 * until it is given a mapping here.
 */
fun HyperlinkTargetType.toHyperlinkTarget(): HyperlinkTarget {
    return when (this) {
        HyperlinkTargetType.APP_NATIVE -> HyperlinkTarget.APP_NATIVE

        HyperlinkTargetType.APP_WEB -> HyperlinkTarget.APP_WEB

        HyperlinkTargetType.PDF -> HyperlinkTarget.PDF

        HyperlinkTargetType.EXTERNAL_WEB -> HyperlinkTarget.EXTERNAL_WEB

        HyperlinkTargetType.APP_INTERNAL_WEB_VIEW -> HyperlinkTarget.APP_INTERNAL_WEB_VIEW
    }
}

/**
 * Copies the id, url and count one for one; toImageStoryDTO reverses it.
 */
fun ImageStoryDTO.toImageStory(): ImageStoryItem {
    return ImageStoryItem(imgStoryId = imgStoryId, url = url, count = count)
}

fun ImageStoryItem.toImageStoryDTO(): ImageStoryDTO {
    return ImageStoryDTO(imgStoryId = imgStoryId, url = url, count = count)
}

/**
 * Converts the widget meta, and every entry of dalsaTixDto with toImageStory.
 */
fun ImageStoryItemDTO.toImageStoryData(): ImageStoryData {
    return ImageStoryData(
        widgetMeta = widgetMetaDto.toWidgetMeta(),
        dalsaTix = dalsaTixDto.map { it.toImageStory() }
    )
}

/**
 * Reverses toImageStoryData field by field.
 */
fun ImageStoryData.toImageStoryItemDTO(): ImageStoryItemDTO {
    return ImageStoryItemDTO(
        widgetMetaDto = widgetMeta.toWidgetMetaDTO(),
        dalsaTixDto = dalsaTix.map { it.toImageStoryDTO() }
    )
}

/**
 * priority is always set to 1, whatever the DTO holds. Each category field is null when category
 * is null. The color string is wrapped in HexColor only when it is present. activityCounts is not
 * part of the DTO, so it comes from the argument.
 */
fun StoryItemDTO.toNewsFeedParsedDataModel(activityCounts: ActivityCounts? = null): NewsFeedParsedDataModel {
    return NewsFeedParsedDataModel(
        storyId = storyId,
        priority = 1,
        templateType = templateType,
        categoryId = category?.id,
        categoryName = category?.nameEn,
        categoryDisplayName = category?.displayName,
        categoryImg = category?.img,
        categoryColor = category?.color?.let { HexColor(it) },
        shareUri = shareUri,
        publishTime = publishTime,
        modifiedTime = modifiedTime,
        videoPublishedTime = videoPublishedTime,
        header = header,
        isShowLocalCatLink = this.isShowLocalCatLink,
        activityCounts = activityCounts,
        articleLockType = articleLockType,
        shouldShowDate = this.shouldShowDate,
        webStoryAction = webStoryAction?.let { WebStoryAction(it.androidUrl) },
        podcast = podcast,
        blog = blog,
        bpMetaData = this.bpMetaData
    ).apply {
        // These two fields are set after construction. The this@ label points at the source DTO; a
        // plain name here would refer to the model that apply is building, which would only copy
        // the model's own values back onto itself.
        sectionCatName = this@toNewsFeedParsedDataModel.sectionCatName
        cacheFormattedModifiedTime = this@toNewsFeedParsedDataModel.cacheFormattedModifiedTime
    }
}

/**
 * A category is rebuilt only when both categoryId and categoryName are non-empty. For example, id
 * "12" with an empty name gives a null category, and the display name, image and color are dropped
 * with it. priority is again fixed at 1. activityCounts, webStoryAction and bpMetaData are not
 * passed, so a round trip through this function does not carry them.
 */
fun NewsFeedParsedDataModel.toStoryItemDTO(): StoryItemDTO {
    val category = if (categoryId.isNullOrEmpty() || categoryName.isNullOrEmpty()) {
        null
    } else {
        Category(categoryId, categoryDisplayName, categoryName, categoryColor?.colorString, categoryImg)
    }
    return StoryItemDTO(
        storyId = storyId,
        priority = 1,
        templateType = templateType,
        category = category,
        header = header,
        shareUri = shareUri,
        publishTime = publishTime,
        modifiedTime = modifiedTime,
        videoPublishedTime = videoPublishedTime,
        isShowLocalCatLink = this.isShowLocalCatLink,
        sectionCatName = sectionCatName,
        articleLockType = articleLockType,
        shouldShowDate = this.shouldShowDate,
        blog = blog,
        podcast = podcast
    ).apply {
        // The label selects the source model, because inside apply a plain this is the new DTO.
        this.cacheFormattedModifiedTime = this@toStoryItemDTO.cacheFormattedModifiedTime
    }
}

/**
 * A field-for-field copy of all eight video summary fields; toVideoSummaryData reverses it.
 */
fun VideoSummaryData.toVideoSummaryDTO(): VideoSummaryDTO {
    return VideoSummaryDTO(
        duration = duration,
        type = type,
        caption = caption,
        thumbUrl = thumbUrl,
        videoThumbUrl = videoThumbUrl,
        webpThumbUrl = webpThumbUrl,
        url = url,
        downloadUrl = downloadUrl,
    )
}

fun VideoSummaryDTO.toVideoSummaryData(): VideoSummaryData {
    return VideoSummaryData(
        duration = duration,
        type = type,
        caption = caption,
        thumbUrl = thumbUrl,
        videoThumbUrl = videoThumbUrl,
        webpThumbUrl = webpThumbUrl,
        url = url,
        downloadUrl = downloadUrl,
    )
}

/**
 * Copies id, nameEn and displayName; toWidgetMetaDTO reverses it.
 */
fun WidgetMetaDTO.toWidgetMeta(): WidgetMeta {
    return WidgetMeta(
        id = id,
        nameEn = nameEn,
        displayName = displayName
    )
}

fun WidgetMeta.toWidgetMetaDTO(): WidgetMetaDTO {
    return WidgetMetaDTO(
        id = id,
        nameEn = nameEn,
        displayName = displayName
    )
}
