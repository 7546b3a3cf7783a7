package com.valbeto.features.newsfeed.grid.data.local

/**
 * Keeps the category display name of the last sub-category feed response in memory (one per grid
 * graph), for the toolbar title when the deep link carries none.
 */
class SubCategoryStoriesTransientDataSource {

    @Volatile
    private var categoryDisplayName: String? = null

    fun saveCategoryDisplayName(name: String?) {
        categoryDisplayName = name
    }

    suspend fun getCategoryDisplayName(): String? = categoryDisplayName
}
