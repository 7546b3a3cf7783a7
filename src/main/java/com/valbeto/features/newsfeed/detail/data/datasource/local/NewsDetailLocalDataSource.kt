package com.valbeto.features.newsfeed.detail.data.datasource.local

import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import kotlinx.coroutines.flow.Flow
import newsdetaildb.NewsDetailDao

class NewsDetailLocalDataSource(
    private val newsDetailDao: NewsDetailDao
) {

    suspend fun insertNewsDetail(newsDetailEntity: NewsDetailEntity) {
        newsDetailDao.saveNewsDetail(newsDetailEntity)
    }

    fun getNewsDetail(storyId: Long): Flow<NewsDetailEntity?> =
        Hi.T_2.k(newsDetailDao.getNewsDetail(storyId))

    /**
     * Stores the plans JSON as given; no parsing or validation happens here.
     */
    suspend fun updatePromptWithPlans(storyId: Long, plansJson: String) {
        newsDetailDao.updatePromptWithPlans(newsId = storyId, promptWithPlans = plansJson)
    }

    suspend fun markMeteredPaywallPromptExecuted(storyId: Long, didExecute: Boolean) {
        newsDetailDao.markMeteredPaywallPromptExecuted(newsId = storyId, didExecute = didExecute)
    }

}
