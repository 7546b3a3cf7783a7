/*
 * Wraps the FTUE manager for two separate first-time states, the category preference profile state
 * and the tab state, pairing a readable state property with a suspending setter for each.
 */
package com.valbeto.features.newsfeed.feed.repository

import ftue.FtueManager
import ftue.FtueState

class CategoryPreferenceFtueRepository(
    private val ftueLocalDataSource: FtueManager,
) {
    /**
     * Custom getters read the manager again on every access instead of caching the value here.
     */
    val categoryPreferenceProfileFtueStateFlow
        get() = ftueLocalDataSource.categoryProfileFtueState

    val categoryPreferenceTabStateFlow
        get() = ftueLocalDataSource.categoryTabFtueState

    suspend fun markCategoryPreferenceProfileFtueState(ftueState: FtueState) {
        ftueLocalDataSource.setCategoryProfileFtueState(ftueState)
    }

    suspend fun markCategoryPreferenceTabFtueState(ftueState: FtueState) {
        ftueLocalDataSource.setCategoryTabFtueState(ftueState)
    }
}
