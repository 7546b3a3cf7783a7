/*
 * Runs one of a fixed set of single-statement operations, chosen by an integer kind, against the
 * SQLite connection passed in as the only argument. The operations delete whole tables, clear
 * selection flags, count selected rows, and read rows into lists of ids, names or entity objects.
 * One kind takes a JsonBuilder instead and sets two of its properties to true. Each database
 * branch prepares its own statement, steps it, maps each row by column position and closes the
 * statement in a finally block, so the only state kept between calls is the kind fixed at
 * construction. The result type depends on the kind (Unit, a List or a nullable Int), so callers
 * must pass the argument type that kind expects and cast the returned Any? themselves.
 */
package app.bookmark.paging

import kotlinx.serialization.json.JsonBuilder as e
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.city.data.LocalizedName
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity

/**
 * Implements Function1, so one instance can be passed anywhere a one-argument function is
 * expected; kind chooses the branch in invoke and never changes after construction. Values 0
 * through 28 each select a listed branch, and any other value, negative ones included, runs the
 * rajya_data count at the end.
 */
class `CacheQuery`(
  val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * Casts p1 to the type the chosen branch needs, so passing a JsonBuilder to a database kind, or
   * a connection to kind 7, throws a ClassCastException before any statement is prepared.
   * Exceptions from prepare, step or the column lookups reach the caller after the finally block
   * has closed the statement.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> run {
          // Removes every row of bookmark_feed; the statement has no WHERE clause and no
          // parameters.
          val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM bookmark_feed")
          try {
            // A single step() runs the DELETE to completion; it returns no row, so its Boolean
            // result is ignored.
            _stmt.step()
            // Unit becomes the value of this branch, so the caller gets Unit and not a count of
            // deleted rows.
            Unit
          } finally {
            // Closing in finally releases the prepared statement even when step() throws, so a
            // failing delete does not leave it open on the connection.
            _stmt.close()
          }
        }
      1 -> run {
          // Clears app_open_bottom_sheet the same way as kind 0: one step, a Unit result, and the
          // statement closed in finally.
          val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM app_open_bottom_sheet")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      2 -> run {
          // Reads the id of each category preference row whose selected is exactly 1; a row
          // storing 2 is left out, unlike the bare WHERE selected used on the city and rajya
          // tables.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT id FROM categories_preference WHERE selected=1")
          try {
            // buildList collects rows until step() returns false; with no matching rows the result
            // is an empty list, never null.
            buildList<Long?> {
              while (_stmt.step()) {
                // The element type is Long?, so a NULL id appears as a null entry instead of the 0
                // a bare getLong would give.
                val _tmp: Long? = if (_stmt.isNull(0)) null else _stmt.getLong(0)
                add(_tmp)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      3 -> run {
          // Runs the same query and mapping as kind 2, giving the selected category ids in the
          // order SQLite returns them.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT id FROM categories_preference WHERE selected=1")
          try {
            buildList<Long?> {
              while (_stmt.step()) {
                val _tmp: Long? = if (_stmt.isNull(0)) null else _stmt.getLong(0)
                add(_tmp)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      4 -> run {
          // Sorts selected rows ahead of unselected ones, then by rowIndex ascending within each
          // group: rows (selected 0, rowIndex 1), (1, 5) and (1, 2) come back as (1, 2), (1, 5),
          // (0, 1).
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM categories_preference ORDER BY selected  DESC , rowIndex")
          try {
            buildList<CysaTraDataEntity> {
              // Column positions are looked up by name once, before the loop, because SELECT *
              // fixes no column order; a missing column throws here before any row is read.
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfDispName: Int = getColumnIndexOrThrow(_stmt, "dispName")
              val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
              val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
              val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "rowIndex")
              while (_stmt.step()) {
                val _item: CysaTraDataEntity
                val _tmpId: Long
                // id is read with getLong and no NULL check, so the entity always receives a
                // non-null Long.
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDispName: String?
                if (_stmt.isNull(_columnIndexOfDispName)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(_columnIndexOfDispName)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(_columnIndexOfEngName)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                }
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                  _tmpImageUrl = null
                } else {
                  _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpSelected: Boolean
                val _tmp: Int
                // selected becomes a Boolean by comparing it with zero: 1 gives true, 0 gives
                // false, and any other nonzero value also gives true. toInt keeps only the low 32
                // bits of the stored Long.
                _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp != 0
                // The constructor takes id, dispName, engName, imageUrl and selected in that
                // order; the rowIndex column is not one of its arguments.
                _item = CysaTraDataEntity(_tmpId,_tmpDispName,_tmpEngName,_tmpImageUrl,_tmpSelected)
                // rowId is filled from the rowIndex column after construction, so the entity
                // carries its stored position even though the constructor does not take it.
                _item.rowId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      5 -> run {
          // Returns the English names of selected categories and keeps NULL names as null entries;
          // the list can hold the same name twice when two selected rows share an engName.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT engName FROM categories_preference WHERE selected=1")
          try {
            buildList<String?> {
              while (_stmt.step()) {
                val _tmp: String?
                if (_stmt.isNull(0)) {
                  _tmp = null
                } else {
                  _tmp = _stmt.getText(0)
                }
                add(_tmp)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      6 -> run {
          // Deletes all category preference rows, selected or not, so kinds 2 to 5 return empty
          // lists until rows are inserted again.
          val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM categories_preference")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      7 -> run {
          // Configures the Json builder received as the lambda's receiver
          val _builder = p1 as e
          _builder.c = true
          _builder.d = true
          // Returns Unit; this branch reads no database and changes nothing but the builder passed
          // in.
          Unit
        }
      8 -> run {
          // distinct(id) is a parenthesised column after DISTINCT, so each selected id appears
          // once; WHERE selected matches any nonzero value, so a row storing 2 also counts as
          // selected.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT distinct(id) FROM city_data_v2 WHERE selected")
          try {
            buildList<Long?> {
              while (_stmt.step()) {
                val _tmp: Long? = if (_stmt.isNull(0)) null else _stmt.getLong(0)
                add(_tmp)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      9 -> run {
          // UNION merges selected rajya_data and city_data_v2 rows into one set of (displayName,
          // nameEn, locationId) and drops exact duplicates. The LEFT JOIN keeps locations that
          // have no rajya_city_order row, whose orderIndex is then NULL, and SQLite sorts NULL
          // first in ascending order, so those locations come before ordered ones. A location
          // matched by two order rows appears twice.
          val _stmt = (p1 as SQLiteConnection).prepare(
              "   SELECT union_data.displayName, union_data.nameEn, union_data.locationId, rajya_city_order.autoId as orderIndex From (    SELECT  rajya_data.dispName as displayName, rajya_data.engName  as nameEn ,rajya_data.id as locationId FROM rajya_data  WHERE selected        UNION    SELECT  city_data_v2.dispName as displayName, city_data_v2.engName  as nameEn ,city_data_v2.id as locationId FROM city_data_v2 WHERE selected  ) as union_data LEFT JOIN rajya_city_order ON locationId = rajya_city_order.id order by rajya_city_order.autoId "
          )
          try {
            buildList<LocalizedName> {
              // Columns are read by position, 0 to 3, following the order of the select list
              // instead of being looked up by name.
              while (_stmt.step()) {
                val _item: LocalizedName
                val _tmpDisplayName: String?
                if (_stmt.isNull(0)) {
                  _tmpDisplayName = null
                } else {
                  _tmpDisplayName = _stmt.getText(0)
                }
                val _tmpNameEn: String?
                if (_stmt.isNull(1)) {
                  _tmpNameEn = null
                } else {
                  _tmpNameEn = _stmt.getText(1)
                }
                val _tmpLocationId: Long
                _tmpLocationId = _stmt.getLong(2)
                val _tmpOrderIndex: Long
                _tmpOrderIndex = _stmt.getLong(3)
                // Arguments go in the order id, English name, display name, which reverses the
                // column positions 2, 1, 0 they were read from; orderIndex is not passed, so the
                // ORDER BY survives only as each entry's position in the list.
                _item = LocalizedName(_tmpLocationId,_tmpNameEn,_tmpDisplayName)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      10 -> run {
          // Clears both selected and localSelect on every city row, whereas kind 17 clears only
          // selected and leaves localSelect as it was.
          val _stmt = (p1 as SQLiteConnection).prepare("UPDATE city_data_v2 SET selected=0, localSelect=0")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      11 -> run {
          // count(*) always yields exactly one row, so step() returns true even on an empty table
          // and the result is 0; for example, three rows with localSelect 1 and one with 0 give 3.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT count(*) FROM city_data_v2 WHERE localSelect")
          try {
            if (_stmt.step()) {
              val _result: Int?
              if (_stmt.isNull(0)) {
                _result = null
              } else {
                // The count comes back as a Long and is narrowed to Int before being returned as
                // an Int?.
                _result = _stmt.getLong(0).toInt()
              }
              _result
            } else {
              null
            }
          } finally {
            _stmt.close()
          }
        }
      12 -> run {
          // Returns the English name of each selected city without removing duplicates, unlike the
          // distinct id query of kind 8.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT engName FROM city_data_v2 WHERE selected")
          try {
            buildList<String?> {
              while (_stmt.step()) {
                val _tmp: String?
                if (_stmt.isNull(0)) {
                  _tmp = null
                } else {
                  _tmp = _stmt.getText(0)
                }
                add(_tmp)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      13 -> run {
          // Removes all city_data_v2 rows, so the city reads of kinds 8, 12, 14, 19 and 20 return
          // empty lists, and the counts of kinds 11 and 15 return 0 afterwards.
          val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM city_data_v2")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      14 -> run {
          // Matches only rows where selected is exactly 1, while the count in kind 15 uses a bare
          // WHERE selected; with one row storing 2 and one storing 1, this list has one entry and
          // that count is 2.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM city_data_v2 WHERE selected = 1")
          try {
            buildList<CityDataEntity> {
              // The index lookups run once per call before stepping, and the autoId index is kept
              // for filling the entity's autoId after construction.
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfDispName: Int = getColumnIndexOrThrow(_stmt, "dispName")
              val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
              val _columnIndexOfSection: Int = getColumnIndexOrThrow(_stmt, "section")
              val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
              val _columnIndexOfLocalSelect: Int = getColumnIndexOrThrow(_stmt, "localSelect")
              val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
              val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "stateName")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "autoId")
              while (_stmt.step()) {
                val _item: CityDataEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDispName: String?
                if (_stmt.isNull(_columnIndexOfDispName)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(_columnIndexOfDispName)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(_columnIndexOfEngName)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                }
                val _tmpSection: Int
                // section is stored as an integer and narrowed to Int with no NULL check.
                _tmpSection = _stmt.getLong(_columnIndexOfSection).toInt()
                val _tmpSelected: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp != 0
                val _tmpLocalSelect: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfLocalSelect).toInt()
                _tmpLocalSelect = _tmp_1 != 0
                // stateId is nullable in the entity, so a NULL column stays null instead of
                // becoming 0.
                val _tmpStateId: Long?
                if (_stmt.isNull(_columnIndexOfStateId)) {
                  _tmpStateId = null
                } else {
                  _tmpStateId = _stmt.getLong(_columnIndexOfStateId)
                }
                val _tmpStateName: String?
                if (_stmt.isNull(_columnIndexOfStateName)) {
                  _tmpStateName = null
                } else {
                  _tmpStateName = _stmt.getText(_columnIndexOfStateName)
                }
                // Constructor order is id, dispName, engName, section, selected, localSelect,
                // stateId, stateName; autoId is set separately on the next line.
                _item = CityDataEntity(_tmpId,_tmpDispName,_tmpEngName,_tmpSection,_tmpSelected,_tmpLocalSelect,_tmpStateId,_tmpStateName)
                _item.autoId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      15 -> run {
          // Counts every city row whose selected is nonzero; because count(*) returns one row, the
          // value on an empty table is 0, not null.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT count(*) FROM city_data_v2 WHERE selected")
          try {
            if (_stmt.step()) {
              val _result: Int?
              if (_stmt.isNull(0)) {
                _result = null
              } else {
                _result = _stmt.getLong(0).toInt()
              }
              _result
            } else {
              null
            }
          } finally {
            _stmt.close()
          }
        }
      16 -> run {
          // Lists the English names of selected rajya_data rows and keeps NULL names as null
          // entries.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT engName FROM rajya_data WHERE selected")
          try {
            buildList<String?> {
              while (_stmt.step()) {
                val _tmp: String?
                if (_stmt.isNull(0)) {
                  _tmp = null
                } else {
                  _tmp = _stmt.getText(0)
                }
                add(_tmp)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      17 -> run {
          // Resets selected on all city rows but leaves localSelect untouched, so kind 20 still
          // finds the locally selected rows afterwards.
          val _stmt = (p1 as SQLiteConnection).prepare("UPDATE city_data_v2 SET selected= 0")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      18 -> run {
          // UNION combines selected rajya_data rows and selected city_data_v2 rows into one
          // CityDataEntity list. Rajya rows are given 0 as stateId and NULL as stateName, so both
          // halves have the same nine columns, and rows identical in all nine columns appear only
          // once.
          val _stmt = (p1 as SQLiteConnection).prepare(
              "SELECT rajya_data.autoId as autoId, rajya_data.id as id, rajya_data.dispName as dispName, rajya_data.engName as engName, rajya_data.section as section, rajya_data.selected as selected, rajya_data.localSelect as localSelect, 0 as stateId, NULL as stateName FROM rajya_data WHERE selected  UNION  SELECT city_data_v2.autoId as autoId, city_data_v2.id as id, city_data_v2.dispName as dispName, city_data_v2.engName as engName, city_data_v2.section as section, city_data_v2.selected as selected, city_data_v2.localSelect as localSelect, city_data_v2.stateId as stateId, city_data_v2.stateName as stateName FROM city_data_v2 WHERE selected "
          )
          try {
            // No lookup by name happens here: the select list fixes positions 0 autoId, 1 id, 2
            // dispName, 3 engName, 4 section, 5 selected, 6 localSelect, 7 stateId, 8 stateName,
            // so reordering the aliases means changing these indexes.
            buildList<CityDataEntity> {
              while (_stmt.step()) {
                val _item: CityDataEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(1)
                val _tmpDispName: String?
                if (_stmt.isNull(2)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(2)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(3)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(3)
                }
                val _tmpSection: Int
                _tmpSection = _stmt.getLong(4).toInt()
                val _tmpSelected: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(5).toInt()
                _tmpSelected = _tmp != 0
                val _tmpLocalSelect: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(6).toInt()
                _tmpLocalSelect = _tmp_1 != 0
                val _tmpStateId: Long?
                if (_stmt.isNull(7)) {
                  _tmpStateId = null
                } else {
                  // For a rajya row the literal 0 is not NULL, so stateId becomes 0 and not null,
                  // while a city row with a NULL stateId gives null.
                  _tmpStateId = _stmt.getLong(7)
                }
                val _tmpStateName: String?
                if (_stmt.isNull(8)) {
                  _tmpStateName = null
                } else {
                  // stateName is NULL for every rajya row, so those entities get a null stateName.
                  _tmpStateName = _stmt.getText(8)
                }
                _item = CityDataEntity(_tmpId,_tmpDispName,_tmpEngName,_tmpSection,_tmpSelected,_tmpLocalSelect,_tmpStateId,_tmpStateName)
                // autoId comes from position 0 and is set after construction, as in the branches
                // that look columns up by name.
                _item.autoId = _stmt.getLong(0)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      19 -> run {
          // Reads every city row, selected or not, with the same column mapping as kind 14.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM city_data_v2")
          try {
            buildList<CityDataEntity> {
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfDispName: Int = getColumnIndexOrThrow(_stmt, "dispName")
              val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
              val _columnIndexOfSection: Int = getColumnIndexOrThrow(_stmt, "section")
              val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
              val _columnIndexOfLocalSelect: Int = getColumnIndexOrThrow(_stmt, "localSelect")
              val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
              val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "stateName")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "autoId")
              while (_stmt.step()) {
                val _item: CityDataEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDispName: String?
                if (_stmt.isNull(_columnIndexOfDispName)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(_columnIndexOfDispName)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(_columnIndexOfEngName)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                }
                val _tmpSection: Int
                _tmpSection = _stmt.getLong(_columnIndexOfSection).toInt()
                val _tmpSelected: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp != 0
                val _tmpLocalSelect: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfLocalSelect).toInt()
                _tmpLocalSelect = _tmp_1 != 0
                val _tmpStateId: Long?
                if (_stmt.isNull(_columnIndexOfStateId)) {
                  _tmpStateId = null
                } else {
                  _tmpStateId = _stmt.getLong(_columnIndexOfStateId)
                }
                val _tmpStateName: String?
                if (_stmt.isNull(_columnIndexOfStateName)) {
                  _tmpStateName = null
                } else {
                  _tmpStateName = _stmt.getText(_columnIndexOfStateName)
                }
                _item = CityDataEntity(_tmpId,_tmpDispName,_tmpEngName,_tmpSection,_tmpSelected,_tmpLocalSelect,_tmpStateId,_tmpStateName)
                _item.autoId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      20 -> run {
          // Matches only localSelect equal to 1: rows reset by kind 10 no longer match, while kind
          // 17 leaves them in.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM city_data_v2 WHERE localSelect = 1")
          try {
            buildList<CityDataEntity> {
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfDispName: Int = getColumnIndexOrThrow(_stmt, "dispName")
              val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
              val _columnIndexOfSection: Int = getColumnIndexOrThrow(_stmt, "section")
              val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
              val _columnIndexOfLocalSelect: Int = getColumnIndexOrThrow(_stmt, "localSelect")
              val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
              val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "stateName")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "autoId")
              while (_stmt.step()) {
                val _item: CityDataEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDispName: String?
                if (_stmt.isNull(_columnIndexOfDispName)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(_columnIndexOfDispName)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(_columnIndexOfEngName)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                }
                val _tmpSection: Int
                _tmpSection = _stmt.getLong(_columnIndexOfSection).toInt()
                val _tmpSelected: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp != 0
                val _tmpLocalSelect: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfLocalSelect).toInt()
                _tmpLocalSelect = _tmp_1 != 0
                val _tmpStateId: Long?
                if (_stmt.isNull(_columnIndexOfStateId)) {
                  _tmpStateId = null
                } else {
                  _tmpStateId = _stmt.getLong(_columnIndexOfStateId)
                }
                val _tmpStateName: String?
                if (_stmt.isNull(_columnIndexOfStateName)) {
                  _tmpStateName = null
                } else {
                  _tmpStateName = _stmt.getText(_columnIndexOfStateName)
                }
                _item = CityDataEntity(_tmpId,_tmpDispName,_tmpEngName,_tmpSection,_tmpSelected,_tmpLocalSelect,_tmpStateId,_tmpStateName)
                _item.autoId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      21 -> run {
          // Reads all city_suggestion rows; this entity has no localSelect or state fields.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM city_suggestion")
          try {
            buildList<CitySuggestionEntity> {
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfDispName: Int = getColumnIndexOrThrow(_stmt, "dispName")
              val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
              val _columnIndexOfSection: Int = getColumnIndexOrThrow(_stmt, "section")
              val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "autoId")
              while (_stmt.step()) {
                val _item: CitySuggestionEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDispName: String?
                if (_stmt.isNull(_columnIndexOfDispName)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(_columnIndexOfDispName)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(_columnIndexOfEngName)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                }
                val _tmpSection: Int
                _tmpSection = _stmt.getLong(_columnIndexOfSection).toInt()
                val _tmpSelected: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp != 0
                // CitySuggestionEntity takes section first, then id, dispName, engName and
                // selected, which is a different order from CityDataEntity; the autoId column is
                // stored into rowId.
                _item = CitySuggestionEntity(_tmpSection,_tmpId,_tmpDispName,_tmpEngName,_tmpSelected)
                _item.rowId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      22 -> run {
          // Empties city_suggestion, so kind 21 returns an empty list afterwards.
          val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM city_suggestion")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      23 -> run {
          // Reads rajya_city_order, the table kind 9 joins on to order its locations.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * from rajya_city_order")
          try {
            buildList<RajyaCityOrderEntity> {
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfSection: Int = getColumnIndexOrThrow(_stmt, "section")
              val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "autoId")
              while (_stmt.step()) {
                val _item: RajyaCityOrderEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSection: Int
                _tmpSection = _stmt.getLong(_columnIndexOfSection).toInt()
                val _tmpDisplayName: String?
                if (_stmt.isNull(_columnIndexOfDisplayName)) {
                  _tmpDisplayName = null
                } else {
                  _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                }
                // The constructor takes section, id and displayName in that order, and autoId goes
                // into rowId after construction.
                _item = RajyaCityOrderEntity(_tmpSection,_tmpId,_tmpDisplayName)
                _item.rowId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      24 -> run {
          // After the order rows are deleted, kind 9 still returns its locations, but the LEFT
          // JOIN gives each one a NULL orderIndex.
          val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM rajya_city_order")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      25 -> run {
          // Reads every rajya_data row, including iconUrl and cityCount, which CityDataEntity does
          // not carry.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM rajya_data")
          try {
            buildList<RajyaDataEntity> {
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfDispName: Int = getColumnIndexOrThrow(_stmt, "dispName")
              val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
              val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
              val _columnIndexOfSection: Int = getColumnIndexOrThrow(_stmt, "section")
              val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
              val _columnIndexOfLocalSelect: Int = getColumnIndexOrThrow(_stmt, "localSelect")
              val _columnIndexOfCityCount: Int = getColumnIndexOrThrow(_stmt, "cityCount")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "autoId")
              while (_stmt.step()) {
                val _item: RajyaDataEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDispName: String?
                if (_stmt.isNull(_columnIndexOfDispName)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(_columnIndexOfDispName)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(_columnIndexOfEngName)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                }
                val _tmpIconUrl: String?
                if (_stmt.isNull(_columnIndexOfIconUrl)) {
                  _tmpIconUrl = null
                } else {
                  _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                }
                val _tmpSection: Int
                _tmpSection = _stmt.getLong(_columnIndexOfSection).toInt()
                val _tmpSelected: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp != 0
                val _tmpLocalSelect: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfLocalSelect).toInt()
                _tmpLocalSelect = _tmp_1 != 0
                val _tmpCityCount: Int
                // cityCount is narrowed to Int with no NULL check.
                _tmpCityCount = _stmt.getLong(_columnIndexOfCityCount).toInt()
                // Constructor order is id, dispName, engName, iconUrl, section, selected,
                // localSelect, cityCount; autoId is set afterwards.
                _item = RajyaDataEntity(_tmpId,_tmpDispName,_tmpEngName,_tmpIconUrl,_tmpSection,_tmpSelected,_tmpLocalSelect,_tmpCityCount)
                _item.autoId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      26 -> run {
          // Removes all rajya_data rows. Afterwards kinds 16, 25, 27 and 28 return empty lists and
          // the count at the end returns 0, while kinds 9 and 18 return only city rows.
          val _stmt = (p1 as SQLiteConnection).prepare("DELETE FROM rajya_data")
          try {
            _stmt.step()
            Unit
          } finally {
            _stmt.close()
          }
        }
      27 -> run {
          // A row is returned when either flag equals 1: a row with selected 0 and localSelect 1
          // is included, and a row with both set to 1 appears once.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM rajya_data WHERE localSelect = 1 OR selected = 1")
          try {
            buildList<RajyaDataEntity> {
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfDispName: Int = getColumnIndexOrThrow(_stmt, "dispName")
              val _columnIndexOfEngName: Int = getColumnIndexOrThrow(_stmt, "engName")
              val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
              val _columnIndexOfSection: Int = getColumnIndexOrThrow(_stmt, "section")
              val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
              val _columnIndexOfLocalSelect: Int = getColumnIndexOrThrow(_stmt, "localSelect")
              val _columnIndexOfCityCount: Int = getColumnIndexOrThrow(_stmt, "cityCount")
              val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "autoId")
              while (_stmt.step()) {
                val _item: RajyaDataEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDispName: String?
                if (_stmt.isNull(_columnIndexOfDispName)) {
                  _tmpDispName = null
                } else {
                  _tmpDispName = _stmt.getText(_columnIndexOfDispName)
                }
                val _tmpEngName: String?
                if (_stmt.isNull(_columnIndexOfEngName)) {
                  _tmpEngName = null
                } else {
                  _tmpEngName = _stmt.getText(_columnIndexOfEngName)
                }
                val _tmpIconUrl: String?
                if (_stmt.isNull(_columnIndexOfIconUrl)) {
                  _tmpIconUrl = null
                } else {
                  _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                }
                val _tmpSection: Int
                _tmpSection = _stmt.getLong(_columnIndexOfSection).toInt()
                val _tmpSelected: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp != 0
                val _tmpLocalSelect: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfLocalSelect).toInt()
                _tmpLocalSelect = _tmp_1 != 0
                val _tmpCityCount: Int
                _tmpCityCount = _stmt.getLong(_columnIndexOfCityCount).toInt()
                _item = RajyaDataEntity(_tmpId,_tmpDispName,_tmpEngName,_tmpIconUrl,_tmpSection,_tmpSelected,_tmpLocalSelect,_tmpCityCount)
                _item.autoId = _stmt.getLong(_columnIndexOfRowId)
                add(_item)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      28 -> run {
          // Each selected rajya id appears once, and because the element type is Long?, a NULL id
          // would be a null entry.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT distinct(id) FROM rajya_data WHERE selected")
          try {
            buildList<Long?> {
              while (_stmt.step()) {
                val _tmp: Long? = if (_stmt.isNull(0)) null else _stmt.getLong(0)
                add(_tmp)
              }
            }
          } finally {
            _stmt.close()
          }
        }
      else -> run {
          // Reached for every kind not matched above, including values above 28 and negative ones.
          // Counts rajya_data rows whose selected is nonzero and returns 0 for an empty table.
          val _stmt = (p1 as SQLiteConnection).prepare("SELECT count(*) FROM rajya_data WHERE selected")
          try {
            if (_stmt.step()) {
              val _result: Int?
              if (_stmt.isNull(0)) {
                _result = null
              } else {
                _result = _stmt.getLong(0).toInt()
              }
              _result
            } else {
              null
            }
          } finally {
            _stmt.close()
          }
        }
    }
}
