/*
 * Carries everything the story detail screen needs about one story, from identifiers and
 * timestamps through layout content to prompt, paywall, podcast and blog data. Only the story ID,
 * publish time, header, template content and prompt-executed flag are required; the rest may be
 * null.
 */
package com.valbeto.features.newsfeed.detail.domain

import app.uicomponents.models.ValueModel
import com.valbeto.libraries.newscommonmodels.detail.data.Author
import com.valbeto.libraries.newscommonmodels.detail.data.Blog
import com.valbeto.libraries.newscommonmodels.detail.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Location
import com.valbeto.libraries.newscommonmodels.detail.data.Meta
import com.valbeto.libraries.newscommonmodels.detail.data.Podcast
import com.valbeto.libraries.newscommonmodels.detail.data.Prompt
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.subscriptioncommons.data.repository.PaywallStatsData
import java.util.Date

data class NewsDetail(
  val storyId: Long,
  val templateType: String?,
  val shareUri: String?,
  val publishTime: Date,
  val modifiedTime: Date?,
  val videoPublishedTime: Date?,
  val category: Category?,
  val author: Author?,
  val location: Location?,
  val header: Header,
  val templateContent: List<ValueModel>,
  val videoSummary: VideoSummary?,
  val prompt: Prompt?,
  val articleLockType: String?,
  val promptExecuted: Boolean,
  val paywallStats: PaywallStatsData?,
  val podcast: Podcast?,
  val blog: Blog?,
  val storyRefreshToken: String?,
) {
  /**
   * Declared in the body, so meta is left out of the generated equals, hashCode, toString and
   * copy; it starts as a default Meta and can be reassigned later.
   */
  var meta: Meta = Meta()

  /**
   * Computed on each read from blog.
   */
  val hasBlog: Boolean
    get() = blog != null
}
