/*
 * Reads the user's category preferences from the preference DAO as a stream.
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource

import kotlinx.coroutines.flow.distinctUntilChanged
import app.database.CategoryPreferenceDao

class CysaTraLocalDataSource(
    private val categoryPreferenceDao: CategoryPreferenceDao,
) {
    /**
     * Equal consecutive emissions are dropped, so collectors react only when a value differs from
     * the one before.
     */
    fun getUserCategoryPreferences() =
        categoryPreferenceDao.getUserCategoryPreferences().distinctUntilChanged()
}
