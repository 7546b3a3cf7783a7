package com.valbeto.features.newsfeed.detail.data.datasource.local

import database.IDatabase
import app.database3.NextArticleDao
import app.database3.NextArticleFeedRecord

class NextArticleLocalDataSource(
    private val nextArticleDao: NextArticleDao,
    private val iDatabase: IDatabase
) {

    fun getNextArticle(categoryId: Long) = Hi.T_2.k(nextArticleDao.getNextArticle(categoryId))

    suspend fun saveNextArticles(
        categoryId: Long,
        nextArticlesFeedList: List<NextArticleFeedRecord>
    ) {
        // Clearing and saving run in one transaction so readers of the category never see an empty
        // list between the two steps.
        iDatabase.withTransaction {
            nextArticleDao.clearNextArticle(categoryId = categoryId)
            // The new list fully replaces the old rows for this category; an empty list leaves it
            // empty.
            nextArticleDao.saveNextArticle(nextArticlesFeedList)
        }
    }
}
