/*
 * Keeps news previews in memory, keyed by story id, so one caller can store a preview for another
 * caller to fetch later.
 */
package com.valbeto.libraries.newscommonmodels.detail.data.datasource.local

import androidx.collection.LongSparseArray
import androidx.collection.set
import com.valbeto.libraries.newscommonmodels.models.NewsPreview

class NewsPreviewLocalDataSource {

    suspend fun insertNewsPreview(preview: NewsPreview) {
        // A second insert for the same story id replaces the earlier preview.
        newsPreviews[preview.storyId] = preview
    }

    // A preview is handed out once and then dropped from the cache.
    fun getNewsPreview(storyId: Long): NewsPreview? {
        val preview = newsPreviews[storyId]
        newsPreviews.remove(storyId)
        return preview
    }

    companion object {
        /**
         * This map lives in the companion object, so every instance of this class shares it for
         * the life of the process.
         */
        private val newsPreviews = LongSparseArray<NewsPreview>()
    }
}
