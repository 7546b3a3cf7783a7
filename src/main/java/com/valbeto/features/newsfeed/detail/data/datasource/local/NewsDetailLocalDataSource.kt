/*
 * Thin wrapper over the news detail DAO. It saves whole detail rows, watches one story's row, and
 * updates two paywall fields in place by story id.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.local

import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import kotlinx.coroutines.flow.Flow
import app.news.detail.dao.NewsDetailDao
import kotlinx.coroutines.flow.distinctUntilChanged

class NewsDetailLocalDataSource(
    private val newsDetailDao: NewsDetailDao
) {

    suspend fun insertNewsDetail(newsDetailEntity: NewsDetailEntity) {
        newsDetailDao.saveNewsDetail(newsDetailEntity)
    }

    /**
     * Collectors only get a new value when the row, or its absence, differs by equals from the
     * last one emitted.
     */
    fun getNewsDetail(storyId: Long): Flow<NewsDetailEntity?> =
        newsDetailDao.getNewsDetail(storyId).distinctUntilChanged()

    suspend fun updatePromptWithPlans(storyId: Long, plansJson: String) {
        newsDetailDao.updatePromptWithPlans(newsId = storyId, promptWithPlans = plansJson)
    }

    suspend fun markMeteredPaywallPromptExecuted(storyId: Long, didExecute: Boolean) {
        newsDetailDao.markMeteredPaywallPromptExecuted(newsId = storyId, didExecute = didExecute)
    }

}
