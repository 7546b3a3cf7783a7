/*
 * Holds what a share action needs, with the story detail optional.
 */
package com.valbeto.features.newsfeed.detail.domain

import app.image2.ImageSize
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData

data class ShareInfo(
  val imageSize: ImageSize,
  val shareType: String,
  val source: String,
  val newsDetail: NewsDetail?,
  val newsDetailDeepLinkData: NewsDetailDeepLinkData,
)
