/*
 * Exposes the feed categories for one parent, refreshed from the remote source and observed from
 * the local store. Database reads pass through three chained flows: the stored categories, then
 * the user's category preferences that reorder them, then the saved city/state list that relabels
 * one tab. Each stage uses flatMapLatest or mapLatest, so a new upstream emission cancels work
 * still running for the previous value. The network response is mapped to entities and written
 * back with a clear-and-insert.
 */
package com.valbeto.features.newsfeed.categoires.data.repository

import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.CysaTraLocalDataSource
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoryRemoteDataSource
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto.FeedCategoriesResponseDto
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import app.epaper.flow.NetworkBoundResource
import app.result.Result
import timber.log.Timber

class FeedCategoriesRepository(
    private val feedCategoryRemoteDataSource: FeedCategoryRemoteDataSource,
    private val feedCategoryLocalDataSource: FeedCategoryLocalDataSource,
    private val cysaTraLocalDataSource: CysaTraLocalDataSource
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getFeedCategoriesWithUserPreferences(parent: String) =
        feedCategoryLocalDataSource.getFeedCategories(parent)
            .flatMapLatest { feedCategories ->
                Timber.v("get-FeedCategories Server Tab List-  flatMapLatest")
                flow {
                    emitAll(cysaTraLocalDataSource.getUserCategoryPreferences()
                        .mapLatest { userPreferences ->
                            Timber.v("getUser-Category-Preferences mapLatest")
                            val prioritizedCategories = mutableListOf<FeedCategoriesEntity>()
                            val midCategories = mutableListOf<FeedCategoriesEntity>()
                            val lastCategories = mutableListOf<FeedCategoriesEntity>()
                            // Entries keep their stored relative order inside each bucket because
                            // every list is appended in iteration order. Preference membership is
                            // tested by category id.
                            feedCategories.forEach {
                                if (it.id in userPreferences) {
                                    if (it.group == -1L) {
                                        prioritizedCategories.add(it)
                                    } else {
                                        midCategories.add(it)
                                    }
                                } else {
                                    if (it.group == -1L) {
                                        prioritizedCategories.add(it)
                                    } else {
                                        lastCategories.add(it)
                                    }
                                }
                            }
//                                    GROUP == -1 -> PRIORITY LIST
//                                    USER PREFERENCE -> HIGH PRIORITY LIST
//                                    REST -> LOW PRIORITY LIST
                            prioritizedCategories + midCategories + lastCategories
                        })
                }.flatMapLatest {
                    // Receives the already ordered list as it. A newer ordering cancels the
                    // location mapping still running for the older one.
                    flow {
                        emitAll(feedCategoryLocalDataSource.getCityStateDisplayNameList()
                            .mapLatest { location ->
                                Timber.v("get-CityState-DisplayNameList - mapLatest")
                                // With no saved locations the ordered list passes through
                                // unchanged, so the tab keeps its stored display name.
                                if (location.isNotEmpty()) {
                                    val displayedString = getFilteredDisplayString(location)
                                    it.map {
                                        // This category's tab shows the selected city/state names
                                        if (it.id.toString() == "16342") {
                                            it.copy(
                                                displayName = displayedString
                                            )
                                        } else {
                                            it
                                        }
                                    }
                                } else {
                                    it
                                }
                            })
                    }
                }
            }

    /**
     * Builds a short label from the first name's text before any "(" plus a count of the remaining
     * entries. Entries with order 2 are preferred, and the whole list is used only when none
     * exist. Example: order-2 entries "Alpha (X)" and "Beta" give "Alpha  + 1", with the space
     * before the bracket kept by the split. A single entry gives just its name, and an empty list
     * yields "".
     */
    internal fun getFilteredDisplayString(list: List<RajyaCityOrderEntity>): String {
        val cityList = list.filter {
            it.order == 2
        }
        if (cityList.isNotEmpty()) {
            // The return inside let exits getFilteredDisplayString itself, so this expression is
            // the function's result.
            return cityList.first().displayName.orEmpty().split("(").first()
                .let {
                    val listSize = cityList.size - 1
                    return if (listSize > 0) {
                        "$it + $listSize"
                    } else {
                        it
                    }
                }
        }
        if (list.isNotEmpty()) {
            return list.first().displayName.orEmpty().split("(").first()
                .let {
                    val listSize = list.size - 1
                    return if (listSize > 0) {
                        "$it + $listSize"
                    } else {
                        it
                    }
                }
        }
        return ""
    }

    /**
     * Returns a flow of Result wrapping the category list, with the anonymous NetworkBoundResource
     * supplying the fetch, convert, save and read hooks.
     */
    fun getFeedCategories(parent: String): Flow<Result<List<FeedCategoriesEntity>>> {
        return object : NetworkBoundResource<FeedCategoriesResponseDto, List<FeedCategoriesEntity>>() {
            override suspend fun fetchFromNetwork(): FeedCategoriesResponseDto {
                // The !! turns a null remote response into a NullPointerException here rather than
                // passing null on.
                return feedCategoryRemoteDataSource.getFeedCategories(homeFile = parent)!!
            }

            override suspend fun saveCallResult(response: List<FeedCategoriesEntity>) {
                // Replaces the stored categories with the fresh set and sets the remote preference
                // flag to true.
                feedCategoryLocalDataSource.clearAndInsertFeedCategories(
                    entities = response,
                    remotePrefFeedFlag = true
                )
            }

            override suspend fun shouldFetch(data: List<FeedCategoriesEntity>?): Boolean {
                // Answers true for any cached data, including null, so the network fetch is
                // requested every time.
                return true
            }

            override fun loadFromDb(): Flow<List<FeedCategoriesEntity>> {
                return getFeedCategoriesWithUserPreferences(parent)
            }

            override suspend fun processResponse(response: FeedCategoriesResponseDto): List<FeedCategoriesEntity> {
                // Converts each DTO category to one entity, keeping the response order. An empty
                // category list gives an empty entity list.
                return response.categories.map {
                    it.toFeedCategoriesEntity()
                }
            }

        }.asFlow()
    }
}
