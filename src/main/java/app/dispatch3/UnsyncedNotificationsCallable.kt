/*
 * Loads up to limit notification_info rows whose syncStatus is 1, oldest time first, as a list of
 * NotificationInfo. It does this as a single-argument function whose branch is chosen by kind.
 * With kind 0 the argument is treated as a Continuation and passed with dao and limit to
 * NotificationDaoCalls.runForLimit. Any other kind expects an open SQLiteConnection. In that case
 * the code prepares the statement, binds limit and resolves every column by name. It then steps
 * through every returned row, mapping each into a new NotificationInfo with the same per-column
 * rules as NotificationByIdCallable, and closes the statement whether or not an exception occurs.
 */
package app.dispatch3

import R.NotificationDaoCalls
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.model.Placeholders
import com.valbeto.notification.model.Tag
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1

/**
 * Here kind 0 selects the DAO call and other values run the query, the reverse of
 * NotificationByIdCallable, so callers must choose kind per class.
 */
class UnsyncedNotificationsCallable(val dao: NotificationDao, val limit: Int, val kind: Int) :
    Function1<Any?, Any?> {
    // kind 0 hands the continuation to the DAO call; any other kind reads up to `limit` unsynced rows
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The cast to Continuation is unchecked on its type argument. An argument that is not a
        // Continuation at all throws ClassCastException here.
        0 -> NotificationDaoCalls.runForLimit(dao, limit, p1 as Continuation<Any?>)
        else -> {

            // The cast throws if anything other than a SQLiteConnection is passed. The connection
            // itself is not closed by this code.
            val _connection = p1 as SQLiteConnection
            // The query filters on the stored value 1 and sorts by time ascending before LIMIT
            // applies, so the oldest matching rows are kept. For example, with 120 matching rows
            // and limit 50, the 50 with the smallest time are returned.
            val _sql: String =
                "SELECT * FROM notification_info WHERE syncStatus = 1 ORDER BY time ASC LIMIT ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // limit is widened to Long for bindLong. In SQLite a negative LIMIT means no upper
                // bound, so -1 returns every matching row, while 0 returns an empty list.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Columns are found by name because of SELECT *. A missing column makes
                // getColumnIndexOrThrow throw before any row is read, and the finally still closes
                // the statement.
                val _columnIndexOfNtId: Int = getColumnIndexOrThrow(_stmt, "ntId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "desc")
                val _columnIndexOfContentCategory: Int =
                    getColumnIndexOrThrow(_stmt, "contentCategory")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "img_url")
                val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "link")
                val _columnIndexOfLimitCategoryName: Int =
                    getColumnIndexOrThrow(_stmt, "limit_cat")
                val _columnIndexOfLimitCount: Int = getColumnIndexOrThrow(_stmt, "limit_count")
                val _columnIndexOfDnd: Int = getColumnIndexOrThrow(_stmt, "dnd")
                val _columnIndexOfMinAppVersion: Int =
                    getColumnIndexOrThrow(_stmt, "min_app_ver")
                val _columnIndexOfIsVideo: Int = getColumnIndexOrThrow(_stmt, "is_video")
                val _columnIndexOfActionList: Int = getColumnIndexOrThrow(_stmt, "actionList")
                val _columnIndexOfPlaceholders: Int = getColumnIndexOrThrow(_stmt, "placeholders")
                val _columnIndexOfNotificationType: Int =
                    getColumnIndexOrThrow(_stmt, "layout_type")
                val _columnIndexOfServerTime: Int = getColumnIndexOrThrow(_stmt, "sentTime")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfNotificationId: Int =
                    getColumnIndexOrThrow(_stmt, "notificationId")
                val _columnIndexOfOsChannel: Int = getColumnIndexOrThrow(_stmt, "osCh")
                val _columnIndexOfBranchDeeplink: Int =
                    getColumnIndexOrThrow(_stmt, "branch_deeplink")
                val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
                val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "syncStatus")
                val _columnIndexOfDeliveredTimestamp: Int =
                    getColumnIndexOrThrow(_stmt, "deliveredTimestamp")
                val _columnIndexOfBannerImageUrl: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImageUrl")
                val _columnIndexOfMarkups: Int =
                    getColumnIndexOrThrow(_stmt, "markups")
                val _columnIndexOfNotifBgColor: Int =
                    getColumnIndexOrThrow(_stmt, "notifBgColor")
                val _columnIndexOfPhDefaultName: Int =
                    getColumnIndexOrThrow(_stmt, "ph_default_name")
                val _columnIndexOfTagText: Int = getColumnIndexOrThrow(_stmt, "tag_text")
                val _columnIndexOfTagBgColor: Int =
                    getColumnIndexOrThrow(_stmt, "tag_bg_color")
                val _columnIndexOfTagTextColor: Int =
                    getColumnIndexOrThrow(_stmt, "tag_text_color")
                // The list starts empty, so when nothing matches the caller gets an empty list
                // rather than null.
                val _result: MutableList<NotificationInfo> = ArrayList()
                // step() advances to the next row and returns false once rows run out. Every
                // getText or getLong call below reads the current row, so all reads for one item
                // must finish before the next step.
                while (_stmt.step()) {
                    // A Placeholders object is created only for a non-NULL ph_default_name.
                    // Otherwise placeholderInfo stays null for that item.
                    val _tmpPlaceholders: Placeholders?
                    if (!_stmt.isNull(_columnIndexOfPhDefaultName)) {
                        _tmpPlaceholders =
                            Placeholders(_stmt.getText(_columnIndexOfPhDefaultName))
                    } else {
                        _tmpPlaceholders = null
                    }
                    // A Tag appears when any of the three tag columns is non-NULL. For example,
                    // only tag_bg_color set gives Tag(text = null, bgColor = that colour,
                    // textColor = null), while three NULLs leave tag null.
                    val _tmpTag: Tag?
                    if (!_stmt.isNull(_columnIndexOfTagText)
                        || !_stmt.isNull(_columnIndexOfTagBgColor)
                        || !_stmt.isNull(_columnIndexOfTagTextColor)
                    ) {
                        val _tmpTagText: String?
                        if (_stmt.isNull(_columnIndexOfTagText)) {
                            _tmpTagText = null
                        } else {
                            _tmpTagText = _stmt.getText(_columnIndexOfTagText)
                        }
                        val _tmpTagBgColor: String?
                        if (_stmt.isNull(_columnIndexOfTagBgColor)) {
                            _tmpTagBgColor = null
                        } else {
                            _tmpTagBgColor = _stmt.getText(_columnIndexOfTagBgColor)
                        }
                        val _tmpTagTextColor: String?
                        if (_stmt.isNull(_columnIndexOfTagTextColor)) {
                            _tmpTagTextColor = null
                        } else {
                            _tmpTagTextColor = _stmt.getText(_columnIndexOfTagTextColor)
                        }
                        _tmpTag = Tag(
                            text = _tmpTagText,
                            bgColor = _tmpTagBgColor,
                            textColor = _tmpTagTextColor
                        )
                    } else {
                        _tmpTag = null
                    }
                    val _item = NotificationInfo()
                    _item.nId = _stmt.getText(_columnIndexOfNtId)
                    _item.title = _stmt.getText(_columnIndexOfTitle)
                    _item.message = _stmt.getText(_columnIndexOfMessage)
                    _item.contentCategory =
                        (if (_stmt.isNull(_columnIndexOfContentCategory)) {
                            null
                        } else {
                            _stmt.getText(_columnIndexOfContentCategory)
                        })
                    _item.imageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    _item.localDeepLink = _stmt.getText(_columnIndexOfDeeplink)
                    _item.limitCategoryName = _stmt.getText(_columnIndexOfLimitCategoryName)
                    _item.limitCount = _stmt.getLong(_columnIndexOfLimitCount).toInt()
                    // Integer flags map to Boolean by comparing with zero, so 1 gives true and 0
                    // gives false, as does isVideo below.
                    _item.dnd = _stmt.getLong(_columnIndexOfDnd).toInt() != 0
                    _item.minAppVersion = _stmt.getLong(_columnIndexOfMinAppVersion).toInt()
                    _item.isVideo = _stmt.getLong(_columnIndexOfIsVideo).toInt() != 0
                    // The parsers receive null for a NULL column, so they determine how an absent
                    // value is represented. The same applies to placeholders and markups.
                    _item.actionList =
                        ActionsParser.parseActions(
                            (if (_stmt.isNull(_columnIndexOfActionList)) {
                                null
                            } else {
                                _stmt.getText(_columnIndexOfActionList)
                            })
                        )
                    _item.placeholders =
                        NotificationActionConverter.parsePlaceholders(
                            (if (_stmt.isNull(_columnIndexOfPlaceholders)) {
                                null
                            } else {
                                _stmt.getText(_columnIndexOfPlaceholders)
                            })
                        )
                    _item.notificationType = _stmt.getLong(_columnIndexOfNotificationType).toInt()
                    _item.serverTime = _stmt.getLong(_columnIndexOfServerTime)
                    _item.time = _stmt.getLong(_columnIndexOfTime)
                    _item.notificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                    _item.osChannel =
                        (if (_stmt.isNull(_columnIndexOfOsChannel)) {
                            null
                        } else {
                            _stmt.getText(_columnIndexOfOsChannel)
                        })
                    _item.branchDeeplink =
                        (if (_stmt.isNull(_columnIndexOfBranchDeeplink)) {
                            null
                        } else {
                            _stmt.getText(_columnIndexOfBranchDeeplink)
                        })
                    _item.contentId =
                        if (_stmt.isNull(_columnIndexOfContentId)) {
                            null
                        } else {
                            _stmt.getText(_columnIndexOfContentId)
                        }
                    // Because of the WHERE clause, this reads back 1 for every row returned by
                    // this query.
                    _item.syncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    _item.deliveredTimestamp =
                        _stmt.getLong(_columnIndexOfDeliveredTimestamp)
                    _item.bannerImageUrl =
                        if (_stmt.isNull(_columnIndexOfBannerImageUrl)) {
                            null
                        } else {
                            _stmt.getText(_columnIndexOfBannerImageUrl)
                        }
                    _item.markups =
                        MarkupParser.parseMarkups(
                            (if (_stmt.isNull(_columnIndexOfMarkups)) {
                                null
                            } else {
                                _stmt.getText(_columnIndexOfMarkups)
                            })
                        )
                    _item.notifBgColor =
                        if (_stmt.isNull(_columnIndexOfNotifBgColor)) {
                            null
                        } else {
                            _stmt.getText(_columnIndexOfNotifBgColor)
                        }
                    _item.placeholderInfo = _tmpPlaceholders
                    _item.tag = _tmpTag
                    // Each row gets its own NotificationInfo instance, and items are appended in
                    // query order, oldest time first.
                    _result.add(_item)
                }
                // The filled list becomes the value of the else branch and so the return value of
                // invoke.
                _result
            } finally {
                // The finally runs after the loop or after any exception from column lookup, reads
                // or parsers, so the prepared statement is always released.
                _stmt.close()
            }
        }
    }
}
