/*
 * Builds the ShareContent for a feed article from its parsed model. The share text comes from the
 * header slug and title via ShareUtils, and the first header media is used as the image when it is
 * an image. Story id, publish time, category and attribution fields are passed along, with the id
 * and time as strings.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import app.watermark.ShareUtils
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.uicomponents.models.ImageUiComponent

class NewsShareUseCase(private val shareUtils: ShareUtils) {
    operator fun invoke(newsFeedShareModel: NewsFeedShareModel): ShareContent {
        val it: NewsFeedParsedDataModel = newsFeedShareModel.newsFeedParsedDataModel
        // Only index 0 is checked. An empty media list, or a first item that is not an
        // ImageUiComponent, leaves the image URL null.
        val image = it.header.media.getOrNull(0) as? ImageUiComponent
        val slug = it.header.slug
        val title = it.header.title
        val bpMetaData: BytePlusMetaData? = it.bpMetaData
        return ShareContent(
            shareUtils.buildShareText(slug, title),
            image?.url,
            it.shareUri,
            it.categoryDisplayName,
            it.storyId.toString(),
            it.categoryName,
            it.header.title,
            contentType = "Text Article",
            publishedDatetime = it.publishTime.toString(),
            subSource = it.sectionCatName,
            attributionToken = bpMetaData?.attributionToken,
            isWhatsAppShareOnly = newsFeedShareModel.isWhatsAppShare,
        )
    }
}
