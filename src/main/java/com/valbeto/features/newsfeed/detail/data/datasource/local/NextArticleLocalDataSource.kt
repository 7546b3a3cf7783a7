/*
 * Stores and watches the next-article list for each category. Each save replaces that category's
 * rows in full.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.local

import app.database.openhelper.SuspendAction as IDatabase
import app.database3.NextArticleDao
import app.database3.NextArticleFeed as NextArticleFeedRecord
import kotlinx.coroutines.flow.distinctUntilChanged

class NextArticleLocalDataSource(
    private val nextArticleDao: NextArticleDao,
    private val iDatabase: IDatabase
) {

    fun getNextArticle(categoryId: Long) = nextArticleDao.getNextArticle(categoryId).distinctUntilChanged()

    suspend fun saveNextArticles(
        categoryId: Long,
        nextArticlesFeedList: List<NextArticleFeedRecord>
    ) {
        // The clear and the insert share one transaction. Watchers of getNextArticle never see the
        // category empty between the delete and the new rows, and a failed insert leaves the old
        // rows in place.
        iDatabase.withTransaction {
            nextArticleDao.clearNextArticle(categoryId = categoryId)
            nextArticleDao.saveNextArticle(nextArticlesFeedList)
        }
    }
}

/** IDatabase.run is Room's withTransaction (TransientDatabase): the block runs in one transaction. */
@Suppress("UNCHECKED_CAST")
private suspend fun <R> IDatabase.withTransaction(block: suspend () -> R): R =
    run(block as Function1<Any?, Any?>) as R
