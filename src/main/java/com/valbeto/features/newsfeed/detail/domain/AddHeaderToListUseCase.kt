/*
 * Turns a NewsDetailInfo into a NewsDetailUiData whose dataItems list is the ordered sequence of
 * rows for the detail screen. The list starts with a header, then the template content. Next come
 * optional blog highlights and updates, and finally either a blocking paywall prompt or the
 * related articles. execute delegates to newsDetail, which builds one mutable list and passes it
 * to addBlogRelatedComponents to be extended in place. The time formatter is used only for the
 * timestamps of blog updates.
 */
package com.valbeto.features.newsfeed.detail.domain

import com.valbeto.features.newsfeed.detail.ui.BlogUIData
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.features.newsfeed.detail.ui.NewsDetailUiData
import com.valbeto.libraries.newscommonmodels.detail.data.Blog
import app.time.TimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase

class AddHeaderToListUseCase(
  val feedBlogRelativeTimeFormatter: TimeFormatter,
  private val coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<NewsDetailInfo, NewsDetailUiData>(coroutineDispatcher) {
  /**
   * Mutates detail directly, putting highlights before updates; a null highlights or updates
   * section adds no rows at all, not even its divider or heading.
   */
  private fun addBlogRelatedComponents(
    blog: Blog,
    detail: MutableList<DataItem>,
  ) {
    blog.highlights?.let { highlights ->
      val highlightsUIData =
        highlights.data.map {
          DataItem.MyUiComponent(it)
        }
      detail.add(DataItem.DividerComponent)
      detail.add(
        DataItem.HeadingTitleComponent(highlights.sectionHeader),
      )
      detail.add(
        DataItem.HighlightsComponent(
          highlightsUIData,
        ),
      )
    }
    blog.updates?.let { updates ->
      detail.add(DataItem.DividerComponent)
      detail.add(
        DataItem.HeadingTitleComponent(updates.sectionHeader),
      )
      val uiData =
        updates.data.mapIndexed { index, it ->
          val myUiComponents = it.data.map { DataItem.MyUiComponent(it) }
          // An update with no createdTime gets a null relativeFormattedTime rather than a
          // formatted string.
          val relativeTime =
            it.createdTime?.let {
              feedBlogRelativeTimeFormatter.formatRelativeTime(
                it,
              )
            }
          val blogUIData =
            BlogUIData(
              blogItem = it,
              uiComponents = myUiComponents,
              isLive = blog.isLive,
              isFirstBlogUpdate = index == 0,
              relativeFormattedTime = relativeTime,
            )
          DataItem.BlogComponent(blogUIData)
        }
      detail.addAll(uiData)
      // Only the updates section is closed by a section divider; highlights end without one.
      detail.add(DataItem.SectionDividerComponent)
    }
  }

  private fun newsDetail(info: NewsDetailInfo): NewsDetailUiData {
    val newsDetail = info.newsDetail
    val myHeader =
      DataItem.MyHeader(
        publishTime = newsDetail.publishTime,
        modifiedTime = newsDetail.modifiedTime,
        author = newsDetail.author,
        location = newsDetail.location,
        header = newsDetail.header,
        slugColor = newsDetail.meta.slugColor,
        showSmallThumb = newsDetail.meta.isFromPreview,
        activityCounts = info.activityCounts,
        podcast = newsDetail.podcast,
        isLive = newsDetail.blog?.isLive,
      )

    val detail =
      newsDetail.templateContent
        .map {
          DataItem.MyUiComponent(it)
        }.toMutableList<DataItem>()
    // The header is built first but inserted at index 0 after mapping, so it precedes every
    // template row.
    detail.add(0, myHeader)
    newsDetail.blog?.let {
      addBlogRelatedComponents(it, detail)
    }

    val prompt = newsDetail.prompt

    // A null prompt, another viewType, or a prompt already executed all fall to the else branch.
    // When the blocker is shown, related articles are left out.
    if (prompt?.viewType == "BLOCKER" && !newsDetail.promptExecuted) {
      detail.add(
        DataItem.PaywallPromptComponent(
          storyId = newsDetail.storyId,
          viewType = prompt.viewType,
          subViewType = prompt.subViewType,
          header = prompt.header,
          subHead = prompt.subHead,
          cta = prompt.cta,
          articleLockType = newsDetail.articleLockType,
          plans = prompt.plans,
        ),
      )
    } else {
      var relatedArticles =
        info.relatedArticles.map {
          DataItem.FeedDataComponent(it)
        }
      // An empty related list adds neither the title row nor any items.
      if (relatedArticles.isNotEmpty()) {
        // The title falls back from displayName to nameEn, then to an empty string when the
        // category or both names are null.
        val displayName = newsDetail.category?.displayName ?: newsDetail.category?.nameEn ?: ""
        detail.add(DataItem.NextArticleTitleComponent(displayName))
        detail.addAll(relatedArticles)
      }
    }
    return NewsDetailUiData(
      storyId = newsDetail.storyId,
      dataItems = detail,
      isPreviewData = newsDetail.meta.isFromPreview,
      category = newsDetail.category,
      prompt = prompt,
      promptExecuted = newsDetail.promptExecuted,
      paywallStatsData = newsDetail.paywallStats,
      articleLockType = newsDetail.articleLockType,
      lastModifiedTime = newsDetail.modifiedTime,
      isLiveBlog = newsDetail.blog?.isLive == true,
    )
  }

  override suspend fun execute(parameters: NewsDetailInfo): NewsDetailUiData = newsDetail(parameters)
}
