/*
 * Turns a category into a stream of local-city selection results. For the matching category id, it
 * follows the repository's ordered selected-city flow and emits one Success per list; for any
 * other category, it emits a single Success with no cities. Each list is mapped to FeedCategory
 * items, and their ids are compared with the ids kept from the previous list to tell a change from
 * a repeat.
 */
package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.features.newsfeed.feed.repository.NewsFeedTabItemsRepository
import com.valbeto.features.newsfeed.feed.repository.toFeedCategory
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.result.Success
import app.result.Result
import app.core.usecase.FlowUseCase

class LocalCategoryNoCitySetUseCase(
    private val newsFeedTabItemsRepository: NewsFeedTabItemsRepository,
    defaultCoroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<CategoryInfoParcel, Result<LocalCategorySelectData>>(defaultCoroutineDispatcher) {
    /**
     * Ids from the last non-empty list; they live on the instance, so they persist across execute
     * calls and the first non-empty list after construction always counts as a change.
     */
    private val selectCities: ArrayList<Long> = ArrayList()

    // Emitted states: 0 = no local city selected, 1 = not the local category,
    // 2 = selected cities changed, 3 = selected cities unchanged
    override fun execute(parameters: CategoryInfoParcel): Flow<Result<LocalCategorySelectData>> = flow {
        // "16342" is the local category id
        if (parameters.catId.toString() == "16342") {
            // The returned flow keeps emitting for as long as this upstream flow does, giving
            // callers one result per repository update.
            newsFeedTabItemsRepository
                .allSelectedRajyaCitesOrdered
                .collect { localCityList ->
                Logger.v("LocalCategoryNoCitySetUseCase newsFeedTabItemsRepository.getAllSelectedRajyaCitesOrdered")
                if (localCityList.isEmpty()) {
                    Logger.v("LocalCategoryNoCitySetUseCase LocalCities Not Selected")
                    emit(Success(LocalCategorySelectData(0, null)))
                } else {
                    val localCity = localCityList.map { it.toFeedCategory() }
                    val selectCityId = localCity.map { it.id }
                    Logger.v("LocalCategoryNoCitySetUseCase $localCity")
                    // List equality compares contents in order, so the same cities reordered count
                    // as changed, e.g. ids [5, 7] after [7, 5] emit state 2.
                    if (!selectCityId.equals(selectCities)) {
                        selectCities.clear()
                        selectCities.addAll(selectCityId)
                        emit(Success(LocalCategorySelectData(2, localCity)))
                    } else {
                        emit(Success(LocalCategorySelectData(3, localCity)))
                    }
                }
            }
        } else {
            emit(Success(LocalCategorySelectData(1, null)))
        }
    }
}
