/*
 * Maps the notification_info row whose ntId equals notificationId into a NotificationInfo. It does
 * this as a single-argument function whose behaviour is fixed by kind when the object is built. In
 * the query branch the caller passes an open SQLiteConnection, and the code prepares a statement,
 * binds notificationId and resolves every column index by name. It then reads at most one row and
 * closes the statement in every case. Nullable text columns are checked with isNull before
 * reading, and the three tag columns are combined into one Tag. Text stored for actions,
 * placeholders and markups goes to their parsers. In the other branch the argument is treated as a
 * Continuation and passed with dao and notificationId to NotificationDaoCalls.runForId.
 */
package app.dispatch3

import R.NotificationDaoCalls
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.model.Placeholders
import com.valbeto.notification.model.Tag
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1

/**
 * All three constructor values are fixed at creation, and kind is checked on every invoke, so one
 * instance always takes the same branch.
 */
class NotificationByIdCallable(
    val dao: NotificationDao,
    val notificationId: String,
    val kind: Int,
) : Function1<Any?, Any?> {

    // kind 0 reads the row for notificationId; any other kind hands the continuation to the DAO call
    override operator fun invoke(p0: Any?): Any? = when (kind) {
        0 -> run {
            // The cast throws ClassCastException if anything other than a SQLiteConnection arrives
            // in this branch. The connection is only used here and is not closed by this code.
            val _connection = p0 as SQLiteConnection
            val _sql =
                "SELECT * FROM notification_info WHERE ntId = ?"
            // Preparing happens before the try block, so the finally below only ever closes a
            // statement that was actually created.
            val _stmt = _connection.prepare(_sql)
            try {
                // Bind positions are 1-based, so index 1 fills the single ? in the query.
                var _argIndex = 1
                _stmt.bindText(_argIndex, notificationId)
                // Because the query uses SELECT *, columns are located by name rather than by
                // position. getColumnIndexOrThrow throws if a named column is absent, and that
                // exception still passes through the finally, which closes the statement.
                val _columnIndexOfNtId = getColumnIndexOrThrow(_stmt, "ntId")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfMessage = getColumnIndexOrThrow(_stmt, "desc")
                val _columnIndexOfContentCategory = getColumnIndexOrThrow(_stmt, "contentCategory")
                val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "img_url")
                val _columnIndexOfDeeplink = getColumnIndexOrThrow(_stmt, "link")
                val _columnIndexOfLimitCategoryName = getColumnIndexOrThrow(_stmt, "limit_cat")
                val _columnIndexOfLimitCount = getColumnIndexOrThrow(_stmt, "limit_count")
                val _columnIndexOfDnd = getColumnIndexOrThrow(_stmt, "dnd")
                val _columnIndexOfMinAppVersion = getColumnIndexOrThrow(_stmt, "min_app_ver")
                val _columnIndexOfIsVideo = getColumnIndexOrThrow(_stmt, "is_video")
                val _columnIndexOfActionList = getColumnIndexOrThrow(_stmt, "actionList")
                val _columnIndexOfPlaceholders = getColumnIndexOrThrow(_stmt, "placeholders")
                val _columnIndexOfNotificationType = getColumnIndexOrThrow(_stmt, "layout_type")
                val _columnIndexOfServerTime = getColumnIndexOrThrow(_stmt, "sentTime")
                val _columnIndexOfTime = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfNotificationId = getColumnIndexOrThrow(_stmt, "notificationId")
                val _columnIndexOfOsChannel = getColumnIndexOrThrow(_stmt, "osCh")
                val _columnIndexOfBranchDeeplink = getColumnIndexOrThrow(_stmt, "branch_deeplink")
                val _columnIndexOfContentId = getColumnIndexOrThrow(_stmt, "contentId")
                val _columnIndexOfSyncStatus = getColumnIndexOrThrow(_stmt, "syncStatus")
                val _columnIndexOfDeliveredTimestamp = getColumnIndexOrThrow(_stmt, "deliveredTimestamp")
                val _columnIndexOfBannerImageUrl = getColumnIndexOrThrow(_stmt, "bannerImageUrl")
                val _columnIndexOfMarkups = getColumnIndexOrThrow(_stmt, "markups")
                val _columnIndexOfNotifBgColor = getColumnIndexOrThrow(_stmt, "notifBgColor")
                val _columnIndexOfPhDefaultName = getColumnIndexOrThrow(_stmt, "ph_default_name")
                val _columnIndexOfTagText = getColumnIndexOrThrow(_stmt, "tag_text")
                val _columnIndexOfTagBgColor = getColumnIndexOrThrow(_stmt, "tag_bg_color")
                val _columnIndexOfTagTextColor = getColumnIndexOrThrow(_stmt, "tag_text_color")
                // step() is called only once, so at most one row is mapped even if several rows
                // match. When no row matches, the result is null instead of an exception.
                val _result: NotificationInfo?
                if (_stmt.step()) {
                    // Placeholders are created only when ph_default_name holds a value. A NULL
                    // column leaves placeholderInfo null.
                    val _tmpPlaceholders: Placeholders?
                    if (!_stmt.isNull(_columnIndexOfPhDefaultName)) {
                        _tmpPlaceholders =
                            Placeholders(_stmt.getText(_columnIndexOfPhDefaultName))
                    } else {
                        _tmpPlaceholders = null
                    }
                    // A Tag is built when at least one of the three tag columns is non-NULL. For
                    // example, tag_text "New" with both colours NULL gives Tag(text = "New",
                    // bgColor = null, textColor = null), while three NULLs give no Tag at all.
                    val _tmpTag: Tag?
                    if (!_stmt.isNull(_columnIndexOfTagText) || !_stmt.isNull(_columnIndexOfTagBgColor) || !_stmt.isNull(
                            _columnIndexOfTagTextColor
                        )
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
                    _item.contentCategory = if (_stmt.isNull(_columnIndexOfContentCategory)) null else _stmt.getText(_columnIndexOfContentCategory)
                    _item.imageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    _item.localDeepLink = _stmt.getText(_columnIndexOfDeeplink)
                    _item.limitCategoryName = _stmt.getText(_columnIndexOfLimitCategoryName)
                    _item.limitCount = _stmt.getLong(_columnIndexOfLimitCount).toInt()
                    // The flag is stored as an integer, so any non-zero value such as 1 or 2
                    // becomes true, and only 0 becomes false.
                    _item.dnd = _stmt.getLong(_columnIndexOfDnd).toInt() != 0
                    _item.minAppVersion = _stmt.getLong(_columnIndexOfMinAppVersion).toInt()
                    _item.isVideo = _stmt.getLong(_columnIndexOfIsVideo).toInt() != 0
                    // The stored text, or null for a NULL column, is handed to ActionsParser, so
                    // the handling of a NULL or unexpected value is decided there.
                    _item.actionList = ActionsParser.parseActions(if (_stmt.isNull(_columnIndexOfActionList)) null else _stmt.getText(
                        _columnIndexOfActionList
                    ))
                    // As with actions, the raw placeholders text or null goes to
                    // NotificationActionConverter.parsePlaceholders. This column is separate from
                    // ph_default_name, which feeds placeholderInfo below.
                    _item.placeholders = NotificationActionConverter.parsePlaceholders(if (_stmt.isNull(_columnIndexOfPlaceholders)) null else _stmt.getText(
                        _columnIndexOfPlaceholders
                    ))
                    _item.notificationType = _stmt.getLong(_columnIndexOfNotificationType).toInt()
                    _item.serverTime = _stmt.getLong(_columnIndexOfServerTime)
                    _item.time = _stmt.getLong(_columnIndexOfTime)
                    _item.notificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                    _item.osChannel = if (_stmt.isNull(_columnIndexOfOsChannel)) null else _stmt.getText(
                        _columnIndexOfOsChannel
                    )
                    _item.branchDeeplink = if (_stmt.isNull(_columnIndexOfBranchDeeplink)) null else _stmt.getText(
                        _columnIndexOfBranchDeeplink
                    )
                    _item.contentId = if (_stmt.isNull(_columnIndexOfContentId)) null else _stmt.getText(
                        _columnIndexOfContentId
                    )
                    _item.syncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                    _item.deliveredTimestamp = _stmt.getLong(_columnIndexOfDeliveredTimestamp)
                    _item.bannerImageUrl = if (_stmt.isNull(_columnIndexOfBannerImageUrl)) null else _stmt.getText(
                        _columnIndexOfBannerImageUrl
                    )
                    // Markups follow the same pattern: NULL is passed as null, and MarkupParser
                    // decides the resulting value.
                    _item.markups = MarkupParser.parseMarkups(if (_stmt.isNull(_columnIndexOfMarkups)) null else _stmt.getText(
                        _columnIndexOfMarkups
                    ))
                    _item.notifBgColor = if (_stmt.isNull(_columnIndexOfNotifBgColor)) null else _stmt.getText(
                        _columnIndexOfNotifBgColor
                    )
                    // The Placeholders and Tag objects were built from the same row before the
                    // item existed and are attached last.
                    _item.placeholderInfo = _tmpPlaceholders
                    _item.tag = _tmpTag
                    _result = _item
                } else {
                    _result = null
                }
                // This nullable item is the value of the run block and therefore what invoke
                // returns.
                _result
            } finally {
                // Closing in finally releases the prepared statement on the normal path and on any
                // exception from column lookup, reads or the parsers.
                _stmt.close()
            }
        }

        else -> NotificationDaoCalls.runForId(dao, notificationId, p0 as Continuation<Any?>)
    }
}
