/*
 * Appends next-article items to the current detail's items, adding a category-titled separator
 * when needed and dropping repeated feed stories by storyId.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.features.newsfeed.detail.ui.NewsDetailUiData

class NextArticleMergeUseCase(dispatcher: CoroutineDispatcher)
  : SuspendUseCase<NextArticleMergeUseCase.Params, NewsDetailUiData>(dispatcher) {

  override suspend fun execute(params: Params): NewsDetailUiData {
    // Merging happens only when both lists have items; otherwise the input comes back unchanged.
    if (!params.newsDetailUiData.dataItems.isEmpty() && !params.nextArticleDataItems.isNullOrEmpty()) {
      val allDataItems = mutableListOf<DataItem>()
      allDataItems.addAll(params.newsDetailUiData.dataItems)
      // The title row is added only when the list doesn't already end in a feed item; a missing
      // category gives an empty title.
      if (allDataItems.lastOrNull() !is DataItem.FeedDataComponent) {
        allDataItems += DataItem.NextArticleTitleComponent(params.newsDetailUiData.category?.displayName ?: "")
      }
      allDataItems += params.nextArticleDataItems

      val seenIds = mutableSetOf<Long>()

      // Keeps the first feed item for each storyId in list order, so current items win over later
      // duplicates, while other item types always pass.
      val filteredDataItems = allDataItems.filter { dataItem ->
        if (dataItem is DataItem.FeedDataComponent) {
          val isUnique = seenIds.add(dataItem.feed.storyId)  // Add to set; true if not already present
          isUnique
        } else {
          true // Include non-feed data items
        }
      }

      return params.newsDetailUiData.copy(dataItems = filteredDataItems)
    }
    return params.newsDetailUiData
  }

  data class Params(
    val newsDetailUiData: NewsDetailUiData,
    val nextArticleDataItems: List<DataItem>?
  )

}
