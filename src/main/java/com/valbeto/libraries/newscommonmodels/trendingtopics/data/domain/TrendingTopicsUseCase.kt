/*
 * Turns the repository's stream of trending-topic results, requested with an optional string
 * parameter, into a stream of widget results. Success and CitySelectionIdle states are each
 * rebuilt the same way: the repository's trending label is paired with the list items converted by
 * toTrendingTopicData. Loading is passed on as it is, and Failure is re-created around the same
 * exception. The dispatcher is handed on to FlowUseCase.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain

import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.TrendingTopicsRepository
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.toTrendingTopicData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.result.Result
import app.core.usecase.FlowUseCase

class TrendingTopicsUseCase(
    private val trendingTopicsRepository: TrendingTopicsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) :
    FlowUseCase<String?, Result<TrendingTopicWidgetData>>(coroutineDispatcher) {
    /**
     * The parameter is passed unchanged to getAllTrendingTopics, including when it is null.
     */
    override fun execute(parameters: String?): Flow<Result<TrendingTopicWidgetData>> {
        return trendingTopicsRepository.getAllTrendingTopics(parameters).map { state ->
            when (state) {
                is Success -> {
                    // The label is read again for every emitted Success, so a label stored after
                    // an earlier emission appears in later ones.
                    val label = trendingTopicsRepository.getTrendingLabel()
                    val trendingTopics = state.value.map { trendingEntity ->
                        trendingEntity.toTrendingTopicData()
                    }
                    Success(TrendingTopicWidgetData(label, trendingTopics))
                }

                is Loading -> state
                is Failure -> Failure(state.exception)
                is CitySelectionIdle -> {
                    val label = trendingTopicsRepository.getTrendingLabel()
                    val trendingTopics = state.value.map { trendingEntity ->
                        trendingEntity.toTrendingTopicData()
                    }
                    CitySelectionIdle(TrendingTopicWidgetData(label, trendingTopics))
                }
            }

        }
    }
}
