/*
 * Implements the news_detail DAO directly against Room's connection API. An insert adapter binds
 * all twenty columns of an entity, the query reads them back by column name, and the two updates
 * each bind one value plus a storyId. Every write runs through performSuspending as a write
 * transaction. The query is a Flow created over the news_detail table, so it runs again when that
 * table changes. Dates pass through DateConverter in both directions, and the boolean is stored as
 * 1 or 0.
 */
package app.news.detail.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import converters.DateConverter
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * The TransientDatabase implementation of [NewsDetailDao] (news_detail); dates are stored as epoch
 * milliseconds through [DateConverter].
 */
class NewsDetailDao_Impl(private val __db: RoomDatabase) : NewsDetailDao {

    /**
     * The column list, the twenty placeholders and the bind indexes below must stay in the same
     * order. Adding a column means changing all three.
     */
    private val insertAdapter = object : EntityInsertAdapter<NewsDetailEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `news_detail` (`storyId`,`category`,`author`,`location`,`templateType`,`header`,`templateContent`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`relatedArticles`,`videoSummary`,`prompt`,`articleLockType`,`promptExecuted`,`paywallStats`,`podcast`,`blog`,`storyRefreshToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: NewsDetailEntity) {
            // These local helpers bind SQL NULL for a null field. text binds strings, and time
            // first converts a Date to epoch milliseconds.
            fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindText(index, value)
            fun time(index: Int, value: Date?) {
                // When dateToTimestamp yields null, the column is bound as NULL rather than a
                // number.
                val millis = DateConverter.dateToTimestamp(value)
                if (millis == null) statement.bindNull(index) else statement.bindLong(index, millis)
            }
            statement.bindLong(1, entity.storyId)
            text(2, entity.category)
            text(3, entity.author)
            text(4, entity.location)
            text(5, entity.templateType)
            text(6, entity.header)
            text(7, entity.templateContent)
            text(8, entity.shareUri)
            time(9, entity.publishTime)
            time(10, entity.modifiedTime)
            time(11, entity.videoPublishedTime)
            text(12, entity.relatedArticles)
            text(13, entity.videoSummary)
            text(14, entity.prompt)
            text(15, entity.articleLockType)
            // Stored as 1 or 0; the query maps any non-zero value back to true.
            statement.bindLong(16, if (entity.promptExecuted) 1 else 0)
            text(17, entity.paywallStats)
            text(18, entity.podcast)
            text(19, entity.blog)
            text(20, entity.storyRefreshToken)
        }
    }

    override suspend fun saveNewsDetail(newsDetailEntity: NewsDetailEntity) {
        // The flags make this a write (not read-only) call inside a transaction, and insert runs
        // the INSERT OR REPLACE statement above.
        performSuspending(__db, false, true) { insertAdapter.insert(it, newsDetailEntity) }
    }

    override fun getNewsDetail(storyId: Long): Flow<NewsDetailEntity?> =
        createFlow(__db, false, arrayOf("news_detail")) { connection ->
            connection.prepare("SELECT * FROM news_detail WHERE storyId=?").use { stmt ->
                stmt.bindLong(1, storyId)
                // With no matching row, the block returns null, and the Flow emits that instead of
                // throwing.
                if (!stmt.step()) return@use null
                fun text(name: String): String? {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A column missing from the result throws.
                    val index = getColumnIndexOrThrow(stmt, name)
                    return if (stmt.isNull(index)) null else stmt.getText(index)
                }
                fun time(name: String): Date? {
                    val index = getColumnIndexOrThrow(stmt, name)
                    // A NULL column passes null to fromTimestamp, so a missing date maps through
                    // the converter rather than reading as 0.
                    return DateConverter.fromTimestamp(if (stmt.isNull(index)) null else stmt.getLong(index))
                }
                // The !! on category, templateType, header, templateContent and publishTime means
                // a NULL in any of those columns makes the read throw a NullPointerException.
                NewsDetailEntity(
                    stmt.getLong(getColumnIndexOrThrow(stmt, "storyId")),
                    text("category")!!,
                    text("author"),
                    text("location"),
                    text("templateType")!!,
                    text("header")!!,
                    text("templateContent")!!,
                    text("shareUri"),
                    time("publishTime")!!,
                    time("modifiedTime"),
                    time("videoPublishedTime"),
                    text("relatedArticles"),
                    text("videoSummary"),
                    text("prompt"),
                    text("articleLockType"),
                    stmt.getLong(getColumnIndexOrThrow(stmt, "promptExecuted")) != 0L,
                    text("paywallStats"),
                    text("podcast"),
                    text("blog"),
                    text("storyRefreshToken"),
                )
            }
        }

    override suspend fun updatePromptWithPlans(promptWithPlans: String?, newsId: Long) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("UPDATE news_detail SET prompt=? WHERE storyId = ? ").use { stmt ->
                if (promptWithPlans == null) stmt.bindNull(1) else stmt.bindText(1, promptWithPlans)
                stmt.bindLong(2, newsId)
                // step executes the update. A storyId with no row changes nothing and raises no
                // error.
                stmt.step()
            }
        }
    }

    override suspend fun markMeteredPaywallPromptExecuted(didExecute: Boolean, newsId: Long) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("UPDATE news_detail SET promptExecuted=? WHERE storyId = ? ").use { stmt ->
                stmt.bindLong(1, if (didExecute) 1 else 0)
                stmt.bindLong(2, newsId)
                stmt.step()
            }
        }
    }
}
