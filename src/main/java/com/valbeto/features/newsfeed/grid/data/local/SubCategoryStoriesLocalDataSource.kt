/*
 * A thin local source that forwards grid story reads and writes to DbWriter without changing them.
 */
package com.valbeto.features.newsfeed.grid.data.local

import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity
import data.series.DbWriter
import kotlinx.coroutines.flow.Flow

class SubCategoryStoriesLocalDataSource(
  private val subCatStoriesDao: DbWriter,
) {
  /**
   * Returns DbWriter's Flow for one category, with the allowed type list passed through as given.
   */
  fun getAllItems(catId: String, supportedTypes: List<String>): Flow<List<SubCatStoryEntity>> {
    return subCatStoriesDao.getAllItems(catId, supportedTypes)
  }

  suspend fun insertItems(catId: String, items: List<SubCatStoryEntity>) {
    return subCatStoriesDao.insertItems(catId, items)
  }
}
