/*
 * Builds the ShareDataNews payload used to share an article. When a loaded news detail is present,
 * its header, category, author and publish time fill the content fields; otherwise every content
 * field comes from the deep-link data. Both paths take image size, share type and source from
 * ShareInfo, take attribution data from the deep link, and fix the content type as a text article.
 */
package com.valbeto.features.newsfeed.detail.domain

import app.watermark.ShareUtils
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NewsDetailShareUseCase(
  private val shareUtils: ShareUtils
) {
  operator fun invoke(shareInfo: ShareInfo): ShareDataNews {
    // The loaded detail takes priority over deep-link data; a null detail falls through to the run
    // branch.
    return shareInfo.newsDetail?.let {
      // Only the first media item picks the share image: an image gives its URL, a video gives its
      // thumbnail or else its own URL, and an empty list or any other type gives null.
      val imageUrl = when {
        it.header.media.getOrNull(0) is ImageUiComponent -> {
          (it.header.media.getOrNull(0) as ImageUiComponent).url
        }

        it.header.media.getOrNull(0) is VideoUiComponent -> {
          ((it.header.media.getOrNull(0) as VideoUiComponent).thumbUrl
            ?: (it.header.media.getOrNull(0) as VideoUiComponent).url)
        }

        else -> null
      }

      val storyId: String = it.storyId.toString()
      ShareDataNews(
        title = shareUtils.buildShareText(it.header.slug, it.header.title),
        sourceURL = it.shareUri,
        imageUrl = imageUrl,
        categoryId = it.category?.id.toString(),
        categoryName = it.category?.displayName,
        categoryNameEn = it.category?.nameEn,
        categoryImg = it.category?.img,
        imageSize = shareInfo.imageSize,
        shareType = shareInfo.shareType,
        source = shareInfo.source,
        contentId = storyId,
        contentTitle = it.header.title,
        authorName = it.author?.text,
        contentType = "Text Article",
        publishedDateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
          // Formatting in UTC with an English locale keeps the text the same on every device, with
          // seconds precision and no zone suffix.
          timeZone = TimeZone.getTimeZone("UTC")
        }.format(it.publishTime),
        templateType = it.templateType,
        bpAttributionData = shareInfo.newsDetailDeepLinkData.bpAttributionData
      )
    } ?: run {
      // The deep-link fallback copies its fields as given, so the publish time and template ID are
      // not reformatted here.
      ShareDataNews(
        title = shareInfo.newsDetailDeepLinkData.title,
        sourceURL = shareInfo.newsDetailDeepLinkData.sourceURL,
        imageUrl = shareInfo.newsDetailDeepLinkData.imageURL,
        categoryId = shareInfo.newsDetailDeepLinkData.catId,
        categoryName = shareInfo.newsDetailDeepLinkData.catDisplayName,
        categoryNameEn = shareInfo.newsDetailDeepLinkData.catEnName,
        categoryImg = shareInfo.newsDetailDeepLinkData.catImg,
        imageSize = shareInfo.imageSize,
        shareType = shareInfo.shareType,
        source = shareInfo.source,
        contentId = shareInfo.newsDetailDeepLinkData.storyId,
        contentTitle = shareInfo.newsDetailDeepLinkData.title,
        authorName = shareInfo.newsDetailDeepLinkData.authorName,
        contentType = "Text Article",
        publishedDateTime = shareInfo.newsDetailDeepLinkData.publishedDateTime,
        templateType = shareInfo.newsDetailDeepLinkData.templateID,
        bpAttributionData = shareInfo.newsDetailDeepLinkData.bpAttributionData
      )
    }

  }


}
