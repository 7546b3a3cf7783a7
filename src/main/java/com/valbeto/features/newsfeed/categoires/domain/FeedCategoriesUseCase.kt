/*
 * Turns the repository's stream of category results for the given parameter into results holding
 * FeedCategory lists, keeping each emission's state. Success and CitySelectionIdle payloads are
 * converted item by item with toFeedCategory and, when non-empty, are led by the injected top-news
 * category. Failure is rebuilt with its message and exception, and Loading passes through as
 * emitted.
 */
package com.valbeto.features.newsfeed.categoires.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.FlowUseCase
import com.valbeto.features.newsfeed.categoires.data.repository.FeedCategoriesRepository
import com.valbeto.features.newsfeed.categoires.data.repository.toFeedCategory
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success

class FeedCategoriesUseCase(
    private val feedCategoriesRepository: FeedCategoriesRepository,
    private val topNewFeedCategory: FeedCategory,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Result<List<FeedCategory>>>(coroutineDispatcher) {

    override fun execute(parameters: String): Flow<Result<List<FeedCategory>>> {
        return feedCategoriesRepository.getFeedCategories(parameters)
            .map {
                // Example: a Success holding three categories becomes a Success of four items with
                // the top category first, while a Success holding an empty list stays empty.
                when (it) {
                    is Success -> {
                        val list = mutableListOf<FeedCategory>()
                        // The top news category is only prepended when there are categories to show
                        if (it.data.isNotEmpty()) list.add(topNewFeedCategory)
                        list.addAll(it.data.map { category -> category.toFeedCategory() })
                        return@map Success(data = list)
                    }
                    is CitySelectionIdle -> {
                        // This follows the same rule as the Success branch, but the list is
                        // rebuilt as CitySelectionIdle so subscribers still see that state rather
                        // than Success.
                        val list = mutableListOf<FeedCategory>()
                        if (it.data.isNotEmpty()) list.add(topNewFeedCategory)
                        list.addAll(it.data.map { category -> category.toFeedCategory() })
                        return@map CitySelectionIdle(data = list)
                    }
                    is Failure -> Failure<List<FeedCategory>>(it.message, it.exception)
                    is Loading -> it
                }
            }
    }
}
