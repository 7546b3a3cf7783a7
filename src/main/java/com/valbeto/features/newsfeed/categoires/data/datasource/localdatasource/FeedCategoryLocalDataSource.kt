/*
 * Gives the feed category code one local source over two DAOs: the category table handles
 * replacement, streams by parent and existence checks, and the city order table supplies the
 * ordered city list.
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource

import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity
import app.feedsource.CategoryDao
import kotlinx.coroutines.flow.Flow
import app.city.data.RajyaCityOrderDao

class FeedCategoryLocalDataSource(
    private val feedCategoriesDao: CategoryDao,
    private val rajyaCityOrderDao: RajyaCityOrderDao,
) {
    suspend fun clearAndInsertFeedCategories(
        entities: List<FeedCategoriesEntity?>,
        remotePrefFeedFlag: Boolean,
    ): List<Long?> {
        // Both the clearing and the inserting happen inside this single DAO call, and its returned
        // list is passed through unchanged.
        return feedCategoriesDao.clearAndInsertFeedCategories(entities, remotePrefFeedFlag)
    }

    fun getFeedCategories(parent: String): Flow<List<FeedCategoriesEntity>> {
        return feedCategoriesDao.getCategories(parent)
    }

    suspend fun getCityStateDisplayNameList() = rajyaCityOrderDao.getCityOrderList()

    /**
     * Returns true when the DAO counts at least one row for this id, and false for a count of
     * zero.
     */
    suspend fun isCategoryExist(categoryId: Long): Boolean = feedCategoriesDao.getCategoryCount(categoryId) > 0
}
