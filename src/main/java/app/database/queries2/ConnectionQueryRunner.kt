/*
 * Runs one of several unrelated jobs, chosen by the queryId fixed at construction, on the single
 * argument passed to invoke. Most branches treat that argument as an SQLiteConnection: they
 * prepare one SQL statement, step it, map the result to entities, a count or nothing, and close
 * the statement in finally. Some branches instead set two decoding flags on a
 * kotlinx.serialization JsonBuilder, and one only checks that the argument is an Int. No state is
 * kept between calls. Callers must pass the argument type their queryId expects, or the first cast
 * throws ClassCastException, and must cast the Any? result back themselves.
 */
package app.database.queries2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import com.valbeto.libraries.migration.data.model.FCMTopicInfo

// Shared body for several DAO and Json builder lambdas, selected by queryId.
class ConnectionQueryRunner(val queryId: Int, ) : Function1<Any?, Any?> {
    /**
     * Runs the branch for queryId once per call. The argument is typed Any? so one class can serve
     * both connection-based database work and JSON configuration. Any queryId outside 0 to 28,
     * negative values included, falls through to the final else branch and deletes from
     * video_viewed.
     */
    override fun invoke(p1: Any?): Any? {
        when (queryId) {
            0 -> {
                // Deletes every row of persistent_widget_entity. A single step runs the whole
                // DELETE, and Unit is returned whatever number of rows was removed, zero included.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM persistent_widget_entity")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    // Closing in finally releases the prepared statement even if step throws.
                    _stmt.close()
                }
            }
            1 -> {
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM persistent_widget_ring_clicked")
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result set lacks the column, and that
                    // happens before any row is read.
                    val _columnIndexOfRingId = getColumnIndexOrThrow(_stmt, "ringId")
                    val _columnIndexOfHadRead = getColumnIndexOrThrow(_stmt, "hadRead")
                    val _columnIndexOfLastModifiedTimestamp = getColumnIndexOrThrow(_stmt, "lastModifiedTimestamp")
                    val _columnIndexOfCreateAt = getColumnIndexOrThrow(_stmt, "createAt")
                    val _result: MutableList<PersistentWidgetRingClickEntity> = mutableListOf()
                    // step returns true for each available row and false after the last, so an
                    // empty table yields an empty list rather than null.
                    while (_stmt.step()) {
                        val _item: PersistentWidgetRingClickEntity
                        val _tmpRingId: Long
                        _tmpRingId = _stmt.getLong(_columnIndexOfRingId)
                        val _tmpHadRead: Boolean
                        val _tmp: Int
                        // hadRead is stored as an integer: 0 maps to false and any other value,
                        // such as 1 or 5, maps to true.
                        _tmp = _stmt.getLong(_columnIndexOfHadRead).toInt()
                        _tmpHadRead = _tmp != 0
                        // lastModifiedTimestamp is the only nullable column in this table. The
                        // isNull check keeps a SQL NULL as Kotlin null instead of reading it as a
                        // number.
                        val _tmpLastModifiedTimestamp: Long?
                        if (_stmt.isNull(_columnIndexOfLastModifiedTimestamp)) {
                            _tmpLastModifiedTimestamp = null
                        } else {
                            _tmpLastModifiedTimestamp = _stmt.getLong(_columnIndexOfLastModifiedTimestamp)
                        }
                        val _tmpCreateAt: Long
                        _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt)
                        // Fields are passed by position, so the argument order must match the
                        // PersistentWidgetRingClickEntity constructor.
                        _item = PersistentWidgetRingClickEntity(_tmpRingId,_tmpHadRead,_tmpLastModifiedTimestamp,_tmpCreateAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The statement is closed even when a column lookup or a row read throws.
                    _stmt.close()
                }
            }
            2 -> {
                // Trims the oldest clicks. The subquery picks the 20 smallest createAt values, and
                // every row whose createAt equals one of them is deleted. With ties, more than 20
                // rows can go: with 25 rows where the 20th, 21st and 22nd oldest share one
                // createAt, 22 rows are removed. With 20 or fewer rows, the table is emptied.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM persistent_widget_ring_clicked \nWHERE createAt IN (  SELECT createAt   FROM persistent_widget_ring_clicked   ORDER BY createAt ASC   LIMIT ? )")
                try {
                    // SQLite parameters are numbered from 1, so index 1 fills the single LIMIT
                    // placeholder, here bound to 20.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, 20L)
                    _stmt.step()
                    // This delete returns null rather than Unit, and like the other deletes it
                    // reports no row count.
                    return null
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Clears persistent_widget_ring_clicked entirely, unlike the limited trim in
                // branch 2.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM persistent_widget_ring_clicked")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // COUNT(*) always produces exactly one row, so the step is expected to succeed.
                // The 0 fallback covers only a step that returns false.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM persistent_widget_ring_clicked")
                try {
                    val _result: Int
                    if (_stmt.step()) {
                        val _tmp: Int
                        // The count is read as a Long and narrowed with toInt, which keeps only
                        // the low 32 bits for counts above Int.MAX_VALUE.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Columns are aliased in a fixed order, so the reads below use positions 0 to 3
                // instead of name lookups. Reordering the SELECT list would shift every read.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT `fcmtopicinfo`.`topic` AS `topic`, `fcmtopicinfo`.`DisplayName` AS `DisplayName`, `fcmtopicinfo`.`isSubscribe` AS `isSubscribe`, `fcmtopicinfo`.`type` AS `type` FROM fcmtopicinfo where isSubscribe=1")
                try {
                    val _result: MutableList<FCMTopicInfo> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: FCMTopicInfo
                        val _tmpTopic: String?
                        if (_stmt.isNull(0)) {
                            _tmpTopic = null
                        } else {
                            _tmpTopic = _stmt.getText(0)
                        }
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(1)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(1)
                        }
                        val _tmpIsSubscribe: Boolean
                        val _tmp: Int
                        // Because the WHERE clause keeps only rows with isSubscribe=1, this
                        // conversion yields true for every row returned.
                        _tmp = _stmt.getLong(2).toInt()
                        _tmpIsSubscribe = _tmp != 0
                        val _tmpType: Int
                        _tmpType = _stmt.getLong(3).toInt()
                        // FCMTopicInfo is built empty and filled through its setters. The !! on
                        // topic and DisplayName throws NullPointerException if either column is
                        // NULL, which abandons the whole list; the finally block still closes the
                        // statement.
                        _item = FCMTopicInfo()
                        _item.topic = _tmpTopic!!
                        _item.DisplayName = _tmpDisplayName!!
                        _item.isSubscribe = _tmpIsSubscribe
                        _item.type = _tmpType
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Removes all rows from rewards_banner_info and returns Unit.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM rewards_banner_info")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // Same full-table delete, for rewards_qr_info.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM rewards_qr_info")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                // Json { } builder configuration
                val _builder = p1 as kotlinx.serialization.json.JsonBuilder
                // ignoreUnknownKeys lets decoding skip input keys that the target class does not
                // declare, instead of throwing SerializationException.
                _builder.ignoreUnknownKeys = true
                // isLenient relaxes JSON syntax, for example accepting unquoted keys and string
                // values.
                _builder.isLenient = true
                // Returns Unit because the builder is configured in place. Branches 9, 10, 14, 15,
                // 16 and 24 apply the same two settings.
                return Unit
            }
            9 -> {
                // Identical to branch 8: same cast, same two flags.
                val _builder = p1 as kotlinx.serialization.json.JsonBuilder
                _builder.ignoreUnknownKeys = true
                _builder.isLenient = true
                return Unit
            }
            10 -> {
                // Another copy of the branch 8 settings. Changing one copy leaves the others as
                // they are.
                val _builder = p1 as kotlinx.serialization.json.JsonBuilder
                _builder.ignoreUnknownKeys = true
                _builder.isLenient = true
                return Unit
            }
            11 -> {
                // Reads every ralmeto_info row with no ORDER BY, so the list order is whatever
                // SQLite returns.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT * from ralmeto_info")
                try {
                    val _columnIndexOfAutoId = getColumnIndexOrThrow(_stmt, "autoId")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfDisplayName = getColumnIndexOrThrow(_stmt, "displayName")
                    val _columnIndexOfEngName = getColumnIndexOrThrow(_stmt, "engName")
                    val _columnIndexOfImg = getColumnIndexOrThrow(_stmt, "img")
                    val _columnIndexOfLetters = getColumnIndexOrThrow(_stmt, "letters")
                    val _result: MutableList<RalmetoInfoEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: RalmetoInfoEntity
                        val _tmpAutoId: Int
                        // autoId and id are read as Long and narrowed to Int, so values beyond the
                        // Int range wrap.
                        _tmpAutoId = _stmt.getLong(_columnIndexOfAutoId).toInt()
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                        }
                        val _tmpEngName: String?
                        if (_stmt.isNull(_columnIndexOfEngName)) {
                            _tmpEngName = null
                        } else {
                            _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                        }
                        val _tmpImg: String?
                        if (_stmt.isNull(_columnIndexOfImg)) {
                            _tmpImg = null
                        } else {
                            _tmpImg = _stmt.getText(_columnIndexOfImg)
                        }
                        val _tmpLetters: String?
                        if (_stmt.isNull(_columnIndexOfLetters)) {
                            _tmpLetters = null
                        } else {
                            _tmpLetters = _stmt.getText(_columnIndexOfLetters)
                        }
                        // The four text columns are read as nullable but forced with !!. A NULL in
                        // displayName, engName, img or letters throws NullPointerException, and no
                        // list is returned.
                        _item = RalmetoInfoEntity(_tmpAutoId,_tmpId,_tmpDisplayName!!,_tmpEngName!!,_tmpImg!!,_tmpLetters!!)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                // Clears ralmeto_info. Like branch 2, this delete returns null instead of Unit.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE from ralmeto_info")
                try {
                    _stmt.step()
                    return null
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                // Clears activities_counts and returns Unit.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM activities_counts")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            14 -> {
                // Same two JSON builder flags as branch 8.
                val _builder = p1 as kotlinx.serialization.json.JsonBuilder
                _builder.ignoreUnknownKeys = true
                _builder.isLenient = true
                return Unit
            }
            15 -> {
                // Same two JSON builder flags as branch 8.
                val _builder = p1 as kotlinx.serialization.json.JsonBuilder
                _builder.ignoreUnknownKeys = true
                _builder.isLenient = true
                return Unit
            }
            16 -> {
                // Same two JSON builder flags as branch 8.
                val _builder = p1 as kotlinx.serialization.json.JsonBuilder
                _builder.ignoreUnknownKeys = true
                _builder.isLenient = true
                return Unit
            }
            17 -> {
                // Clears subscription_config_data and returns Unit.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM subscription_config_data")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            18 -> {
                // The query selects all rows, but only the first row stepped is mapped. Any
                // further rows are ignored before the statement is closed.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM subscription_status_data")
                try {
                    val _columnIndexOfSubscriptionStatus = getColumnIndexOrThrow(_stmt, "subscriptionStatus")
                    val _columnIndexOfSubscriptionType = getColumnIndexOrThrow(_stmt, "subscriptionType")
                    val _columnIndexOfExpiryDate = getColumnIndexOrThrow(_stmt, "expiryDate")
                    val _columnIndexOfPt = getColumnIndexOrThrow(_stmt, "pt")
                    val _columnIndexOfRenewEnabled = getColumnIndexOrThrow(_stmt, "renewEnabled")
                    val _columnIndexOfAutopay = getColumnIndexOrThrow(_stmt, "autopay")
                    val _columnIndexOfAutoId = getColumnIndexOrThrow(_stmt, "autoId")
                    // The result is nullable: an empty subscription_status_data table gives null
                    // rather than an exception.
                    val _result: SubscriptionStatusEntity?
                    if (_stmt.step()) {
                        val _tmpSubscriptionStatus: String?
                        if (_stmt.isNull(_columnIndexOfSubscriptionStatus)) {
                            _tmpSubscriptionStatus = null
                        } else {
                            _tmpSubscriptionStatus = _stmt.getText(_columnIndexOfSubscriptionStatus)
                        }
                        val _tmpSubscriptionType: String?
                        if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
                            _tmpSubscriptionType = null
                        } else {
                            _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
                        }
                        val _tmpExpiryDate: String?
                        if (_stmt.isNull(_columnIndexOfExpiryDate)) {
                            _tmpExpiryDate = null
                        } else {
                            _tmpExpiryDate = _stmt.getText(_columnIndexOfExpiryDate)
                        }
                        val _tmpPt: String?
                        if (_stmt.isNull(_columnIndexOfPt)) {
                            _tmpPt = null
                        } else {
                            _tmpPt = _stmt.getText(_columnIndexOfPt)
                        }
                        val _tmpRenewEnabled: Boolean?
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfRenewEnabled)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfRenewEnabled).toInt()
                        }
                        // renewEnabled keeps three states: SQL NULL gives null, 0 gives false, and
                        // any other integer gives true.
                        _tmpRenewEnabled = if (_tmp == null) null else _tmp != 0
                        val _tmpAutopay: Boolean
                        val _tmp_1: Int
                        // autopay is read without a null check, unlike renewEnabled. It maps 0 to
                        // false and any nonzero value to true.
                        _tmp_1 = _stmt.getLong(_columnIndexOfAutopay).toInt()
                        _tmpAutopay = _tmp_1 != 0
                        // subscriptionStatus and subscriptionType are forced with !!, so a NULL in
                        // either throws. expiryDate and pt may stay null.
                        val _item = SubscriptionStatusEntity(_tmpSubscriptionStatus!!,_tmpSubscriptionType!!,_tmpExpiryDate,_tmpPt,_tmpRenewEnabled,_tmpAutopay)
                        // autoId is assigned after construction rather than passed to the
                        // constructor.
                        _item.autoId = _stmt.getLong(_columnIndexOfAutoId)
                        _result = _item
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            19 -> {
                // Same query and mapping as branch 18: returns the first row as an entity, or null
                // when the table is empty.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM subscription_status_data")
                try {
                    val _columnIndexOfSubscriptionStatus = getColumnIndexOrThrow(_stmt, "subscriptionStatus")
                    val _columnIndexOfSubscriptionType = getColumnIndexOrThrow(_stmt, "subscriptionType")
                    val _columnIndexOfExpiryDate = getColumnIndexOrThrow(_stmt, "expiryDate")
                    val _columnIndexOfPt = getColumnIndexOrThrow(_stmt, "pt")
                    val _columnIndexOfRenewEnabled = getColumnIndexOrThrow(_stmt, "renewEnabled")
                    val _columnIndexOfAutopay = getColumnIndexOrThrow(_stmt, "autopay")
                    val _columnIndexOfAutoId = getColumnIndexOrThrow(_stmt, "autoId")
                    val _result: SubscriptionStatusEntity?
                    if (_stmt.step()) {
                        val _tmpSubscriptionStatus: String?
                        if (_stmt.isNull(_columnIndexOfSubscriptionStatus)) {
                            _tmpSubscriptionStatus = null
                        } else {
                            _tmpSubscriptionStatus = _stmt.getText(_columnIndexOfSubscriptionStatus)
                        }
                        val _tmpSubscriptionType: String?
                        if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
                            _tmpSubscriptionType = null
                        } else {
                            _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
                        }
                        val _tmpExpiryDate: String?
                        if (_stmt.isNull(_columnIndexOfExpiryDate)) {
                            _tmpExpiryDate = null
                        } else {
                            _tmpExpiryDate = _stmt.getText(_columnIndexOfExpiryDate)
                        }
                        val _tmpPt: String?
                        if (_stmt.isNull(_columnIndexOfPt)) {
                            _tmpPt = null
                        } else {
                            _tmpPt = _stmt.getText(_columnIndexOfPt)
                        }
                        val _tmpRenewEnabled: Boolean?
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfRenewEnabled)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfRenewEnabled).toInt()
                        }
                        _tmpRenewEnabled = if (_tmp == null) null else _tmp != 0
                        val _tmpAutopay: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfAutopay).toInt()
                        _tmpAutopay = _tmp_1 != 0
                        val _item = SubscriptionStatusEntity(_tmpSubscriptionStatus!!,_tmpSubscriptionType!!,_tmpExpiryDate,_tmpPt,_tmpRenewEnabled,_tmpAutopay)
                        _item.autoId = _stmt.getLong(_columnIndexOfAutoId)
                        _result = _item
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            20 -> {
                // Clears subscription_status_data. Afterwards, branches 18 and 19 return null.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM subscription_status_data")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            21 -> {
                // Callback that ignores its Int argument
                p1 as Int
                return Unit
            }
            22 -> {
                // ORDER BY rowIndex makes the list ascending by rowIndex. Rows that tie on
                // rowIndex come back in no guaranteed order.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM trending_topic_entity ORDER BY rowIndex")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfNameEn = getColumnIndexOrThrow(_stmt, "nameEn")
                    val _columnIndexOfDisplayName = getColumnIndexOrThrow(_stmt, "displayName")
                    val _columnIndexOfListingUrl = getColumnIndexOrThrow(_stmt, "listingUrl")
                    val _columnIndexOfShareUrl = getColumnIndexOrThrow(_stmt, "shareUrl")
                    val _columnIndexOfRowIndex = getColumnIndexOrThrow(_stmt, "rowIndex")
                    val _result: MutableList<TrendingTopicEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: TrendingTopicEntity
                        val _tmpId: Long
                        // id is read as a Long with no null check.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpNameEn: String?
                        if (_stmt.isNull(_columnIndexOfNameEn)) {
                            _tmpNameEn = null
                        } else {
                            _tmpNameEn = _stmt.getText(_columnIndexOfNameEn)
                        }
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                        }
                        val _tmpListingUrl: String?
                        if (_stmt.isNull(_columnIndexOfListingUrl)) {
                            _tmpListingUrl = null
                        } else {
                            _tmpListingUrl = _stmt.getText(_columnIndexOfListingUrl)
                        }
                        val _tmpShareUrl: String?
                        if (_stmt.isNull(_columnIndexOfShareUrl)) {
                            _tmpShareUrl = null
                        } else {
                            _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
                        }
                        // All four text fields may be null here and are passed through unchanged,
                        // unlike the forced reads in branches 5 and 11.
                        _item = TrendingTopicEntity(_tmpId,_tmpNameEn,_tmpDisplayName,_tmpListingUrl,_tmpShareUrl)
                        // The rowIndex column is copied into reservedLong after construction,
                        // because the constructor takes only the other five values.
                        _item.reservedLong = _stmt.getLong(_columnIndexOfRowIndex)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            23 -> {
                // Clears trending_topic_entity, so branch 22 then returns an empty list.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM trending_topic_entity")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            24 -> {
                // Same two JSON builder flags as branch 8.
                val _builder = p1 as kotlinx.serialization.json.JsonBuilder
                _builder.ignoreUnknownKeys = true
                _builder.isLenient = true
                return Unit
            }
            25 -> {
                // Clears video_detail_1 and returns Unit.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM video_detail_1")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            26 -> {
                // Clears video_base_story and returns Unit.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM video_base_story")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            27 -> {
                // Clears video_feed_3 and returns Unit.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM video_feed_3")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            28 -> {
                // Counts video_viewed rows with the same one-row COUNT pattern as branch 4,
                // falling back to 0 if step returns false.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM video_viewed")
                try {
                    val _result: Int
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Fallback for every other queryId. Deletes the rows of video_viewed whose
                // createAt is among the 40 oldest values, so ties on the 40th value can remove
                // more than 40 rows. A table with 40 or fewer rows is emptied.
                val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM video_viewed WHERE createAt IN (  SELECT createAt   FROM video_viewed   ORDER BY createAt ASC   LIMIT ? )")
                try {
                    var _argIndex: Int = 1
                    // The single placeholder at index 1 is bound to 40, twice the limit used for
                    // persistent_widget_ring_clicked in branch 2.
                    _stmt.bindLong(_argIndex, 40L)
                    _stmt.step()
                    // Returns null, matching the other limited trim in branch 2.
                    return null
                } finally {
                    _stmt.close()
                }
            }
        }
    }

}
