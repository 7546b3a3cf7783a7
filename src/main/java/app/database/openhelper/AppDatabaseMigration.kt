/*
 * Applies one fixed step of schema and data changes to the app's SQLite database during a Room
 * migration. The constructor's version number picks the step, and migrate runs only that step's
 * SQL. Most steps create tables and unique indexes, add columns or drop tables. Steps 1 and 12
 * also move or rewrite existing rows. Several steps expect tables created or altered by earlier
 * steps, so the instances have to run in ascending order.
 */
package app.database.openhelper

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.json.JSONException
import org.json.JSONObject
import feed.FeedItemType
import logging.LoggerHolder as AppLog
import tracking.TrackingUtils

/**
 * startVersion and endVersion go to Room's Migration, which uses them to decide when to run this
 * instance. version alone chooses the SQL block, so the two do not have to match.
 */
class AppDatabaseMigration (startVersion: Int, endVersion: Int, val version: Int) : Migration(startVersion, endVersion) {
    /**
     * Runs only the block for version, with no fallthrough between branches. A statement outside a
     * try block that throws, such as an ALTER on a missing table, propagates out of migrate. Only
     * steps 1 and 12 catch their errors and log them through TrackingUtils.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        when(version) {
            // Creates the bottom sheet tables. The id column is declared UNIQUE and also gets its
            // own named unique index.
            0 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS app_open_bottom_sheet ( autoId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL UNIQUE, type TEXT NOT NULL, data TEXT NOT NULL, appSession INTEGER DEFAULT NULL, startTime INTEGER DEFAULT NULL, expiry INTEGER DEFAULT NULL, minAppVersion INTEGER NOT NULL, maxAppVersion INTEGER NOT NULL )")
                database.execSQL("CREATE TABLE IF NOT EXISTS bottom_sheet_state ( id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL )")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_app_open_bottom_sheet on app_open_bottom_sheet (id)")
            }
            // Splits city_data into rajya_data (section 1) and city_data_v2 (section 2). It also
            // creates the empty rajya_city_order table.
            1 -> {
                // need to create new tables + copy data from old city_data table before delete.
                database.execSQL("CREATE TABLE IF NOT EXISTS `city_data_v2` ( `autoId` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL UNIQUE, `dispName` TEXT NOT NULL, `engName` TEXT NOT NULL, `section` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `localSelect` INTEGER NOT NULL, `stateId` INTEGER DEFAULT 0, `stateName` TEXT DEFAULT NULL)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_city_data_v2 on city_data_v2 (id)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `rajya_data` ( `autoId` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL UNIQUE, `dispName` TEXT NOT NULL, `engName` TEXT NOT NULL, `iconUrl` TEXT DEFAULT NULL, `section` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `localSelect` INTEGER NOT NULL )")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_rajya_data on rajya_data (id)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `rajya_city_order` ( `autoId` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL UNIQUE, `section` INTEGER NOT NULL, `displayName` TEXT NOT NULL )")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_rajya_city_order on rajya_city_order (id)")
                // The three CREATE statements run before this try, so the new tables exist even if
                // the copy fails. DROP comes after both copies, so a failed copy leaves city_data
                // in place and the error is only logged.
                try {
                    // Copy related data into new tables
                    database.execSQL("INSERT OR REPLACE INTO rajya_data(id, dispName, engName, section, selected, localSelect) SELECT id, dispName, engName, section, selected, selected FROM city_data WHERE section = 1 AND selected = 1")
                    // Copies selected section 2 rows, which keep their stateId and stateName. For
                    // example, a row with id 7, section 2 and selected 1 becomes a city_data_v2
                    // row with localSelect 1.
                    database.execSQL("INSERT OR REPLACE INTO city_data_v2(id, dispName, engName, section, selected, localSelect, stateId, stateName) SELECT id, dispName, engName, section, selected, selected, stateId, stateName FROM city_data WHERE section = 2 AND selected = 1")
                    // Delete old table
                    database.execSQL("DROP TABLE city_data")
                } catch (e: Exception) {
                    TrackingUtils.logException("app_core_db_exception", "high", "INSERT OR REPLACE $e.message", e)
                }
            }
            // The column is NOT NULL with DEFAULT 0, so every existing rajya_data row gets
            // cityCount 0.
            2 -> {
                // add city count column
                database.execSQL("ALTER TABLE rajya_data ADD COLUMN 'cityCount' INTEGER DEFAULT 0 NOT NULL")
            }
            // Creates the feed, read-story, meta-info, bookmark-count and next-article tables.
            // news_feed is unique on the pair (id, screenCatId), so one item id can appear once
            // per screen category.
            3 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS news_feed_read_story (     storyId INTEGER NOT NULL UNIQUE PRIMARY KEY,    hadRead INTEGER NOT NULL,     lastModifiedTimestamp INTEGER,     createAt INTEGER NOT NULL);")
                database.execSQL("CREATE TABLE IF NOT EXISTS news_feed (     autoId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId INTEGER,     id INTEGER NOT NULL ,     screenCatId INTEGER NOT NULL ,     type TEXT NOT NULL ,     templateID TEXT,     data TEXT NOT NULL ,     minAppVersion INTEGER NOT NULL ,     shuffle INTEGER NOT NULL ,     rank INTEGER NOT NULL ,     modifiedTimestamp INTEGER ,     sectionId TEXT ,     sectionCatId TEXT ,     sectionCatName TEXT ,     sectionCatListingUrl TEXT ,     UNIQUE (id, screenCatId) );")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_news_feed_id_screenCatId ON news_feed (id, screenCatId);")
                database.execSQL("CREATE TABLE IF NOT EXISTS news_feed_meta_info (         autoId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,        id INTEGER NOT NULL,        lastSeenTimestamp INTEGER NOT NULL ,        coolOffTimestamp INTEGER NOT NULL ,        UNIQUE (id));")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_news_feed_meta_info_id ON news_feed_meta_info (id);")
                database.execSQL("CREATE TABLE IF NOT EXISTS activities_counts(         storyId INTEGER NOT NULL PRIMARY KEY,        bookmark INTEGER NOT NULL ,        bookmarkClickTime INTEGER NOT NULL );")

                //Next article feed data
                database.execSQL("CREATE TABLE IF NOT EXISTS next_article_feed_item(         storyId INTEGER PRIMARY KEY NOT NULL,        templateType TEXT,        header TEXT NOT NULL,        shareUri TEXT,        publishTime INTEGER NOT NULL,        modifiedTime INTEGER,        videoPublishedTime INTEGER,        articleLockType TEXT);")
                // ON CONFLICT REPLACE means inserting an existing (screenCatId, nextArticleId)
                // pair deletes the old row and stores the new one, with a new autoincrement id.
                database.execSQL("CREATE TABLE IF NOT EXISTS next_article_feed_info(         id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,        storyId INTEGER NOT NULL,        screenCatId INTEGER NOT NULL,        nextArticleId INTEGER NOT NULL,        nextArticleCategory TEXT ,        isShowLocalCatLink INTEGER NOT NULL,        lastFetchedTimestamp INTEGER NOT NULL,        UNIQUE (screenCatId, nextArticleId) ON CONFLICT REPLACE);")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS NEXT_ART_INDEX ON next_article_feed_info (screenCatId, nextArticleId);")
            }
            // Creates the video feed, detail, viewed, base-story and cursor tables. video_detail
            // is unique on (storyId, baseStoryId), so a story can appear under several base
            // stories.
            4 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS video_feed (     id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId INTEGER NOT NULL,     templateType TEXT,     category TEXT,     author TEXT,     location TEXT,     videoSummary TEXT NOT NULL,     shareUri TEXT,     publishTime INTEGER NOT NULL,     modifiedTime INTEGER,     videoPublishedTime INTEGER,     header TEXT,     rank INTEGER NOT NULL ,     UNIQUE (storyId) );")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_video_feed_storyId ON video_feed (storyId);")

                database.execSQL("CREATE TABLE IF NOT EXISTS video_detail (     id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId INTEGER NOT NULL,     templateType TEXT,     category TEXT,     author TEXT,     location TEXT,     videoSummary TEXT NOT NULL,     shareUri TEXT,     publishTime INTEGER NOT NULL,     modifiedTime INTEGER,     videoPublishedTime INTEGER,     header TEXT,     rank INTEGER NOT NULL ,     baseStoryId INTEGER NOT NULL,     UNIQUE (storyId, baseStoryId) );")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_video_detail_storyId_baseStoryId ON video_detail (storyId, baseStoryId);")

                database.execSQL("CREATE TABLE IF NOT EXISTS video_viewed (     storyId INTEGER NOT NULL UNIQUE PRIMARY KEY,    hadViewed INTEGER NOT NULL,     lastModifiedTimestamp INTEGER,     createAt INTEGER NOT NULL);")
                database.execSQL("CREATE TABLE IF NOT EXISTS video_base_story (     baseStoryId INTEGER NOT NULL UNIQUE PRIMARY KEY);")
                database.execSQL("CREATE TABLE IF NOT EXISTS cursor_info (    feedId INTEGER NOT NULL PRIMARY KEY,    previousCursor TEXT,    nextCursor TEXT,    isEndReached INTEGER NOT NULL,    isStartReached INTEGER NOT NULL);")

                // Empties news_feed without changing its schema. news_feed must already exist, as
                // created by step 3, or this statement throws.
                database.execSQL("DELETE FROM news_feed;")
            }
            // Replaces video_feed with video_feed_2 without copying rows, so cached video feed
            // items are discarded. rank now defaults to 1.
            5 -> {
                database.execSQL("DROP TABLE IF EXISTS video_feed")
                database.execSQL("DROP INDEX IF EXISTS index_video_feed_storyId")

                database.execSQL("CREATE TABLE IF NOT EXISTS video_feed_2 (     id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId INTEGER NOT NULL,     templateType TEXT,     category TEXT,     author TEXT,     location TEXT,     videoSummary TEXT NOT NULL,     shareUri TEXT,     publishTime INTEGER NOT NULL,     modifiedTime INTEGER,     videoPublishedTime INTEGER,     header TEXT,     rank INTEGER default 1 NOT NULL ,     UNIQUE (storyId) );")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_video_feed_2_storyId ON video_feed_2 (storyId);")
            }
            // Creates the widget, sub-category story and sub-category meta tables. The indexes on
            // (widgetId, type) and (catId, type) are not unique, so duplicates are allowed there.
            6 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS series_widget_entity (     autoId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId TEXT NOT NULL,     widgetId TEXT NOT NULL,     type TEXT NOT NULL,     data TEXT NOT NULL);")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_series_widget_entity_widgetId_type ON series_widget_entity (widgetId,type);")
                database.execSQL("CREATE TABLE IF NOT EXISTS sub_cat_story_entity (     autoId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId TEXT NOT NULL,     catId TEXT NOT NULL,     type TEXT NOT NULL,     data TEXT NOT NULL );")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_sub_cat_story_entity_catId_type ON sub_cat_story_entity (catId,type);")
                database.execSQL("CREATE TABLE IF NOT EXISTS sub_category_meta_entity (     categoryId INTEGER NOT NULL UNIQUE PRIMARY KEY,     metadata TEXT);")
            }
            // Replaces video_feed_2 and video_detail with versions keyed by mediaId, without
            // copying rows. publishTime becomes nullable in both new tables.
            7 ->{
                database.execSQL("DROP TABLE IF EXISTS video_feed_2")
                database.execSQL("DROP INDEX IF EXISTS index_video_feed_2_storyId")

                // Unique on (storyId, mediaId), so one story can hold several media rows, one per
                // mediaId.
                database.execSQL("CREATE TABLE IF NOT EXISTS video_feed_3 (     id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId INTEGER NOT NULL,     mediaId TEXT NOT NULL,     templateType TEXT,     category TEXT,     author TEXT,     location TEXT,     videoSummary TEXT NOT NULL,     shareUri TEXT,     publishTime INTEGER,     modifiedTime INTEGER,     videoPublishedTime INTEGER,     header TEXT,     rank INTEGER DEFAULT 1 NOT NULL ,     UNIQUE (storyId, mediaId) );")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_video_feed_3_storyId_mediaId ON video_feed_3 (storyId, mediaId);")

                database.execSQL("DROP TABLE IF EXISTS video_detail")
                database.execSQL("DROP INDEX IF EXISTS index_video_detail_storyId_baseStoryId")

                database.execSQL("CREATE TABLE IF NOT EXISTS video_detail_1 (     id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId INTEGER NOT NULL,     mediaId TEXT NOT NULL,     templateType TEXT,     category TEXT,     author TEXT,     location TEXT,     videoSummary TEXT NOT NULL,     shareUri TEXT,     publishTime INTEGER,     modifiedTime INTEGER,     videoPublishedTime INTEGER,     header TEXT,     rank INTEGER DEFAULT 1 NOT NULL ,     baseStoryId INTEGER NOT NULL,     UNIQUE (storyId, baseStoryId, mediaId) );")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_video_detail_1_storyId_baseStoryId_mediaId ON video_detail_1 (storyId, baseStoryId, mediaId);")
            }
            8 -> {
                database.execSQL("ALTER TABLE next_article_feed_item  ADD COLUMN podcast TEXT")
            }
            // Clears news_feed and creates category_last_visited_time.
            9 -> {
                database.execSQL("DELETE FROM news_feed;")
                database.execSQL("CREATE TABLE IF NOT EXISTS category_last_visited_time (catId INTEGER NOT NULL PRIMARY KEY,lastVisitTime INTEGER NOT NULL,lastFetchSuccessTime INTEGER NOT NULL)")
            }
            10 -> {
                database.execSQL("ALTER TABLE next_article_feed_item  ADD COLUMN blog TEXT")
            }
            11 -> {
                // widgetId is nullable with no default, so every existing news_feed row gets NULL.
                // Step 12 later fills these values in.
                database.execSQL("ALTER TABLE news_feed  ADD COLUMN widgetId INTEGER")
                database.execSQL("CREATE TABLE IF NOT EXISTS auto_refresh_widget_details (" +
                        "autoId  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "refreshWidgetId INTEGER  NOT NULL," +
                        "categoryId INTEGER  NOT NULL," +
                        "lastRefreshTime INTEGER NOT NULL," +
                        "refreshTime INTEGER NOT NULL," +
                        "data TEXT NOT NULL)")

                // The auto-refresh table is unique on the pair (refreshWidgetId, categoryId).
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_auto_refresh_widget_details_refreshWidgetId_categoryId ON auto_refresh_widget_details (refreshWidgetId,categoryId);")
            }
            // Walks news_feed rows of supported types that still have a NULL widgetId. For each
            // one it copies data.widgetMeta.id from the stored JSON into the widgetId column.
            12 -> {
                // Fill widgetId of existing feed items from the widgetMeta in their stored data
                try {
                    // Builds a quoted, comma-separated list from each FeedItemType value.
                    // joinToString's default separator is ", ", so values a and b become 'a', 'b'.
                    // The result goes straight into the IN clause of the query.
                    val supportedFeedItemTypesPlaceholder =
                            FeedItemType.entries.map { it.value }.joinToString { "'$it'" }
                    // The debug line is written only when AppLog.trees is non-empty.
                    val logger = AppLog.tree
                    if (AppLog.trees.size > 0) {
                        logger.log(Log.DEBUG, null, "supportedFeedItemTypesPlaceholder $supportedFeedItemTypesPlaceholder")
                    }
                    // The query reads only the columns needed to find and update each row. The
                    // WHERE clause skips rows whose widgetId is already set.
                    val cursor = database.query("SELECT id,screenCatId,data FROM news_feed WHERE  type IN ($supportedFeedItemTypesPlaceholder) AND widgetId IS NULL")
                    // use closes the cursor when the loop ends or an exception leaves the block.
                    cursor.use { cur ->
                        while (cur.moveToNext()) {
                            // id and screenCatId are both read because news_feed is unique only on
                            // that pair. The update below needs both to target a single row.
                            val id = cur.getLong(cur.getColumnIndex("id"))
                            val screenCatId = cur.getLong(cur.getColumnIndex("screenCatId"))
                            val data = cur.getString(cur.getColumnIndex("data"))
                            val rowLogger = AppLog.tree
                            if (AppLog.trees.size > 0) {
                                rowLogger.log(Log.DEBUG, null, " MIGRATION_22_23 $id ")
                            }
                            // This inner catch handles only JSONException. A bad JSON row is
                            // logged and the loop moves on to the next row. Any other exception
                            // exits the loop and is caught by the outer handler, so the remaining
                            // rows keep a NULL widgetId.
                            try {
                                // The stored value is JSON whose nested data object may hold
                                // widgetMeta. If data or widgetMeta is missing, widgetId stays
                                // null.
                                val dataParsed = JSONObject(data).optJSONObject("data")
                                var widgetId: String? = null
                                dataParsed?.optJSONObject("widgetMeta")?.let {
                                    // optString returns an empty string rather than null when
                                    // widgetMeta has no id.
                                    widgetId = it.optString("id")
                                }
                                val contentValues = ContentValues().apply {
                                    // Putting a null widgetId writes NULL, so such a row keeps its
                                    // current value. Under the column's INTEGER affinity, numeric
                                    // text such as "42" is stored as the integer 42.
                                    this.put("widgetId", widgetId)
                                }
                                // The update matches on the (id, screenCatId) pair, binding both
                                // values as strings. CONFLICT_REPLACE is the conflict algorithm
                                // used if the update breaks a uniqueness constraint.
                                database.update("news_feed", SQLiteDatabase.CONFLICT_REPLACE, contentValues, "id = ? AND screenCatId = ?", arrayOf(id.toString(),screenCatId.toString()))
                            } catch (e: JSONException) {
                                TrackingUtils.logException("app_core_db_exception", "normal", "JSONException for score", e)
                            }
                        }
                    }
                }catch (e: Exception){
                    // This catch also covers a failed query, so this step never throws out of
                    // migrate.
                    TrackingUtils.logException("app_core_db_exception", "high", "INSERT OR REPLACE $e.message", e)
                }
            }
            13 -> {
                // feed_categories must already exist. Existing rows get NULL for attrDisplayName.
                database.execSQL("ALTER TABLE feed_categories ADD COLUMN 'attrDisplayName' TEXT DEFAULT NULL")
            }
            // Replaces the auto-refresh table without copying rows. The new unique index is on
            // refreshWidgetId alone, so each widget can now have only one row across all
            // categories.
            14 -> {
                database.execSQL("DROP TABLE IF EXISTS auto_refresh_widget_details")
                database.execSQL("DROP INDEX IF EXISTS index_auto_refresh_widget_details_refreshWidgetId_categoryId")

                database.execSQL("CREATE TABLE IF NOT EXISTS auto_refresh_widget_details2 (" +
                        "autoId  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "refreshWidgetId INTEGER  NOT NULL," +
                        "categoryId INTEGER  NOT NULL," +
                        "lastRefreshTime INTEGER NOT NULL," +
                        "refreshTime INTEGER NOT NULL," +
                        "data TEXT NOT NULL)")

                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_auto_refresh_widget_details2_refreshWidgetId ON auto_refresh_widget_details2 (refreshWidgetId);")
            }
            // Adds a nullable bpMetaData column to three tables. All three must exist, as created
            // by steps 7 and 3 and altered by step 8.
            15 -> {
                database.execSQL("ALTER TABLE video_feed_3 ADD COLUMN 'bpMetaData' TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE next_article_feed_item ADD COLUMN 'bpMetaData' TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE video_detail_1 ADD COLUMN 'bpMetaData' TEXT DEFAULT NULL")
            }
            // DROP TABLE has no IF EXISTS here, so news_feed must exist or the step throws. Rows
            // are not copied into news_feed_2.
            16 -> {
                database.execSQL("DROP TABLE news_feed")
                database.execSQL("DROP INDEX IF EXISTS index_news_feed_id_screenCatId")

                // The uniqueness key now includes type, so the same id and screenCatId pair can
                // hold one row for each type.
                database.execSQL("CREATE TABLE IF NOT EXISTS news_feed_2 (     autoId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,     storyId INTEGER,     id INTEGER NOT NULL ,     screenCatId INTEGER NOT NULL ,     type TEXT NOT NULL ,     templateID TEXT,     data TEXT NOT NULL ,     minAppVersion INTEGER NOT NULL ,     shuffle INTEGER NOT NULL ,     rank INTEGER NOT NULL ,     modifiedTimestamp INTEGER ,     sectionId TEXT ,     sectionCatId TEXT ,     sectionCatName TEXT ,     sectionCatListingUrl TEXT ,     widgetId INTEGER,     UNIQUE (id, screenCatId, type) );")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_news_feed_2_id_screenCatId_type ON news_feed_2 (id, screenCatId, type);")
            }
            17 -> database.execSQL("ALTER TABLE news_detail  ADD COLUMN relatedArticles TEXT");
            // NOT NULL with default 0 sets lastFetchSuccessTime to 0 in every existing row.
            18 -> database.execSQL("ALTER TABLE category_last_visited_time  ADD COLUMN lastFetchSuccessTime INTEGER default 0 NOT NULL");
            // Each DROP has no IF EXISTS. If any listed table is missing, execSQL throws and the
            // drops after it do not run.
            19 -> { // Drop obsolete tables
                database.execSQL("DROP TABLE news_detail");
                database.execSQL("DROP TABLE category_last_visited_time");
                database.execSQL("DROP TABLE explore_data");
                database.execSQL("DROP TABLE explore_data_fts");
                database.execSQL("DROP TABLE cursor_info");
                database.execSQL("DROP TABLE video_feed");
                database.execSQL("DROP TABLE news_feeds_screen_info");
                database.execSQL("DROP TABLE news_feeds");
            }
            20 -> { // Add categories preference table
                // Each new category row starts with selected 0 unless a value is given.
                database.execSQL("CREATE TABLE IF NOT EXISTS categories_preference (rowIndex INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,id INTEGER NOT NULL UNIQUE,dispName TEXT NOT NULL ,engName TEXT NOT NULL,imageUrl TEXT NOT NULL ,selected INTEGER NOT NULL DEFAULT  0)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_categories_preference on categories_preference (id)")
                // group is an SQL keyword, so the column name is quoted. Every existing
                // feed_categories row gets group 1.
                database.execSQL("ALTER TABLE feed_categories ADD COLUMN 'group' INTEGER DEFAULT 1 NOT NULL")
            }
            21 -> {
                // Creating this unique index fails if city_data already holds duplicate ids.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_city_data on city_data (id)")
            }

            else -> {
                // Runs for any version outside 0 to 21, such as 22 or a negative value.
                database.execSQL("CREATE TABLE IF NOT EXISTS `city_suggestion` (`id` INTEGER NOT NULL, `dispName` TEXT NOT NULL, `engName` TEXT NOT NULL, `section` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // ALTER ADD COLUMN throws if stateId already exists, so this branch cannot run
                // twice on the same database.
                database.execSQL("ALTER TABLE city_data ADD COLUMN 'stateId' INTEGER DEFAULT 0")
                database.execSQL("ALTER TABLE city_data ADD COLUMN 'stateName' TEXT")
            }

        }
    }
}
