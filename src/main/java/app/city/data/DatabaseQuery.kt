/*
 * Runs one of several one-argument actions, picked by a fixed kind number, so one class can serve
 * as many Function1 values. Database kinds take an androidx SQLiteConnection, prepare one
 * statement, step it and close it in a finally block. Read kinds copy every result row into entity
 * objects, while write kinds return Unit. JSON kinds take a kotlinx.serialization JsonBuilder and
 * switch on two parsing options. The caller must pass an argument whose runtime type matches the
 * kind, or the cast throws ClassCastException.
 */
package app.city.data

import player.PlayerListener
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import com.valbeto.notification.model.StickyNotificationInfoEntity

// Several small database and Json configuration lambdas in one class, chosen by kind.
class DatabaseQuery(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The parameter is untyped because the expected argument differs by kind. The result is Unit
     * for writes and JSON setup, a List for row reads, Int? for the count, a Boolean for the
     * fallback step, and PlayerListener.value for kind 3.
     */
    override fun invoke(conn: Any?): Any? {
        // Declared once and assigned in each database branch. Each branch that prepares it closes
        // it in its own finally, so the statement is released whether the branch returns or
        // throws.
        val stmt: SQLiteStatement
        when (kind) {
            0 -> {
                // With no WHERE clause the update clears both flags on every rajya_data row at
                // once. One step() is enough because an UPDATE yields no rows.
                stmt = (conn as SQLiteConnection).prepare("UPDATE rajya_data SET selected=0, localSelect=0")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }

            1 -> {
                // Only rows storing exactly 1 match. A row holding 2 is skipped here even though
                // the mapping below would read that value as true.
                stmt = (conn as SQLiteConnection).prepare("SELECT * FROM rajya_data WHERE localSelect = 1")
                try {
                    // Column positions are looked up once before the loop instead of per row.
                    // getColumnIndexOrThrow throws if any named column is missing, so a schema
                    // mismatch fails before any row is read.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _cursorIndexOfDispName: Int = getColumnIndexOrThrow(stmt, "dispName")
                    val _cursorIndexOfEngName: Int = getColumnIndexOrThrow(stmt, "engName")
                    val _cursorIndexOfIconUrl: Int = getColumnIndexOrThrow(stmt, "iconUrl")
                    val _cursorIndexOfSection: Int = getColumnIndexOrThrow(stmt, "section")
                    val _cursorIndexOfSelected: Int = getColumnIndexOrThrow(stmt, "selected")
                    val _cursorIndexOfLocalSelect: Int = getColumnIndexOrThrow(stmt, "localSelect")
                    val _cursorIndexOfCityCount: Int = getColumnIndexOrThrow(stmt, "cityCount")
                    val _cursorIndexOfAutoId: Int = getColumnIndexOrThrow(stmt, "autoId")
                    val _result: MutableList<RajyaDataEntity> = mutableListOf<RajyaDataEntity>()
                    // Each step() moves to the next row and returns false after the last, so an
                    // empty result gives an empty list, never null.
                    while (stmt.step()) {
                        val _item: RajyaDataEntity
                        // id has no null check, and SQLite reports a NULL integer as 0, so a NULL
                        // id would arrive as 0.
                        val _tmpId: Long = stmt.getLong(_cursorIndexOfId)
                        // Text columns are tested with isNull first so a SQL NULL becomes a Kotlin
                        // null instead of going through getText.
                        val _tmpDispName: String?
                        if (stmt.isNull(_cursorIndexOfDispName)) {
                            _tmpDispName = null
                        } else {
                            _tmpDispName = stmt.getText(_cursorIndexOfDispName)
                        }
                        val _tmpEngName: String?
                        if (stmt.isNull(_cursorIndexOfEngName)) {
                            _tmpEngName = null
                        } else {
                            _tmpEngName = stmt.getText(_cursorIndexOfEngName)
                        }
                        val _tmpIconUrl: String?
                        if (stmt.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null
                        } else {
                            _tmpIconUrl = stmt.getText(_cursorIndexOfIconUrl)
                        }
                        // Integers come back as 64-bit values and toInt() keeps only the low 32
                        // bits, so a stored 4294967297 becomes 1.
                        val _tmpSection: Int = stmt.getLong(_cursorIndexOfSection).toInt()
                        // SQLite has no boolean type, so any nonzero value counts as true: 1 and 2
                        // give true, 0 gives false. Because the value is narrowed first,
                        // 4294967296 narrows to 0 and gives false.
                        val _tmpSelected: Boolean = stmt.getLong(_cursorIndexOfSelected).toInt() != 0
                        val _tmpLocalSelect: Boolean = stmt.getLong(_cursorIndexOfLocalSelect)
                            .toInt() != 0
                        val _tmpCityCount: Int = stmt.getLong(_cursorIndexOfCityCount).toInt()
                        // The constructor takes eight values and autoId is not one of them, so
                        // autoId is read separately and assigned as a property afterwards.
                        _item = RajyaDataEntity(
                            _tmpId, _tmpDispName, _tmpEngName,
                            _tmpIconUrl, _tmpSection, _tmpSelected, _tmpLocalSelect, _tmpCityCount,
                        )
                        val _tmpAutoId: Long
                        _tmpAutoId = stmt.getLong(_cursorIndexOfAutoId)
                        _item.autoId = _tmpAutoId
                        _result.add(_item)
                    }
                    // Returning from inside try means finally closes the statement only after
                    // every row has been copied into entities.
                    return _result
                } finally {
                    stmt.close()
                }
            }

            2 -> {
                // Here the argument is a kotlinx.serialization JsonBuilder. The branch changes it
                // in place and returns Unit.
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                // Lets decoding skip JSON fields that the target class does not declare, instead
                // of throwing.
                builder.ignoreUnknownKeys = true
                // Relaxes parsing, for example accepting unquoted keys and string values.
                builder.isLenient = true
                return Unit
            }

            // Hands back the listener's value property as is, with no database or JSON work.
            3 -> return (conn as PlayerListener).value
            // Kinds 2, 4, 5, 8, 9, 12, 13, 17 to 22, 24 and 25 all apply these same two JSON
            // settings, so changing the options means editing each of those branches.
            4 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            5 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            6 -> {
                // Reads every country_code row with no filter or ORDER BY, so the list comes back
                // in whatever order SQLite returns.
                stmt = (conn as SQLiteConnection).prepare("SELECT * FROM country_code")
                try {
                    val _cursorIndexOfCountryCode: Int = getColumnIndexOrThrow(stmt, "countryCode")
                    val _cursorIndexOfCountryName: Int = getColumnIndexOrThrow(stmt, "countryName")
                    val _cursorIndexOfImgSuffix: Int = getColumnIndexOrThrow(stmt, "imgSuffix")
                    // The autoId column is stored into the entity's rowId property below, so the
                    // column name and the property name differ.
                    val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(stmt, "autoId")
                    val _result: MutableList<CountryCodeEntity> = mutableListOf<CountryCodeEntity>()
                    while (stmt.step()) {
                        val _item: CountryCodeEntity
                        val _tmpCountryCode: String?
                        if (stmt.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null
                        } else {
                            _tmpCountryCode = stmt.getText(_cursorIndexOfCountryCode)
                        }
                        val _tmpCountryName: String?
                        if (stmt.isNull(_cursorIndexOfCountryName)) {
                            _tmpCountryName = null
                        } else {
                            _tmpCountryName = stmt.getText(_cursorIndexOfCountryName)
                        }
                        val _tmpImgSuffix: String?
                        if (stmt.isNull(_cursorIndexOfImgSuffix)) {
                            _tmpImgSuffix = null
                        } else {
                            _tmpImgSuffix = stmt.getText(_cursorIndexOfImgSuffix)
                        }
                        // All three text values may be null and are passed to the entity as read.
                        _item = CountryCodeEntity(
                            _tmpCountryCode, _tmpCountryName,
                            _tmpImgSuffix
                        )
                        val _tmpRowId: Long
                        _tmpRowId = stmt.getLong(_cursorIndexOfRowId)
                        _item.rowId = _tmpRowId
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }

            7 -> {
                // Removes all country_code rows, so a later kind 6 call returns an empty list
                // until rows are inserted again.
                stmt = (conn as SQLiteConnection).prepare("DELETE FROM country_code")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }

            8 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            9 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            10 -> {
                // Reads every explore_data row, unfiltered and unordered.
                stmt = (conn as SQLiteConnection).prepare("SELECT * FROM explore_data")
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _cursorIndexOfNameEn: Int = getColumnIndexOrThrow(stmt, "nameEn")
                    val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(stmt, "displayName")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(stmt, "meta")
                    // The autoId column is copied into the entity's rank property, not into an id.
                    val _cursorIndexOfRank: Int = getColumnIndexOrThrow(stmt, "autoId")
                    val _result: MutableList<ExploreDataEntity> = mutableListOf<ExploreDataEntity>()
                    while (stmt.step()) {
                        val _item: ExploreDataEntity
                        val _tmpId: Long = stmt.getLong(_cursorIndexOfId)
                        val _tmpNameEn: String?
                        if (stmt.isNull(_cursorIndexOfNameEn)) {
                            _tmpNameEn = null
                        } else {
                            _tmpNameEn = stmt.getText(_cursorIndexOfNameEn)
                        }
                        val _tmpDisplayName: String?
                        if (stmt.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = stmt.getText(_cursorIndexOfDisplayName)
                        }
                        val _tmpMeta: String?
                        if (stmt.isNull(_cursorIndexOfMeta)) {
                            _tmpMeta = null
                        } else {
                            _tmpMeta = stmt.getText(_cursorIndexOfMeta)
                        }
                        // nameEn and displayName are forced non-null with !!. A row where either
                        // is NULL throws NullPointerException and ends the whole read, though
                        // finally still closes the statement.
                        _item = ExploreDataEntity(
                            _tmpId, _tmpNameEn!!, _tmpDisplayName!!,
                            _tmpMeta,
                        )
                        val _tmpRank: Long
                        _tmpRank = stmt.getLong(_cursorIndexOfRank)
                        _item.rank = _tmpRank
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }

            11 -> {
                // Empties explore_data, after which kind 10 returns an empty list.
                stmt = (conn as SQLiteConnection).prepare("DELETE FROM explore_data")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }

            12 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            13 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            14 -> {
                // Clears the questionnaire table with a single step and returns no rows.
                stmt = (conn as SQLiteConnection).prepare("DELETE FROM questionnaire")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }

            15 -> {
                // Clears feed_categories the same way, one step and no result rows.
                stmt = (conn as SQLiteConnection).prepare("DELETE FROM feed_categories")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }

            16 -> {
                // With no WHERE clause, both time columns are set to 1 on every row of the table.
                stmt = (conn as SQLiteConnection).prepare(
                    "UPDATE feed_source_last_visited_time SET lastVisitTime= 1" +
                            ", lastFetchSuccessTime=1"
                )
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }

            17 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            18 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            19 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            20 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            21 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            22 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            23 -> {
                // count(*) without GROUP BY always yields exactly one non-null row. So step()
                // returns true, isNull is false, and zero matching rows give 0, not null. The null
                // branches only matter if the query's shape changes.
                stmt = (conn as SQLiteConnection).prepare("SELECT count(*) FROM notification_info " + "WHERE syncStatus = 1")
                try {
                    val _result: Int?
                    if (stmt.step()) {
                        val _tmp: Int?
                        if (stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = stmt.getLong(0).toInt()
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }

            24 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            25 -> {
                val builder = conn as kotlinx.serialization.json.JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }

            26 -> {
                // Reads every sticky_notification_info row and maps thirteen columns. Unlike the
                // other entities here, autoId is passed to the constructor instead of being
                // assigned afterwards.
                stmt = (conn as SQLiteConnection).prepare("SELECT * from sticky_notification_info")
                try {
                    val _cursorIndexOfAutoId: Int = getColumnIndexOrThrow(stmt, "autoId")
                    val _cursorIndexOfNtId: Int = getColumnIndexOrThrow(stmt, "ntId")
                    val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
                    // The column desc is read into _tmpDescription and img_url into _tmpImageUrl,
                    // so column names and variable names differ here.
                    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(stmt, "desc")
                    val _cursorIndexOfContentCategory: Int =
                        getColumnIndexOrThrow(stmt, "contentCategory")
                    val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(stmt, "img_url")
                    val _cursorIndexOfLink: Int = getColumnIndexOrThrow(stmt, "link")
                    val _cursorIndexOfSentTime: Int = getColumnIndexOrThrow(stmt, "sentTime")
                    val _cursorIndexOfTime: Int = getColumnIndexOrThrow(stmt, "time")
                    val _cursorIndexOfNotificationId: Int =
                        getColumnIndexOrThrow(stmt, "notificationId")
                    val _cursorIndexOfOsCh: Int = getColumnIndexOrThrow(stmt, "osCh")
                    val _cursorIndexOfBranchDeeplink: Int =
                        getColumnIndexOrThrow(stmt, "branch_deeplink")
                    val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(stmt, "contentId")
                    val _result: MutableList<StickyNotificationInfoEntity> =
                        mutableListOf<StickyNotificationInfoEntity>()
                    while (stmt.step()) {
                        val _item: StickyNotificationInfoEntity
                        val _tmpAutoId: Long
                        _tmpAutoId = stmt.getLong(_cursorIndexOfAutoId)
                        val _tmpNtId: String?
                        if (stmt.isNull(_cursorIndexOfNtId)) {
                            _tmpNtId = null
                        } else {
                            _tmpNtId = stmt.getText(_cursorIndexOfNtId)
                        }
                        val _tmpTitle: String?
                        if (stmt.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = stmt.getText(_cursorIndexOfTitle)
                        }
                        val _tmpDescription: String?
                        if (stmt.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = stmt.getText(_cursorIndexOfDescription)
                        }
                        val _tmpContentCategory: String?
                        if (stmt.isNull(_cursorIndexOfContentCategory)) {
                            _tmpContentCategory = null
                        } else {
                            _tmpContentCategory = stmt.getText(_cursorIndexOfContentCategory)
                        }
                        val _tmpImageUrl: String?
                        if (stmt.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = stmt.getText(_cursorIndexOfImageUrl)
                        }
                        val _tmpLink: String?
                        if (stmt.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null
                        } else {
                            _tmpLink = stmt.getText(_cursorIndexOfLink)
                        }
                        // sentTime and time are read without null checks, so a NULL in either
                        // arrives as 0.
                        val _tmpSentTime: Long
                        _tmpSentTime = stmt.getLong(_cursorIndexOfSentTime)
                        val _tmpTime: Long
                        _tmpTime = stmt.getLong(_cursorIndexOfTime)
                        val _tmpNotificationId: Int
                        // Narrowed to Int like the other integer columns, keeping only the low 32
                        // bits.
                        _tmpNotificationId = stmt.getLong(_cursorIndexOfNotificationId).toInt()
                        val _tmpOsCh: String?
                        if (stmt.isNull(_cursorIndexOfOsCh)) {
                            _tmpOsCh = null
                        } else {
                            _tmpOsCh = stmt.getText(_cursorIndexOfOsCh)
                        }
                        val _tmpBranchDeeplink: String?
                        if (stmt.isNull(_cursorIndexOfBranchDeeplink)) {
                            _tmpBranchDeeplink = null
                        } else {
                            _tmpBranchDeeplink = stmt.getText(_cursorIndexOfBranchDeeplink)
                        }
                        val _tmpContentId: String?
                        if (stmt.isNull(_cursorIndexOfContentId)) {
                            _tmpContentId = null
                        } else {
                            _tmpContentId = stmt.getText(_cursorIndexOfContentId)
                        }
                        // Arguments are positional, so their order must match the constructor's
                        // parameters. Swapping two String? values would still compile and store
                        // data in the wrong fields.
                        _item = StickyNotificationInfoEntity(
                            _tmpAutoId, _tmpNtId, _tmpTitle,
                            _tmpDescription, _tmpContentCategory, _tmpImageUrl, _tmpLink,
                            _tmpSentTime,
                            _tmpTime, _tmpNotificationId, _tmpOsCh, _tmpBranchDeeplink, _tmpContentId
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }

            27 -> {
                // Deletes every sticky notification row, after which kind 26 returns an empty
                // list.
                stmt = (conn as SQLiteConnection).prepare("DELETE from sticky_notification_info")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }

            // Kind 28 ignores its argument, null included. Any kind outside 0 to 28 treats the
            // argument as an already prepared SQLiteStatement and returns step()'s Boolean, which
            // is true when a row is available. That statement is not closed, so the caller still
            // owns it.
            28 -> return Unit
            else -> return (conn as SQLiteStatement).step()
        }
    }
}
