/*
 * Runs one fixed database or string operation per instance, chosen by queryIndex and fed by the
 * single value bind1. The caller passes invoke a context value whose expected type depends on the
 * branch. Most branches expect a SQLiteConnection, branch 2 a String and branch 12 a
 * SupportSQLiteDatabase. The SQL branches prepare a statement, bind bind1 as parameter 1, step
 * through the rows into entities, lists, scalars or Unit, and close the statement in a finally
 * block. Both fields are fixed at construction, so one instance always runs the same branch with
 * the same argument.
 */
package app.callbacks

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import text.StringUtils
import textmerge.StringMerger
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.magazine.data.MagazineInfo
import com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity
import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair

// Runs the block selected by queryIndex, with bind1 as its only argument.
class QueryBlock(argument: String?, index: Int) : (Any?) -> Any? {
    /**
     * The one value each branch uses: the text bound to the single SQL placeholder, or the second
     * operand in branch 2. It may be null; most SQL branches then bind SQL NULL, while branches 2
     * and 19 dereference it with !! and throw.
     */
    @JvmField
    val bind1: String?
    @JvmField
    val queryIndex: Int

    /**
     * Copies the constructor arguments into the two read-only fields once; nothing here reassigns
     * them later, so repeated invoke calls reuse the same branch and argument.
     */
    init {
        bind1=argument
        queryIndex=index
    }

    /**
     * The parameter is typed Any? so that one function type can serve all branches; each branch
     * casts it to what it needs, and a value of the wrong type or null makes that cast throw
     * before any statement is prepared.
     */
    override operator fun invoke(_connection: Any?): Any? {
        // The when is used only for its branches, and every branch ends in a return. That is how
        // invoke yields a value even though the when itself is never returned.
        when(queryIndex)
        {
            // Branch 0 looks up one value by key and returns it as a nullable String.
            0->{
                // Shadows the Any? parameter with the cast connection, so the rest of the branch
                // works with a typed SQLiteConnection.
                val _connection = _connection as SQLiteConnection
                // LIMIT 1 means at most one row comes back even if the key is stored more than
                // once; which duplicate wins is left to SQLite.
                val _sql: String = "SELECT value FROM webkeyvaluepair WHERE `key` = ? LIMIT 1"
                // The statement holds native resources until close, which is why every path below
                // goes through the finally block.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                // Returning from inside try still runs the finally block, so the statement is
                // closed after the result is computed and before the caller gets it.
                try {
                    // SQL parameters are numbered from 1, while result columns are read from 0, as
                    // in isNull(0) below. The index therefore stays 1 for the single placeholder.
                    var _argIndex: Int = 1
                    // A null bind1 is bound as SQL NULL, and key = NULL is never true in SQL. A
                    // null key therefore finds no row, and this branch returns null.
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // step() returns false when no row matched, so the result is null both for a
                    // missing key and for a stored NULL value; callers cannot tell the two apart.
                    val _result: String? = if (_stmt.step()) {
                        if (_stmt.isNull(0)) {
                            null
                        } else {
                            _stmt.getText(0)
                        }
                    } else {
                        null
                    }
                    // The value returned is a String already copied out of the row, so closing the
                    // statement afterwards does not affect it.
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 1 deletes every row whose key equals bind1, duplicates included, and returns
            // Unit.
            1->{
                val _connection = _connection as SQLiteConnection
                // Without a LIMIT, every matching row is removed; a null bind1 removes none,
                // because key = NULL never matches.
                val _sql: String = "DELETE FROM webkeyvaluepair WHERE `key` = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // For a DELETE, one step() runs the whole statement; its Boolean result is
                    // ignored, so the number of deleted rows is not reported.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned after the finally block has closed the statement; an exception
                // from prepare or step propagates instead.
                return  Unit
            }
            // Branch 2 runs no SQL: it combines the incoming String with bind1 and returns the
            // outcome.
            2->{
                // This bare cast throws if the argument is null or not a String; once it passes,
                // the compiler treats _connection as a String from here on.
                _connection as String
                 var productOffset=_connection
                    // The path depends only on StringUtils.matches applied to the incoming string.
                    // When it is true, the longer string is kept; otherwise StringMerger builds
                    // the result.
                    if (StringUtils.matches(_connection)) {
                        // bind1 must be non-null on this path, or !! throws. Only a strictly
                        // longer bind1 replaces the input: with input "ab" and bind1 "abcd", 2 < 4
                        // selects "abcd", while equal lengths keep the input.
                        if (productOffset.length < bind1!!.length) {
                            productOffset = bind1
                        }
                    } else {
                        // On the non-matching path, bind1 is passed first and the incoming string
                        // second. That order is what StringMerger.merge receives, and it is not
                        // checked here for null.
                        productOffset = StringMerger.merge(bind1, productOffset)
                    }
                    // Returns either the original input, bind1, or the merged value, depending on
                    // which path ran.
                    return productOffset
            }
            // Branch 3 fetches at most one dismissedBanners row by id and wraps it in a
            // DismissedBannerEntity.
            3->{
                val _connection = _connection as SQLiteConnection
                // SELECT * returns all columns, but only id is read below; other columns in that
                // table do not reach the entity.
                val _sql: String = "SELECT * FROM dismissedBanners WHERE id=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // Column positions are looked up by name once, before stepping, so they do not
                    // depend on column order. A result set without an id column makes the lookup
                    // throw.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    // Only the first row is read; further rows with the same id are left unread
                    // and are discarded when the statement closes.
                    val _result: DismissedBannerEntity?
                    if (_stmt.step()) {
                        val _tmpId: String?
                        if (_stmt.isNull(_cursorIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getText(_cursorIndexOfId)
                        }
                        // The entity is built only when a row exists. A stored NULL id still
                        // produces an entity, holding a null id, which differs from the null
                        // returned for no row.
                        _result = DismissedBannerEntity(_tmpId)
                    } else {
                        _result = null
                    }
                    // Returns the entity or null, and the finally block then closes the statement.
                    return  _result
                } finally {
                    // Runs on success and on exceptions alike, so a failing getColumnIndexOrThrow
                    // or step does not leave the statement open.
                    _stmt.close()
                }
            }
            // Branch 4 loads one app_open_bottom_sheet row by id into an AppOpenBottomSheetEntity,
            // including its autoId.
            4->
            {
                val _connection = _connection as SQLiteConnection
                // Matches on id with no LIMIT; when several rows share an id, only the first
                // stepped row is mapped.
                val _sql: String = "SELECT * FROM app_open_bottom_sheet WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // All nine positions are resolved before step(). If any listed column is
                    // missing from the table, the branch throws before any row is read.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
                    val _cursorIndexOfAppSession: Int = getColumnIndexOrThrow(_stmt, "appSession")
                    val _cursorIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                    val _cursorIndexOfExpiry: Int = getColumnIndexOrThrow(_stmt, "expiry")
                    val _cursorIndexOfMinAppVersion: Int = getColumnIndexOrThrow(_stmt, "minAppVersion")
                    val _cursorIndexOfMaxAppVersion: Int = getColumnIndexOrThrow(_stmt, "maxAppVersion")
                    val _cursorIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
                    // Declared without a value so that each branch of the following if assigns it
                    // exactly once, either to the entity or to null.
                    val _result: AppOpenBottomSheetEntity?
                    if (_stmt.step()) {
                        val _tmpId: String?
                        if (_stmt.isNull(_cursorIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getText(_cursorIndexOfId)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_cursorIndexOfType)
                        }
                        val _tmpData: String?
                        if (_stmt.isNull(_cursorIndexOfData)) {
                            _tmpData = null
                        } else {
                            _tmpData = _stmt.getText(_cursorIndexOfData)
                        }
                        val _tmpAppSession: Long?
                        if (_stmt.isNull(_cursorIndexOfAppSession)) {
                            _tmpAppSession = null
                        } else {
                            _tmpAppSession = _stmt.getLong(_cursorIndexOfAppSession)
                        }
                        val _tmpStartTime: Long?
                        if (_stmt.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null
                        } else {
                            _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                        }
                        val _tmpExpiry: Long?
                        if (_stmt.isNull(_cursorIndexOfExpiry)) {
                            _tmpExpiry = null
                        } else {
                            _tmpExpiry = _stmt.getLong(_cursorIndexOfExpiry)
                        }
                        // Unlike the nullable columns above, minAppVersion and maxAppVersion are
                        // read with getLong without an isNull check, matching their non-null Long
                        // type in the entity.
                        val _tmpMinAppVersion: Long
                        _tmpMinAppVersion = _stmt.getLong(_cursorIndexOfMinAppVersion)
                        val _tmpMaxAppVersion: Long
                        _tmpMaxAppVersion = _stmt.getLong(_cursorIndexOfMaxAppVersion)
                        // The constructor takes the eight mapped values in column order from id
                        // through maxAppVersion; autoId is not a constructor argument.
                        _result =
                            AppOpenBottomSheetEntity(_tmpId,_tmpType,_tmpData,_tmpAppSession,_tmpStartTime,_tmpExpiry,_tmpMinAppVersion,_tmpMaxAppVersion)
                        // autoId is assigned after construction through the mutable rowId
                        // property, so the returned entity carries the stored row key.
                        _result.rowId = _stmt.getLong(_cursorIndexOfAutoId)
                    } else {
                        _result = null
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 5 loads one country_code row whose countryCode equals bind1 into a
            // CountryCodeEntity.
            5->{
                val _connection = _connection as SQLiteConnection
                // SQL = compares case-sensitively under the default collation, so a code in
                // different case finds no row; null finds none either.
                val _sql: String = "SELECT * FROM country_code where countryCode =?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // The four positions, including autoId, are resolved once by name, so the
                    // mapping does not depend on the table's column order.
                    val _cursorIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
                    val _cursorIndexOfCountryName: Int = getColumnIndexOrThrow(_stmt, "countryName")
                    val _cursorIndexOfImgSuffix: Int = getColumnIndexOrThrow(_stmt, "imgSuffix")
                    val _cursorIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
                    val _result: CountryCodeEntity?
                    if (_stmt.step()) {
                        val _tmpCountryCode: String?
                        if (_stmt.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null
                        } else {
                            _tmpCountryCode = _stmt.getText(_cursorIndexOfCountryCode)
                        }
                        val _tmpCountryName: String?
                        if (_stmt.isNull(_cursorIndexOfCountryName)) {
                            _tmpCountryName = null
                        } else {
                            _tmpCountryName = _stmt.getText(_cursorIndexOfCountryName)
                        }
                        val _tmpImgSuffix: String?
                        if (_stmt.isNull(_cursorIndexOfImgSuffix)) {
                            _tmpImgSuffix = null
                        } else {
                            _tmpImgSuffix = _stmt.getText(_cursorIndexOfImgSuffix)
                        }
                        // The entity is built from the three text columns, each of which may be
                        // null.
                        _result = CountryCodeEntity(_tmpCountryCode,_tmpCountryName,_tmpImgSuffix)
                        // autoId is read without a null check and stored in rowId after
                        // construction, in the same way as in branch 4.
                        _result.rowId = _stmt.getLong(_cursorIndexOfAutoId)
                    } else {
                        _result = null
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 6 runs a full-text search and returns every matching explore_data row as a
            // list of ExploreDataEntity.
            6->{
                val _connection = _connection as SQLiteConnection
                // The join pairs each base row with its full-text row through autoId = docid. The
                // MATCH expression in bind1 picks which rows come back, with no ORDER BY, so
                // result order is whatever SQLite yields.
                val _sql: String = "SELECT * FROM explore_data JOIN explore_data_fts ON (explore_data.autoId = explore_data_fts.docid) WHERE explore_data_fts MATCH ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfNameEn: Int = getColumnIndexOrThrow(_stmt, "nameEn")
                    val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
                    val _cursorIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "autoId")
                    // The list is created before stepping, so a search with no hits returns an
                    // empty list, not null.
                    val _result: MutableList<ExploreDataEntity> = mutableListOf()
                    // Each step() advances one row until it returns false, so every match is
                    // mapped and added in the order SQLite returns the rows.
                    while (_stmt.step()) {
                        val _item: ExploreDataEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpNameEn: String?
                        if (_stmt.isNull(_cursorIndexOfNameEn)) {
                            _tmpNameEn = null
                        } else {
                            _tmpNameEn = _stmt.getText(_cursorIndexOfNameEn)
                        }
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
                        }
                        val _tmpMeta: String?
                        if (_stmt.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null
                        } else {
                            _tmpMeta = _stmt.getText(_cursorIndexOfMeta)
                        }
                        // id is read with getLong and no null check, while the three text columns
                        // may be null.
                        _item = ExploreDataEntity(_tmpId,_tmpNameEn,_tmpDisplayName,_tmpMeta)
                        // The joined autoId value is written into the entity's rank property after
                        // construction.
                        _item.rank = _stmt.getLong(_cursorIndexOfAutoId)
                        _result.add(_item)
                    }
                    // Returns the mutable list itself; the finally block closes the statement
                    // after the last row is read.
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 7 returns every questionnaire row whose contentType equals bind1, as a list
            // of QuestionEntity.
            7->{
                val _connection = _connection as SQLiteConnection
                // ORDER BY id ASC fixes the list order, so the question with the lowest id comes
                // first.
                val _sql: String = "SELECT * from questionnaire WHERE contentType=? ORDER BY id ASC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    val _cursorIndexOfQid: Int = getColumnIndexOrThrow(_stmt, "qid")
                    val _cursorIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
                    val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
                    // This position comes from the column named id, although the variable is
                    // called AutoId; its value ends up in rowId below.
                    val _cursorIndexOfAutoId: Int = getColumnIndexOrThrow(_stmt, "id")
                    // An unknown or null contentType matches nothing and yields an empty list.
                    val _result: MutableList<QuestionEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: QuestionEntity
                        val _tmpQid: String?
                        if (_stmt.isNull(_cursorIndexOfQid)) {
                            _tmpQid = null
                        } else {
                            _tmpQid = _stmt.getText(_cursorIndexOfQid)
                        }
                        val _tmpQuestion: String?
                        if (_stmt.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null
                        } else {
                            _tmpQuestion = _stmt.getText(_cursorIndexOfQuestion)
                        }
                        val _tmpContentType: String?
                        if (_stmt.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null
                        } else {
                            _tmpContentType = _stmt.getText(_cursorIndexOfContentType)
                        }
                        _item = QuestionEntity(_tmpQid,_tmpQuestion,_tmpContentType)
                        // rowId is taken from the id column after construction, because it is not
                        // a constructor argument.
                        _item.rowId = _stmt.getLong(_cursorIndexOfAutoId)
                        _result.add(_item)
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 8 returns the feed_categories rows whose parent equals bind1, as a list of
            // FeedCategoriesEntity.
            8->{
                val _connection = _connection as SQLiteConnection
                // Rows come back sorted by rowIndex, so the list keeps that stored order; a null
                // parent matches no rows.
                val _sql: String = "SELECT * FROM feed_categories WHERE parent=? ORDER BY rowIndex"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfNameEn: Int = getColumnIndexOrThrow(_stmt, "nameEn")
                    val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
                    val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                    val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
                    val _cursorIndexOfParent: Int = getColumnIndexOrThrow(_stmt, "parent")
                    val _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
                    // The nine positions are resolved once by name; group needs no special
                    // handling here, since lookup is by plain string.
                    val _cursorIndexOfRowIndex: Int = getColumnIndexOrThrow(_stmt, "rowIndex")
                    val _result: MutableList<FeedCategoriesEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: FeedCategoriesEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpNameEn: String?
                        if (_stmt.isNull(_cursorIndexOfNameEn)) {
                            _tmpNameEn = null
                        } else {
                            _tmpNameEn = _stmt.getText(_cursorIndexOfNameEn)
                        }
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName)
                        }
                        val _tmpImageUrl: String?
                        if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl)
                        }
                        val _tmpTag: String?
                        if (_stmt.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null
                        } else {
                            _tmpTag = _stmt.getText(_cursorIndexOfTag)
                        }
                        val _tmpMeta: String?
                        if (_stmt.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null
                        } else {
                            _tmpMeta = _stmt.getText(_cursorIndexOfMeta)
                        }
                        val _tmpParent: String?
                        if (_stmt.isNull(_cursorIndexOfParent)) {
                            _tmpParent = null
                        } else {
                            _tmpParent = _stmt.getText(_cursorIndexOfParent)
                        }
                        // group is read with getLong and no null check, matching the non-null Long
                        // parameter it feeds.
                        val _tmpGroup: Long
                        _tmpGroup = _stmt.getLong(_cursorIndexOfGroup)
                        _item = FeedCategoriesEntity(_tmpId,_tmpNameEn,_tmpDisplayName,_tmpImageUrl,_tmpTag,_tmpMeta,_tmpParent,_tmpGroup)
                        // rowId is set from the rowIndex column, the same column that ORDER BY
                        // uses above.
                        _item.rowId = _stmt.getLong(_cursorIndexOfRowIndex)
                        _result.add(_item)
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 9 reads the notificationId stored for the ntId in bind1 and returns it as a
            // nullable Int.
            9->{
                val _connection = _connection as SQLiteConnection
                // Only the first matching row is read; with no match, or a NULL column, the branch
                // returns null.
                val _sql: String = "SELECT notificationId FROM notification_info WHERE ntId=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // The column is read as a Long and then narrowed, since the statement API has
                    // no separate Int getter.
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0)
                        }
                        // toInt keeps only the low 32 bits, so a stored 4294967297 becomes 1; a
                        // null stays null through ?.
                        _result = _tmp?.toInt()
                    } else {
                        _result = null
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 10 removes all notification_info rows for the ntId in bind1 and returns Unit.
            10->{
                val _connection = _connection as SQLiteConnection
                // Every row with that ntId is deleted, however many there are; a null ntId deletes
                // nothing.
                val _sql: String = "DELETE FROM notification_info WHERE ntId=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // One step() completes the DELETE; its result is ignored.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // The returned Unit carries no count of deleted rows.
                return  Unit
            }
            // Branch 11 counts the notification_info rows for the ntId in bind1.
            11->{
                val _connection = _connection as SQLiteConnection
                // count(*) always produces exactly one row, so step() is true and the value is 0
                // or more; a null ntId gives 0.
                val _sql: String = "SELECT count(*) FROM notification_info WHERE ntId=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // The nullable type mirrors the other scalar branches. With count(*), the null
                    // paths below are not reached.
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0)
                        }
                        // The Long count is narrowed with toInt, the same conversion used in
                        // branch 9.
                        _result = _tmp?.toInt()
                    } else {
                        _result = null
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 12 casts its argument to SupportSQLiteDatabase and hands it, together with
            // bind1, to a nested helper.
            12->{
                // Unlike the other SQL branches, this one expects a SupportSQLiteDatabase, not a
                // SQLiteConnection; the cast throws otherwise.
                val _connection=_connection as SupportSQLiteDatabase
                // The helper's result is returned unchanged. No statement is prepared here, so
                // nothing needs closing in this branch.
                return  AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.E(
                    bind1,
                    _connection
                )
            }
            // Branch 13 lists notificationautostartentity rows whose brandName matches bind1 while
            // ignoring case.
            13->{
                val _connection = _connection as SQLiteConnection
                // COLLATE NOCASE folds ASCII letters only, so "abc" matches "ABC", while letters
                // outside ASCII must match exactly.
                val _sql: String = "SELECT * from notificationautostartentity where brandName = ? COLLATE NOCASE"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    val _cursorIndexOfBrandName: Int = getColumnIndexOrThrow(_stmt, "brandName")
                    val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_stmt, "msg")
                    val _cursorIndexOfImgUrl: Int = getColumnIndexOrThrow(_stmt, "imgUrl")
                    // Several rows can share a brand name, so results go into a list that stays
                    // empty when none match.
                    val _result: MutableList<NotificationAutoStartEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: NotificationAutoStartEntity
                        val _tmpBrandName: String?
                        if (_stmt.isNull(_cursorIndexOfBrandName)) {
                            _tmpBrandName = null
                        } else {
                            _tmpBrandName = _stmt.getText(_cursorIndexOfBrandName)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                        }
                        val _tmpMsg: String?
                        if (_stmt.isNull(_cursorIndexOfMsg)) {
                            _tmpMsg = null
                        } else {
                            _tmpMsg = _stmt.getText(_cursorIndexOfMsg)
                        }
                        val _tmpImgUrl: String?
                        if (_stmt.isNull(_cursorIndexOfImgUrl)) {
                            _tmpImgUrl = null
                        } else {
                            _tmpImgUrl = _stmt.getText(_cursorIndexOfImgUrl)
                        }
                        // No row key is assigned afterwards; the entity holds only the four text
                        // columns.
                        _item = NotificationAutoStartEntity(_tmpBrandName,_tmpTitle,_tmpMsg,_tmpImgUrl)
                        _result.add(_item)
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 14 deletes every series_widget_entity row with the widgetId in bind1 and
            // returns Unit.
            14->{
                val _connection = _connection as SQLiteConnection
                // widgetId is bound as text, like every SQL branch here, and SQLite compares it
                // under the column's type affinity.
                val _sql: String = "DELETE FROM series_widget_entity where widgetId=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // One step() runs the whole DELETE; how many rows it removed is not reported.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned after the finally block has closed the statement.
                return  Unit
            }
            // Branch 15 deletes every sub_cat_story_entity row with the catId in bind1 and returns
            // Unit.
            15->{
                val _connection = _connection as SQLiteConnection
                // All matching rows are removed; a null catId removes none, because = NULL never
                // holds.
                val _sql: String = "DELETE FROM sub_cat_story_entity where catId=?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return  Unit
            }
            // Branch 16 reports whether any trending_topic_entity row has the id in bind1.
            16->{
                val _connection = _connection as SQLiteConnection
                // EXISTS always yields one row holding 0 or 1, so step() is true and the answer is
                // never NULL.
                val _sql: String = "SELECT EXISTS(SELECT 1 FROM trending_topic_entity WHERE id = ?)"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // The nullable Boolean matches the other scalar branches. With EXISTS, the
                    // no-row and NULL paths below are not reached.
                    val _result: Boolean?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            // The 0 or 1 is read as a Long and narrowed to Int before being turned
                            // into a Boolean.
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        // Any non-zero value becomes true; for example, 1 gives true and 0 gives
                        // false.
                        _result = _tmp?.let { it != 0 }
                    } else {
                        _result = null
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 17 fetches at most one StringKeyValuePair row by key.
            17->{
                val _connection = _connection as SQLiteConnection
                // LIMIT 1 stops SQLite after the first match, even if the key is stored more than
                // once.
                val _sql: String = "SELECT * FROM StringKeyValuePair WHERE `key` = ? LIMIT 1"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
                    val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                    // The result is a pair holding the stored key and value, or null when the key
                    // is absent or null.
                    val _result: StringKeyValuePair?
                    if (_stmt.step()) {
                        val _tmpKey: String?
                        if (_stmt.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.getText(_cursorIndexOfKey)
                        }
                        val _tmpValue: String?
                        if (_stmt.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _stmt.getText(_cursorIndexOfValue)
                        }
                        _result = StringKeyValuePair(_tmpKey,_tmpValue)
                    } else {
                        _result = null
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 18 has the same mapping as branch 17 but its query has no LIMIT.
            18->{
                val _connection = _connection as SQLiteConnection
                // Without LIMIT, duplicate keys can produce several rows, yet only the first
                // stepped row is mapped below.
                val _sql: String = "SELECT * FROM StringKeyValuePair WHERE `key` = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
                    val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                    // Any rows after the first are not read, and they are discarded when the
                    // statement closes.
                    val _result: StringKeyValuePair?
                    if (_stmt.step()) {
                        val _tmpKey: String?
                        if (_stmt.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.getText(_cursorIndexOfKey)
                        }
                        val _tmpValue: String?
                        if (_stmt.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _stmt.getText(_cursorIndexOfValue)
                        }
                        _result = StringKeyValuePair(_tmpKey,_tmpValue)
                    } else {
                        _result = null
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            // Branch 19 lists magazineinfo rows for the filter in bind1, sorted by id, as
            // MagazineInfo items.
            19->{
                val _connection = _connection as SQLiteConnection
                // The list follows ascending id order; rows with another filter value are
                // excluded.
                val _sql: String = "SELECT * from magazineinfo WHERE filter =? ORDER BY id"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // bind1 must be non-null here: !! throws before any row is read, where other
                    // branches would bind NULL instead.
                    _stmt.bindText(_argIndex, bind1!!)
                    val _cursorIndexOfEpaperCode: Int = getColumnIndexOrThrow(_stmt, "epaperCode")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
                    val _cursorIndexOfDisplayDate: Int = getColumnIndexOrThrow(_stmt, "displayDate")
                    val _cursorIndexOfThumbUrl: Int = getColumnIndexOrThrow(_stmt, "thumbUrl")
                    val _cursorIndexOfEpaperDate: Int = getColumnIndexOrThrow(_stmt, "epaperDate")
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfFilter: Int = getColumnIndexOrThrow(_stmt, "filter")
                    val _cursorIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
                    val _cursorIndexOfShareImage: Int = getColumnIndexOrThrow(_stmt, "shareImage")
                    // No matching filter yields an empty list, not null.
                    val _result: MutableList<MagazineInfo> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: MagazineInfo
                        val _tmpEpaperCode: Int
                        // epaperCode is read as a Long and narrowed with toInt, so values above
                        // the Int range keep only their low 32 bits.
                        _tmpEpaperCode = _stmt.getLong(_cursorIndexOfEpaperCode).toInt()
                        val _tmpName: String?
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_cursorIndexOfName)
                        }
                        val _tmpDesc: String?
                        if (_stmt.isNull(_cursorIndexOfDesc)) {
                            _tmpDesc = null
                        } else {
                            _tmpDesc = _stmt.getText(_cursorIndexOfDesc)
                        }
                        val _tmpDisplayDate: String?
                        if (_stmt.isNull(_cursorIndexOfDisplayDate)) {
                            _tmpDisplayDate = null
                        } else {
                            _tmpDisplayDate = _stmt.getText(_cursorIndexOfDisplayDate)
                        }
                        val _tmpThumbUrl: String?
                        if (_stmt.isNull(_cursorIndexOfThumbUrl)) {
                            _tmpThumbUrl = null
                        } else {
                            _tmpThumbUrl = _stmt.getText(_cursorIndexOfThumbUrl)
                        }
                        val _tmpEpaperDate: String?
                        if (_stmt.isNull(_cursorIndexOfEpaperDate)) {
                            _tmpEpaperDate = null
                        } else {
                            _tmpEpaperDate = _stmt.getText(_cursorIndexOfEpaperDate)
                        }
                        // ShareInfo is null only when both share columns are NULL. If shareUrl is
                        // "u" and shareImage is NULL, the item gets ShareInfo("u", null).
                        val _tmpShare: ShareInfo?
                        if (_stmt.isNull(_cursorIndexOfShareUrl) && _stmt.isNull(_cursorIndexOfShareImage)) {
                            _tmpShare = null
                        } else {
                            val _tmpShareUrl: String?
                            if (_stmt.isNull(_cursorIndexOfShareUrl)) {
                                _tmpShareUrl = null
                            } else {
                                _tmpShareUrl = _stmt.getText(_cursorIndexOfShareUrl)
                            }
                            val _tmpShareImage: String?
                            if (_stmt.isNull(_cursorIndexOfShareImage)) {
                                _tmpShareImage = null
                            } else {
                                _tmpShareImage = _stmt.getText(_cursorIndexOfShareImage)
                            }
                            // Built only when at least one share column holds a value; the other
                            // field may still be null.
                            _tmpShare = ShareInfo(_tmpShareUrl,_tmpShareImage)
                        }
                        _item = MagazineInfo(_tmpEpaperCode,_tmpName,_tmpDesc,_tmpDisplayDate,_tmpThumbUrl,_tmpEpaperDate,_tmpShare)
                        // id is not a constructor argument, so it is set afterwards from the id
                        // column, narrowed to Int.
                        _item.id = _stmt.getLong(_cursorIndexOfId).toInt()
                        val _tmpFilter: String?
                        if (_stmt.isNull(_cursorIndexOfFilter)) {
                            _tmpFilter = null
                        } else {
                            _tmpFilter = _stmt.getText(_cursorIndexOfFilter)
                        }
                        // The WHERE clause already matched filter against a non-null bind1, and
                        // NULL = value is never true. Every returned row therefore has a non-null
                        // filter, and this !! does not throw for them.
                        _item.filter = _tmpFilter!!
                        _result.add(_item)
                    }
                    return  _result
                } finally {
                    _stmt.close()
                }
            }
            else->{
                // The fallback branch handles every index other than 0 to 19. It deletes all
                // magazineinfo rows whose filter equals bind1.
                val _connection = _connection as SQLiteConnection
                // The statement mirrors branch 19's filter, so it removes exactly the rows that
                // branch would list for the same value.
                val _sql: String = "DELETE from magazineinfo WHERE filter =?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (bind1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, bind1)
                    }
                    // One step() runs the DELETE; the number of removed rows is not reported.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // This branch returns null rather than Unit, unlike the other delete branches, so
                // callers comparing against Unit see a different value here.
                return  null
            }

        }

    }
}
