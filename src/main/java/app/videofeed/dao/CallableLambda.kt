/*
 * A single Function1 whose behavior is fixed by the integer type given at construction, with
 * invoke dispatching on it. Some codes run queries on a SQLiteConnection: they read video_viewed
 * or notificationcategory rows, or delete every row of video_viewed, widget_info or city_edition.
 * Others adjust a serialization builder, wrap a comparison in LiveData, read a value, or format a
 * Long. The caller must pass an input matching the code, because each branch casts it.
 */
package app.videofeed.dao

import kotlinx.serialization.json.JsonBuilder as e
import Yi.G_2
import androidx.lifecycle.MutableLiveData
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.base.Event
import com.valbeto.features.newsfeed.grid.data.configureJson
import com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

class CallableLambda(val type: Int) : Function1<Any, Any> {
    /**
     * Each branch casts input to the type it needs, so a mismatched input throws
     * ClassCastException; branches return the value they build, or Unit.
     */
    override fun invoke(input: Any): Any {
        when (this.type) {
            0 -> {
                // Returns every video_viewed row as a VideoViewedEntity, or an empty list for an
                // empty table; the finally block closes the statement even when a lookup or read
                // throws.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("SELECT * FROM video_viewed")
                try {
                    // Column positions are resolved by name once, before the loop; a missing
                    // column makes getColumnIndexOrThrow throw before any row is read.
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                    val _columnIndexOfHadViewed: Int = getColumnIndexOrThrow(_stmt, "hadViewed")
                    val _columnIndexOfLastModifiedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastModifiedTimestamp")
                    val _columnIndexOfCreateAt: Int = getColumnIndexOrThrow(_stmt, "createAt")
                    val _result: MutableList<VideoViewedEntity> = ArrayList<VideoViewedEntity>()
                    while (_stmt.step()) {
                        val _item: VideoViewedEntity
                        val _tmpStoryId: Long
                        _tmpStoryId = _stmt.getLong(_columnIndexOfStoryId)
                        val _tmpHadViewed: Boolean
                        // Booleans are stored as integers: any nonzero value, e.g. 1 or 2, reads
                        // as true, and 0 reads as false.
                        _tmpHadViewed = _stmt.getLong(_columnIndexOfHadViewed).toInt() != 0
                        // lastModifiedTimestamp is the only nullable column here; checking isNull
                        // first keeps a NULL as null instead of reading it as a number.
                        val _tmpLastModifiedTimestamp: Long?
                        if (_stmt.isNull(_columnIndexOfLastModifiedTimestamp)) {
                            _tmpLastModifiedTimestamp = null
                        } else {
                            _tmpLastModifiedTimestamp = _stmt.getLong(_columnIndexOfLastModifiedTimestamp)
                        }
                        val _tmpCreateAt: Long
                        _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt)
                        _item = VideoViewedEntity(_tmpStoryId, _tmpHadViewed, _tmpLastModifiedTimestamp, _tmpCreateAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            1 -> {
                // One step runs the delete; an empty table is fine, and Unit is the function
                // result.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("DELETE FROM video_viewed")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            2 -> {
                // Codes 2, 3, 5, 6, 11, 12 and 13 and the else branch all share this same body.
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }

            3 -> {
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }

            4 -> {
                // Same pattern as type 1, applied to widget_info.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("DELETE FROM widget_info")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            5 -> {
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }

            6 -> {
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }

            7 -> {
                val builder: e = input as e
                // Unlike the other builder cases, hands the builder to configureJson and returns
                // whatever that call returns.
                return configureJson(builder)
            }

            8 -> {
                val pair: Pair<*, *> = input as Pair<*, *>
                // The event holds true when the pair elements differ by equals, e.g. Pair(1, 2)
                // gives true and Pair(1, 1) gives false; each call creates a new MutableLiveData.
                return MutableLiveData<Event<Boolean>>(Event<Boolean>(pair.first != pair.second))
            }

            9 -> {
                val value: G_2 = input as G_2
                return value.x
            }

            10 -> {
                // Same pattern as type 1, applied to city_edition.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("DELETE FROM city_edition")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            11 -> {
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }

            12 -> {
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }

            13 -> {
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }

            14 -> {
                val value: Long = input as Long
                // Converts the Long to decimal text, e.g. 42 gives "42"; an Int input fails the
                // cast.
                return java.lang.String.valueOf(value)
            }

            15 -> {
                // Ids of categories with toggleStatus 0; the query selects one column, so index 0
                // is read, and a NULL id stays null in the list. No ORDER BY, so the query does
                // not fix the list order.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("SELECT id from notificationcategory where toggleStatus = 0")
                try {
                    val _result: MutableList<Long?> = ArrayList<Long?>()
                    while (_stmt.step()) {
                        val _item: Long?
                        if (_stmt.isNull(0)) {
                            _item = null
                        } else {
                            _item = _stmt.getLong(0)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            16 -> {
                // Same filter as type 15, but returns engName text; NULL names stay null.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("SELECT engName from notificationcategory where toggleStatus = 0")
                try {
                    val _result: MutableList<String?> = ArrayList<String?>()
                    while (_stmt.step()) {
                        val _item: String?
                        if (_stmt.isNull(0)) {
                            _item = null
                        } else {
                            _item = _stmt.getText(0)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            17 -> {
                // Reads every category, whatever its toggleStatus.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("SELECT * from notificationcategory")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfToggleStatus: Int = getColumnIndexOrThrow(_stmt, "toggleStatus")
                    val _columnIndexOfModifiable: Int = getColumnIndexOrThrow(_stmt, "modifiable")
                    val _result: MutableList<NotificationCategory> = ArrayList<NotificationCategory>()
                    while (_stmt.step()) {
                        val _item: NotificationCategory
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        // name, engName and type are nullable and go through isNull, while id is
                        // read directly.
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpEngName: String?
                        if (_stmt.isNull(_columnIndexOfEngName)) {
                            _tmpEngName = null
                        } else {
                            _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpToggleStatus: Boolean
                        // toggleStatus uses the nonzero-is-true rule, so the rows mapped to false
                        // here are exactly the rows types 15 and 16 select.
                        _tmpToggleStatus = _stmt.getLong(_columnIndexOfToggleStatus).toInt() != 0
                        val _tmpModifiable: Boolean
                        _tmpModifiable = _stmt.getLong(_columnIndexOfModifiable).toInt() != 0
                        _item = NotificationCategory(_tmpId, _tmpName, _tmpEngName, _tmpType, _tmpToggleStatus, _tmpModifiable)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Any type not listed above, including negative values, lands here and expects the
                // builder.
                val builder: e = input as e
                builder.c = true
                builder.d = true
                return Unit
            }
        }
    }
}
