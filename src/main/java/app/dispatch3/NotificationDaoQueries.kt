/*
 * Reads and writes the notification_info table through Room's SQLiteConnection API. Writes bind
 * every field of a NotificationInfo in INSERT_SQL's column order, encoding the list fields as
 * JSON. Reads look up each column by name and rebuild the object, decoding the list columns with
 * the parsers and rebuilding the tag and placeholders from their flat columns. Every query runs
 * inside performSuspending: reads are marked read-only, and the insert and trim share one write
 * transaction.
 */
package app.dispatch3

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valbeto.notification.model.Actions
import com.valbeto.notification.model.Markup
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.model.Placeholder
import com.valbeto.notification.model.Placeholders
import com.valbeto.notification.model.Tag
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/*
 * The queries of the notification_info DAO (NotificationDao), written as Room writes them for the
 * table of NotificationDatabaseOpenDelegate: the list columns hold JSON (ActionsParser,
 * NotificationActionConverter, MarkupParser read them back), the placeholders and the tag are
 * embedded columns. The SQL of the unsynced list and of the trim is the DAO's own
 * (UnsyncedNotificationsCallable, TrimOldNotifications).
 */

private const val INSERT_SQL = "INSERT OR REPLACE INTO `notification_info` (`ntId`,`title`,`desc`,`contentCategory`," +
    "`img_url`,`link`,`limit_cat`,`limit_count`,`dnd`,`min_app_ver`,`is_video`,`actionList`,`placeholders`," +
    "`layout_type`,`sentTime`,`time`,`notificationId`,`osCh`,`branch_deeplink`,`contentId`,`syncStatus`," +
    "`deliveredTimestamp`,`bannerImageUrl`,`markups`,`notifBgColor`,`ph_default_name`,`tag_text`,`tag_bg_color`," +
    "`tag_text_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

/** Stores the notification (a stored one with the same ntId is replaced), then keeps only the [limit] newest. */
suspend fun NotificationDao.insert(notificationInfo: NotificationInfo, limit: Int) {
    // The insert and the trim commit together in one write transaction.
    performSuspending(database, false, true) { connection ->
        connection.prepare(INSERT_SQL).use { bindNotification(it, notificationInfo); it.step() }
        // Rows survive only when their ntId is among the limit newest by time, the new row
        // included. With limit 50 and 51 rows, the row with the oldest time is deleted. A limit of
        // 0 deletes every row, while a negative limit means no limit in SQLite, so nothing is
        // deleted.
        connection.prepare("DELETE FROM notification_info WHERE ntId NOT IN (SELECT ntId from notification_info ORDER BY time DESC LIMIT ?)").use {
            it.bindLong(1, limit.toLong())
            it.step()
        }
    }
}

/** The oldest [limit] notifications whose delivery is not yet tracked (syncStatus 1). */
suspend fun NotificationDao.getUnSyncedNotifications(limit: Int): List<NotificationInfo> =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM notification_info WHERE syncStatus = 1 ORDER BY time ASC LIMIT ?").use {
            // With limit 10 and 25 unsynced rows, the ten with the smallest time come back, oldest
            // first.
            it.bindLong(1, limit.toLong())
            readNotifications(it)
        }
    }

/** How many notifications wait for their delivery to be tracked. */
suspend fun NotificationDao.getUnSyncedNotificationsCount(): Int =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM notification_info WHERE syncStatus = ?").use {
            // The bound 1 matches the syncStatus value that the unsynced list query selects.
            it.bindLong(1, 1L)
            // COUNT(*) yields one row; the 0 covers a step that returns no row.
            if (it.step()) it.getLong(0).toInt() else 0
        }
    }

/**
 * In this file the instance only encodes. How stored JSON is read back is decided by the parsers
 * used in readNotifications.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * Null becomes SQL NULL, so readNotifications's isNull check gives the null back.
 */
private fun SQLiteStatement.bindNullableText(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindText(index, value)
}

/**
 * Indexes 1 to 29 follow INSERT_SQL's column list. Adding a column needs matching changes here, in
 * the SQL and in readNotifications.
 */
private fun bindNotification(statement: SQLiteStatement, info: NotificationInfo) {
    with(statement) {
        bindText(1, info.nId)
        bindText(2, info.title)
        bindText(3, info.message)
        bindNullableText(4, info.contentCategory)
        bindText(5, info.imageUrl)
        bindText(6, info.localDeepLink)
        bindText(7, info.limitCategoryName)
        bindLong(8, info.limitCount.toLong())
        // Booleans are stored as 1 or 0, and readNotifications treats any nonzero value as true.
        bindLong(9, if (info.dnd) 1L else 0L)
        bindLong(10, info.minAppVersion.toLong())
        bindLong(11, if (info.isVideo) 1L else 0L)
        // A null list is stored as NULL, and an empty list as the JSON text [].
        bindNullableText(12, info.actionList?.let { json.encodeToString(ListSerializer(Actions.serializer()), it) })
        bindNullableText(13, info.placeholders?.let { json.encodeToString(ListSerializer(Placeholder.serializer()), it) })
        bindLong(14, info.notificationType.toLong())
        bindLong(15, info.serverTime)
        bindLong(16, info.time)
        bindLong(17, info.notificationId.toLong())
        bindNullableText(18, info.channelName)
        bindNullableText(19, info.branchDeeplink)
        bindNullableText(20, info.contentId)
        bindLong(21, info.syncStatus.toLong())
        bindLong(22, info.deliveredTimestamp)
        bindNullableText(23, info.bannerImageUrl)
        bindNullableText(24, info.markups?.let { json.encodeToString(ListSerializer(Markup.serializer()), it) })
        bindNullableText(25, info.notifBgColor)
        // Only the default name of pholders is stored. On reading, a non-null name rebuilds
        // Placeholders from it alone.
        bindNullableText(26, info.pholders?.defaultName)
        // The tag is flattened into three nullable columns, and a null tag leaves all three NULL.
        bindNullableText(27, info.tag?.text)
        bindNullableText(28, info.tag?.bgColor)
        bindNullableText(29, info.tag?.textColor)
    }
}

/**
 * Column indexes are looked up by name once before stepping, so SELECT * works whatever the
 * table's column order. getColumnIndexOrThrow throws when a column is missing.
 */
private fun readNotifications(statement: SQLiteStatement): List<NotificationInfo> {
    fun column(name: String) = getColumnIndexOrThrow(statement, name)
    // The text helper is used for nullable columns, while getText is called directly on columns
    // that are always bound with a value.
    fun text(index: Int): String? = if (statement.isNull(index)) null else statement.getText(index)
    val ntId = column("ntId"); val title = column("title"); val desc = column("desc")
    val contentCategory = column("contentCategory"); val imgUrl = column("img_url"); val link = column("link")
    val limitCat = column("limit_cat"); val limitCount = column("limit_count"); val dnd = column("dnd")
    val minAppVer = column("min_app_ver"); val isVideo = column("is_video"); val actionList = column("actionList")
    val placeholders = column("placeholders"); val layoutType = column("layout_type"); val sentTime = column("sentTime")
    val time = column("time"); val notificationId = column("notificationId"); val osCh = column("osCh")
    val branchDeeplink = column("branch_deeplink"); val contentId = column("contentId"); val syncStatus = column("syncStatus")
    val deliveredTimestamp = column("deliveredTimestamp"); val bannerImageUrl = column("bannerImageUrl")
    val markups = column("markups"); val notifBgColor = column("notifBgColor"); val phDefaultName = column("ph_default_name")
    val tagText = column("tag_text"); val tagBgColor = column("tag_bg_color"); val tagTextColor = column("tag_text_color")
    val result = ArrayList<NotificationInfo>()
    // Each step moves to the next row; a query with no rows gives an empty list.
    while (statement.step()) {
        // A tag exists when any of its three columns is set; the placeholders when the name is.
        val tag = if (text(tagText) != null || text(tagBgColor) != null || text(tagTextColor) != null) {
            // For example, a row with only tag_bg_color set reads back as a Tag whose text and
            // text color are null.
            Tag(text(tagText), text(tagBgColor), text(tagTextColor))
        } else {
            null
        }
        result.add(
            NotificationInfo(
                nId = statement.getText(ntId),
                title = statement.getText(title),
                message = statement.getText(desc),
                contentCategory = text(contentCategory),
                imageUrl = statement.getText(imgUrl),
                localDeepLink = statement.getText(link),
                limitCategoryName = statement.getText(limitCat),
                limitCount = statement.getLong(limitCount).toInt(),
                dnd = statement.getLong(dnd) != 0L,
                minAppVersion = statement.getLong(minAppVer).toInt(),
                isVideo = statement.getLong(isVideo) != 0L,
                actionList = ActionsParser.parseActions(text(actionList)),
                pholders = text(phDefaultName)?.let { Placeholders(it) },
                placeholders = NotificationActionConverter.parsePlaceholders(text(placeholders)) as List<Placeholder>?,
                notificationType = statement.getLong(layoutType).toInt(),
                serverTime = statement.getLong(sentTime),
                time = statement.getLong(time),
                notificationId = statement.getLong(notificationId).toInt(),
                channelName = text(osCh),
                branchDeeplink = text(branchDeeplink),
                contentId = text(contentId),
                syncStatus = statement.getLong(syncStatus).toInt(),
                deliveredTimestamp = statement.getLong(deliveredTimestamp),
                bannerImageUrl = text(bannerImageUrl),
                markups = MarkupParser.parseMarkups(text(markups)),
                tag = tag,
                notifBgColor = text(notifBgColor),
            )
        )
    }
    return result
}

/** The system tray id (notificationId) the notification [ntId] was shown under, if it is stored. */
suspend fun NotificationDao.findSystemTrayId(ntId: String): Int? =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT notificationId FROM notification_info WHERE ntId=?").use {
            it.bindText(1, ntId)
            // An absent row and a NULL notificationId both give null.
            if (it.step() && !it.isNull(0)) it.getLong(0).toInt() else null
        }
    }

/** How many notifications of the limit category [limitCategoryName] arrived since [since] (ms). */
suspend fun NotificationDao.countByLimitCategory(limitCategoryName: String, since: Long): Int =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT count(*) FROM notification_info WHERE limit_cat=? AND time >= ?").use {
            // The bound is inclusive: for since 1000, rows at 1000 and 1500 count, and a row at
            // 999 does not.
            it.bindText(1, limitCategoryName)
            it.bindLong(2, since)
            if (it.step()) it.getLong(0).toInt() else 0
        }
    }

/** The stored notification [ntId], null when it is not stored. */
suspend fun NotificationDao.getNotificationInfoById(ntId: String): NotificationInfo? =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM notification_info WHERE ntId = ?").use {
            it.bindText(1, ntId)
            // Only the first row read is returned, and null when no row matched.
            readNotifications(it).firstOrNull()
        }
    }
