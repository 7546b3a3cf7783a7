/*
 * Passes preview inserts and lookups straight to the local data source and adds no logic of its
 * own. That source removes an entry when it is read, so each insert can be fetched once.
 */
package com.valbeto.libraries.newscommonmodels.detail.data.repository

import com.valbeto.libraries.newscommonmodels.detail.data.datasource.local.NewsPreviewLocalDataSource
import com.valbeto.libraries.newscommonmodels.models.NewsPreview

class NewsPreviewRepository(private val newsPreviewLocalDataSource: NewsPreviewLocalDataSource) {

    suspend fun insertNewsPreview(preview: NewsPreview) {
        newsPreviewLocalDataSource.insertNewsPreview(preview)
    }

    fun getNewsPreview(storyId: Long): NewsPreview? {
        return newsPreviewLocalDataSource.getNewsPreview(storyId)
    }
}
