/*
 * Inserts a feedback component into an article's list of UI items and returns a copy of the UI
 * data holding the new list. The feedback goes just before the first next-article title component,
 * or at the end when there is none.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.detail.ui.DataItem.FeedbackDataComponent
import com.valbeto.features.newsfeed.detail.ui.DataItem.NextArticleTitleComponent
import com.valbeto.features.newsfeed.detail.ui.NewsDetailUiData

class FeedbackMergeUseCase(dispatcher: CoroutineDispatcher) :
    SuspendUseCase<FeedbackMergeUseCase.Params, NewsDetailUiData>(dispatcher) {
    data class Params(
        val feedbackDataComponent: FeedbackDataComponent,
        val newsDetailUiData: NewsDetailUiData
    )

    override suspend fun execute(parameters: Params): NewsDetailUiData {
        val dataList = parameters.newsDetailUiData.dataItems
        /**
         * For example, items [body, next-article title, related] give index 1, so feedback lands
         * between body and that title. With no title the index is -1 and the append branch is
         * taken.
         */
        val nextArticleComponentTitleIndex = dataList.indexOfFirst {
            it is NextArticleTitleComponent
        }

        val mutableNewsDetailUiData = dataList.toMutableList().apply {
            if (nextArticleComponentTitleIndex == -1){
                add(parameters.feedbackDataComponent)
            } else {
                add(nextArticleComponentTitleIndex, parameters.feedbackDataComponent)
            }
        }

        return parameters.newsDetailUiData.copy(dataItems = mutableNewsDetailUiData)
    }
}
