/*
 * Stores and reads the sticky notification rows through Room's SQLite statement API, mapping each
 * column to a StickyNotificationInfoEntity field by hand. insert writes a batch in one writable
 * transaction, and getStickyNotifications reads every row in a read-only call. Nullable text goes
 * through bindNullableText on the way in and the local text helper on the way out, so SQL NULL and
 * Kotlin null map to each other.
 */
package com.valbeto.notification.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.valbeto.notification.model.StickyNotificationInfoEntity

/**
 * The DAO of the sticky_notification_info table (the sticky notifications fetched from the server),
 * written as Room writes it; the database's stickyNotificationInfoDao() hands it out.
 */
class StickyNotificationDao(@JvmField val database: RoomDatabase) {

    /** Stores the fetched sticky notifications; a row with an autoId of 0 gets a new one. */
    suspend fun insert(entities: List<StickyNotificationInfoEntity>) {
        // Writable and in a transaction, so the whole batch is stored or, if a step throws, none
        // of it; an empty list prepares the statement but writes nothing.
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `sticky_notification_info` (`autoId`,`ntId`,`title`,`desc`,`contentCategory`," +
                    "`img_url`,`link`,`sentTime`,`time`,`notificationId`,`osCh`,`branch_deeplink`,`contentId`) " +
                    "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
            ).use { statement ->
                for (entity in entities) {
                    // reset lets the one prepared statement run again for the next entity;
                    // clearBindings drops the previous entity's values.
                    statement.reset()
                    statement.clearBindings()
                    // nullif turns an autoId of 0 into NULL, so the table assigns a new id: two
                    // entities with autoId 0 become two new rows, while an entity with autoId 5
                    // replaces the stored row 5.
                    statement.bindLong(1, entity.autoId)
                    statement.bindNullableText(2, entity.ntId)
                    statement.bindNullableText(3, entity.title)
                    statement.bindNullableText(4, entity.desc)
                    statement.bindNullableText(5, entity.contentCategory)
                    statement.bindNullableText(6, entity.imgUrl)
                    statement.bindNullableText(7, entity.link)
                    statement.bindLong(8, entity.sentTime)
                    statement.bindLong(9, entity.time)
                    // The Int id is stored widened to Long and narrowed back with toInt on read,
                    // so it round-trips unchanged.
                    statement.bindLong(10, entity.notificationId.toLong())
                    statement.bindNullableText(11, entity.osCh)
                    statement.bindNullableText(12, entity.branchDeeplink)
                    statement.bindNullableText(13, entity.contentId)
                    statement.step()
                }
            }
        }
    }

    /** Every stored sticky notification, in the order they were stored. */
    suspend fun getStickyNotifications(): List<StickyNotificationInfoEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM sticky_notification_info ORDER BY autoId ASC").use { statement ->
                fun text(index: Int): String? = if (statement.isNull(index)) null else statement.getText(index)
                // Read-only and outside a transaction. Column indexes are looked up once by name
                // before stepping, and getColumnIndexOrThrow throws if the table lacks one of
                // them. The text helper returns null for SQL NULL rather than reading it.
                val autoId = getColumnIndexOrThrow(statement, "autoId")
                val ntId = getColumnIndexOrThrow(statement, "ntId")
                val title = getColumnIndexOrThrow(statement, "title")
                val desc = getColumnIndexOrThrow(statement, "desc")
                val contentCategory = getColumnIndexOrThrow(statement, "contentCategory")
                val imgUrl = getColumnIndexOrThrow(statement, "img_url")
                val link = getColumnIndexOrThrow(statement, "link")
                val sentTime = getColumnIndexOrThrow(statement, "sentTime")
                val time = getColumnIndexOrThrow(statement, "time")
                val notificationId = getColumnIndexOrThrow(statement, "notificationId")
                val osCh = getColumnIndexOrThrow(statement, "osCh")
                val branchDeeplink = getColumnIndexOrThrow(statement, "branch_deeplink")
                val contentId = getColumnIndexOrThrow(statement, "contentId")
                val result = ArrayList<StickyNotificationInfoEntity>()
                // Each step advances to the next row and returns false after the last, so an empty
                // table yields an empty list.
                while (statement.step()) {
                    result.add(
                        StickyNotificationInfoEntity(
                            statement.getLong(autoId),
                            text(ntId),
                            text(title),
                            text(desc),
                            text(contentCategory),
                            text(imgUrl),
                            text(link),
                            statement.getLong(sentTime),
                            statement.getLong(time),
                            statement.getLong(notificationId).toInt(),
                            text(osCh),
                            text(branchDeeplink),
                            text(contentId),
                        )
                    )
                }
                result
            }
        }

    /**
     * Binds NULL for a null value, since bindText takes only a non-null string.
     */
    private fun SQLiteStatement.bindNullableText(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }
}
