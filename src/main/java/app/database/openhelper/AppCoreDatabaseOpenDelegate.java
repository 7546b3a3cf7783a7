/*
 * Defines the on-disk schema of a Room database at version 31 and the hooks Room calls while
 * opening it. Room calls createAllTables on a fresh file and dropAllTables when it discards an old
 * schema. It calls onPreMigrate and onPostMigrate around migrations, onValidateSchema to check the
 * tables, and onOpen once the connection is ready. The same 26 tables appear in three parallel
 * lists: the CREATE statements, the DROP statements and the expected TableInfo blocks. A table
 * left out of the validation list is never checked, one left out of the create list fails
 * validation, and one left out of the drop list survives a destructive reset with its old shape.
 */
package app.database.openhelper;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppCoreDatabaseOpenDelegate extends RoomOpenDelegate {
  // The database instance this delegate serves. It is set once in the constructor and read only by
  // onOpen, which hands it each newly opened connection so its invalidation tracking can start.
  public final AppCoreDatabase_Impl database;

  // Binds the delegate to one database instance and fixes the schema version and the identity
  // hashes that Room compares when it opens an existing file.
  public AppCoreDatabaseOpenDelegate(AppCoreDatabase_Impl database) {
    // 31 is the schema version. The first string is the identity hash of the current schema and is
    // the same literal that createAllTables writes into room_master_table, so the two must change
    // together. The second string is the legacy form of the hash, which Room also accepts when it
    // reads the stored value.
    super(31, "250269c29cf235cfa68d954dc8ae2dda", "892528d100e5d9f7f2fd9775ea094a7b");
    this.database = database;
  }

  // Builds every table and index of version 31 on the given connection, then records the identity
  // hash. Each statement uses IF NOT EXISTS, so a table or index the file already has is skipped
  // without error, and its existing columns and rows stay as they are. A leftover table with a
  // different shape is caught only later, by onValidateSchema. This method opens no transaction of
  // its own, so a failure partway through leaves the earlier tables in place.
  @Override
  public void createAllTables(SQLiteConnection connection) {
    // Key-value table keyed by the text column `key`. The PRIMARY KEY makes each key unique, so a
    // second row with the same key violates the constraint unless the insert that writes it
    // resolves the conflict.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `StringKeyValuePair` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
    // rowIndex is the row's own AUTOINCREMENT key, so SQLite hands out ever-larger values and
    // never reuses one freed by a delete. The category's id is a separate column. `group` is an
    // SQL keyword and is a legal column name here only because every name is quoted with
    // backticks.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `feed_categories` (`id` INTEGER NOT NULL, `nameEn` TEXT NOT NULL, `displayName` TEXT NOT NULL, `imageUrl` TEXT, `tag` TEXT, `meta` TEXT, `parent` TEXT NOT NULL, `group` INTEGER NOT NULL, `rowIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique index on id. Two categories with the same id cannot coexist even though each would
    // get its own rowIndex, so uniqueness by id is enforced here and not by the primary key.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_categories_id` ON `feed_categories` (`id`)");
    // City rows with a surrogate autoId key. stateId and stateName are the only nullable columns,
    // so a city row can be stored without any state values.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `city_data_v2` (`id` INTEGER NOT NULL, `dispName` TEXT NOT NULL, `engName` TEXT NOT NULL, `section` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `localSelect` INTEGER NOT NULL, `stateId` INTEGER, `stateName` TEXT, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Keeps id unique across city rows. The index name has no column suffix, and onValidateSchema
    // expects exactly this name and the unique flag.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_city_data_v2` ON `city_data_v2` (`id`)");
    // Same shape as city_data_v2 without the state columns, plus iconUrl (nullable) and cityCount
    // (required). autoId is the AUTOINCREMENT key.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rajya_data` (`id` INTEGER NOT NULL, `dispName` TEXT NOT NULL, `engName` TEXT NOT NULL, `iconUrl` TEXT, `section` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `localSelect` INTEGER NOT NULL, `cityCount` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on id. The name must match the expected index in onValidateSchema character for
    // character.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rajya_data` ON `rajya_data` (`id`)");
    // Unlike the other city tables, this one gets no unique index on id. The same id can therefore
    // appear in several rows, told apart only by autoId.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `city_suggestion` (`id` INTEGER NOT NULL, `dispName` TEXT NOT NULL, `engName` TEXT NOT NULL, `section` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // imageUrl is NOT NULL here, unlike in feed_categories, so every row needs an image value.
    // rowIndex is the AUTOINCREMENT key.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories_preference` (`id` INTEGER NOT NULL, `dispName` TEXT NOT NULL, `engName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `selected` INTEGER NOT NULL, `rowIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on id, so each preference id is stored once however many rowIndex values have been
    // handed out.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_categories_preference` ON `categories_preference` (`id`)");
    // id is TEXT here, and the row key is the separate autoId. appSession, startTime and expiry
    // are nullable integers, while minAppVersion and maxAppVersion must always be present.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_open_bottom_sheet` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `appSession` INTEGER, `startTime` INTEGER, `expiry` INTEGER, `minAppVersion` INTEGER NOT NULL, `maxAppVersion` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on the text id, so there is one row per id.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_app_open_bottom_sheet` ON `app_open_bottom_sheet` (`id`)");
    // Keyed directly by the text id with no surrogate key, so there is at most one state row per
    // id.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `bottom_sheet_state` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // autoId is the AUTOINCREMENT key, so each insert gets a larger autoId than any row inserted
    // before it. id is kept unique by the index that follows.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rajya_city_order` (`id` INTEGER NOT NULL, `section` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on id.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rajya_city_order` ON `rajya_city_order` (`id`)");
    // Keyed by storyId, so there is one record per story. lastModifiedTimestamp may be null;
    // createAt is required.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `news_feed_read_story` (`storyId` INTEGER NOT NULL, `hadRead` INTEGER NOT NULL, `lastModifiedTimestamp` INTEGER, `createAt` INTEGER NOT NULL, PRIMARY KEY(`storyId`))");
    // feedSourceType defaults to 'CATEGORY' when an insert omits it, and the expected column in
    // onValidateSchema carries the same default. storyId is nullable here although it is required
    // in the other story tables. autoId is the AUTOINCREMENT key.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `news_feed_2` (`storyId` INTEGER, `id` INTEGER NOT NULL, `feedSourceId` INTEGER NOT NULL, `feedSourceType` TEXT NOT NULL DEFAULT 'CATEGORY', `type` TEXT NOT NULL, `templateID` TEXT, `data` TEXT NOT NULL, `minAppVersion` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `modifiedTimestamp` INTEGER, `widgetId` INTEGER, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` TEXT, `sectionCatId` TEXT, `sectionCatName` TEXT, `sectionCatListingUrl` TEXT)");
    // Composite unique index: a row is identified by the four columns together. For example, (id
    // 7, source 3, CATEGORY, type A) and (7, 3, CATEGORY, type B) are both allowed. A second (7,
    // 3, CATEGORY, A) is rejected.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_news_feed_2_id_feedSourceId_feedSourceType_type` ON `news_feed_2` (`id`, `feedSourceId`, `feedSourceType`, `type`)");
    // One row of timing data per id, enforced by the index below. Both timestamps are required;
    // autoId is the key.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `news_feed_meta_info` (`id` INTEGER NOT NULL, `lastSeenTimestamp` INTEGER NOT NULL, `coolOffTimestamp` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on id.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_news_feed_meta_info_id` ON `news_feed_meta_info` (`id`)");
    // Keyed by storyId. bookmark and bookmarkClickTime are both required, so a row always carries
    // both values.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `activities_counts` (`storyId` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `bookmarkClickTime` INTEGER NOT NULL, PRIMARY KEY(`storyId`))");
    // Keyed by storyId. Only header and publishTime are required among the other columns; the rest
    // are nullable text or integers.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `next_article_feed_item` (`storyId` INTEGER NOT NULL, `templateType` TEXT, `header` TEXT NOT NULL, `shareUri` TEXT, `publishTime` INTEGER NOT NULL, `modifiedTime` INTEGER, `videoPublishedTime` INTEGER, `articleLockType` TEXT, `podcast` TEXT, `blog` TEXT, `bpMetaData` TEXT, PRIMARY KEY(`storyId`))");
    // Here id is the AUTOINCREMENT key and storyId is an ordinary required column with no
    // uniqueness of its own.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `next_article_feed_info` (`storyId` INTEGER NOT NULL, `screenCatId` INTEGER NOT NULL, `nextArticleId` INTEGER NOT NULL, `nextArticleCategory` TEXT, `isShowLocalCatLink` INTEGER NOT NULL, `lastFetchedTimestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on the pair (screenCatId, nextArticleId), so a given next article is recorded once
    // per screen category. The name NEXT_ART_INDEX does not follow the index_ pattern of the
    // others and must be kept identical in onValidateSchema.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `NEXT_ART_INDEX` ON `next_article_feed_info` (`screenCatId`, `nextArticleId`)");
    // Required columns are storyId, mediaId, videoSummary, baseStoryId and rank; everything else
    // is nullable. id is the AUTOINCREMENT key.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `video_detail_1` (`storyId` INTEGER NOT NULL, `mediaId` TEXT NOT NULL, `templateType` TEXT, `category` TEXT, `author` TEXT, `location` TEXT, `videoSummary` TEXT NOT NULL, `shareUri` TEXT, `publishTime` INTEGER, `modifiedTime` INTEGER, `videoPublishedTime` INTEGER, `header` TEXT, `baseStoryId` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `bpMetaData` TEXT, `webStoryAction` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on (storyId, baseStoryId, mediaId). The same story and media pair may be stored under
    // several baseStoryId values, one row for each.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_video_detail_1_storyId_baseStoryId_mediaId` ON `video_detail_1` (`storyId`, `baseStoryId`, `mediaId`)");
    // Same columns as video_detail_1 except baseStoryId. id is the AUTOINCREMENT key.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `video_feed_3` (`storyId` INTEGER NOT NULL, `mediaId` TEXT NOT NULL, `templateType` TEXT, `category` TEXT, `author` TEXT, `location` TEXT, `videoSummary` TEXT NOT NULL, `shareUri` TEXT, `publishTime` INTEGER, `modifiedTime` INTEGER, `videoPublishedTime` INTEGER, `header` TEXT, `rank` INTEGER NOT NULL, `bpMetaData` TEXT, `webStoryAction` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on (storyId, mediaId): one row per story and media pair.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_video_feed_3_storyId_mediaId` ON `video_feed_3` (`storyId`, `mediaId`)");
    // Same layout as news_feed_read_story, with hadViewed in place of hadRead. The table is keyed
    // by storyId.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `video_viewed` (`storyId` INTEGER NOT NULL, `hadViewed` INTEGER NOT NULL, `lastModifiedTimestamp` INTEGER, `createAt` INTEGER NOT NULL, PRIMARY KEY(`storyId`))");
    // Single-column table whose only column is the key baseStoryId. A row records nothing beyond
    // the fact that the id is present.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `video_base_story` (`baseStoryId` INTEGER NOT NULL, PRIMARY KEY(`baseStoryId`))");
    // Keyed by feedId alone, even though feedType exists and defaults to 'CATEGORY'. Two feed
    // types with the same feedId therefore cannot both have a row here.
    // feed_source_last_visited_time, by contrast, keys on id and type together. Both cursors are
    // nullable text.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cursor_info` (`feedId` INTEGER NOT NULL, `feedType` TEXT NOT NULL DEFAULT 'CATEGORY', `previousCursor` TEXT, `nextCursor` TEXT, `isEndReached` INTEGER NOT NULL, `isStartReached` INTEGER NOT NULL, PRIMARY KEY(`feedId`))");
    // storyId and widgetId are TEXT here, and rows are keyed only by autoId, so duplicate story
    // and widget pairs are not prevented.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `series_widget_entity` (`storyId` TEXT NOT NULL, `widgetId` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Non-unique index: many rows may share a (widgetId, type) pair. It only speeds lookups that
    // filter on those columns, widgetId first.
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_series_widget_entity_widgetId_type` ON `series_widget_entity` (`widgetId`, `type`)");
    // Same layout as series_widget_entity, with catId in place of widgetId.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sub_cat_story_entity` (`storyId` TEXT NOT NULL, `catId` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Non-unique index on (catId, type) for lookups; duplicate pairs are allowed.
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sub_cat_story_entity_catId_type` ON `sub_cat_story_entity` (`catId`, `type`)");
    // One row per categoryId; metadata is nullable text.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sub_category_meta_entity` (`categoryId` INTEGER NOT NULL, `metadata` TEXT, PRIMARY KEY(`categoryId`))");
    // Composite primary key (id, type), so the same id can have one row per type. type defaults to
    // 'CATEGORY' when an insert omits it.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `feed_source_last_visited_time` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'CATEGORY', `lastVisitTime` INTEGER NOT NULL, `lastFetchSuccessTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
    // Rows are keyed by autoId. refreshWidgetId, both refresh times and the data text are all
    // required.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `auto_refresh_widget_details2` (`refreshWidgetId` INTEGER NOT NULL, `lastRefreshTime` INTEGER NOT NULL, `refreshTime` INTEGER NOT NULL, `data` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on refreshWidgetId, so each widget id has exactly one row even though the table key
    // is autoId.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_auto_refresh_widget_details2_refreshWidgetId` ON `auto_refresh_widget_details2` (`refreshWidgetId`)");
    // Keyed by ringId, with the same column pattern as news_feed_read_story.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `persistent_widget_ring_clicked` (`ringId` INTEGER NOT NULL, `hadRead` INTEGER NOT NULL, `lastModifiedTimestamp` INTEGER, `createAt` INTEGER NOT NULL, PRIMARY KEY(`ringId`))");
    // Room's own bookkeeping table. It holds the identity hash of the schema this file was built
    // with, and Room reads that hash on later opens.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed row id 42 keeps a single row and overwrites any previous
    // hash. The stored value is the same literal passed to the superclass constructor.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '250269c29cf235cfa68d954dc8ae2dda')");
  }

  // Drops each of the 26 app tables. SQLite removes a table's indices along with it, so no DROP
  // INDEX is needed. room_master_table is not dropped; its row is overwritten when createAllTables
  // runs again. IF EXISTS turns each drop into a no-op for a missing table, so the method also
  // works on a partly built file.
  @Override
  public void dropAllTables(SQLiteConnection connection) {
    // Same order as createAllTables. No table here declares a foreign key, so the order does not
    // affect whether a drop succeeds.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `StringKeyValuePair`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `feed_categories`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `city_data_v2`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rajya_data`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `city_suggestion`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories_preference`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_open_bottom_sheet`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `bottom_sheet_state`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rajya_city_order`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `news_feed_read_story`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `news_feed_2`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `news_feed_meta_info`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `activities_counts`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `next_article_feed_item`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `next_article_feed_info`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `video_detail_1`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `video_feed_3`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `video_viewed`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `video_base_story`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cursor_info`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `series_widget_entity`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sub_cat_story_entity`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sub_category_meta_entity`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `feed_source_last_visited_time`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `auto_refresh_widget_details2`");
    // Last app table. Each table added to createAllTables needs a matching line in this list.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `persistent_widget_ring_clicked`");
  }

  // Nothing beyond createAllTables is needed when a new file is made, so this hook does no work.
  @Override
  public void onCreate(SQLiteConnection connection) {
  }

  // Runs each time the database is opened.
  @Override
  public void onOpen(SQLiteConnection connection) {
    int initialVersion = AppCoreDatabase_Impl.initialVersion;
    // Hands the live connection to the database object, which sets up its invalidation tracker so
    // changes to these tables can be reported. This is the only place in the class that uses the
    // database field.
    database.initInvalidationTracker(connection);
  }

  // Runs before migration steps are applied to an existing file.
  @Override
  public void onPreMigrate(SQLiteConnection connection) {
    // Removes any full-text-search sync triggers Room installed earlier, before migration SQL
    // touches the tables. None of the tables created in this class is a full-text table.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  // No work is needed after migrations, so this hook is empty.
  @Override
  public void onPostMigrate(SQLiteConnection connection) {
  }

  // Checks the live schema table by table against the version 31 definitions and stops at the
  // first mismatch. For each table it builds the expected columns, foreign keys and indices, then
  // reads the actual ones with TableInfo.read. It compares the two with equals. A mismatch returns
  // a failed ValidationResult whose message names the table and its entity class and prints both
  // sides. Success, with a null message, comes only after all 26 tables match. Because it returns
  // early, a message names one table even when several differ.
  @Override
  public ValidationResult onValidateSchema(SQLiteConnection connection) {
    // Each map's initial capacity equals the table's column count, here 2. It only sizes the map
    // and has no effect on the comparison.
    final Map<String, TableInfo.Column> _columnsStringKeyValuePair = new HashMap<String, TableInfo.Column>(2);
    // The Column arguments are name, declared type, notNull, primary-key position and default
    // value. key gets position 1 because PRIMARY KEY(`key`) makes it the sole key column. value
    // gets 0, meaning it is not part of the key.
    _columnsStringKeyValuePair.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStringKeyValuePair.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // No table in this schema declares a foreign key, so every expected foreign-key set is empty.
    // An existing table that carries one fails the comparison.
    final Set<TableInfo.ForeignKey> _foreignKeysStringKeyValuePair = new HashSet<TableInfo.ForeignKey>(0);
    // Empty because createAllTables makes no index for this table.
    final Set<TableInfo.Index> _indicesStringKeyValuePair = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoStringKeyValuePair = new TableInfo("StringKeyValuePair", _columnsStringKeyValuePair, _foreignKeysStringKeyValuePair, _indicesStringKeyValuePair);
    // Reads the table's current columns, foreign keys and indices from the connection for
    // comparison.
    final TableInfo _existingStringKeyValuePair = TableInfo.read(connection, "StringKeyValuePair");
    // A single differing column type, null flag, key position, default or index makes the whole
    // table fail.
    if (!_infoStringKeyValuePair.equals(_existingStringKeyValuePair)) {
      // The message has the table name, then the entity class in parentheses, then the expected
      // and found descriptions. This lets a failure be traced to the entity whose definition
      // disagrees with the file.
      return new RoomOpenDelegate.ValidationResult(false, "StringKeyValuePair(com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair).\n"
              + " Expected:\n" + _infoStringKeyValuePair + "\n"
              + " Found:\n" + _existingStringKeyValuePair);
    }
    // Nine columns. rowIndex is the only key column (position 1), and id is kept unique by an
    // index instead. Nullability follows the CREATE statement: imageUrl, tag and meta have no NOT
    // NULL there and so get false here; the others get true.
    final Map<String, TableInfo.Column> _columnsFeedCategories = new HashMap<String, TableInfo.Column>(9);
    _columnsFeedCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("parent", new TableInfo.Column("parent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedCategories.put("rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedCategories = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedCategories = new HashSet<TableInfo.Index>(1);
    // Expected unique index on id. "ASC" is listed for each column because the CREATE INDEX
    // statement names no sort direction. The index name must match exactly.
    _indicesFeedCategories.add(new TableInfo.Index("index_feed_categories_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoFeedCategories = new TableInfo("feed_categories", _columnsFeedCategories, _foreignKeysFeedCategories, _indicesFeedCategories);
    final TableInfo _existingFeedCategories = TableInfo.read(connection, "feed_categories");
    if (!_infoFeedCategories.equals(_existingFeedCategories)) {
      return new RoomOpenDelegate.ValidationResult(false, "feed_categories(com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity).\n"
              + " Expected:\n" + _infoFeedCategories + "\n"
              + " Found:\n" + _existingFeedCategories);
    }
    // autoId is the key (position 1). stateId and stateName are expected nullable (false),
    // matching the CREATE statement; the other seven are required.
    final Map<String, TableInfo.Column> _columnsCityDataV2 = new HashMap<String, TableInfo.Column>(9);
    _columnsCityDataV2.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("dispName", new TableInfo.Column("dispName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("engName", new TableInfo.Column("engName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("section", new TableInfo.Column("section", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("localSelect", new TableInfo.Column("localSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("stateId", new TableInfo.Column("stateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("stateName", new TableInfo.Column("stateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCityDataV2.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysCityDataV2 = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesCityDataV2 = new HashSet<TableInfo.Index>(1);
    // The name index_city_data_v2 and the unique flag true must match the CREATE INDEX in
    // createAllTables.
    _indicesCityDataV2.add(new TableInfo.Index("index_city_data_v2", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoCityDataV2 = new TableInfo("city_data_v2", _columnsCityDataV2, _foreignKeysCityDataV2, _indicesCityDataV2);
    final TableInfo _existingCityDataV2 = TableInfo.read(connection, "city_data_v2");
    if (!_infoCityDataV2.equals(_existingCityDataV2)) {
      return new RoomOpenDelegate.ValidationResult(false, "city_data_v2(com.valbeto.libraries.appcoredatabase.city.CityDataEntity).\n"
              + " Expected:\n" + _infoCityDataV2 + "\n"
              + " Found:\n" + _existingCityDataV2);
    }
    // Same expectations as city_data_v2 for the shared columns, plus cityCount (required) and
    // iconUrl, which is the only nullable column.
    final Map<String, TableInfo.Column> _columnsRajyaData = new HashMap<String, TableInfo.Column>(9);
    _columnsRajyaData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("dispName", new TableInfo.Column("dispName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("engName", new TableInfo.Column("engName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("section", new TableInfo.Column("section", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("localSelect", new TableInfo.Column("localSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("cityCount", new TableInfo.Column("cityCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaData.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysRajyaData = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesRajyaData = new HashSet<TableInfo.Index>(1);
    _indicesRajyaData.add(new TableInfo.Index("index_rajya_data", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoRajyaData = new TableInfo("rajya_data", _columnsRajyaData, _foreignKeysRajyaData, _indicesRajyaData);
    final TableInfo _existingRajyaData = TableInfo.read(connection, "rajya_data");
    if (!_infoRajyaData.equals(_existingRajyaData)) {
      return new RoomOpenDelegate.ValidationResult(false, "rajya_data(com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity).\n"
              + " Expected:\n" + _infoRajyaData + "\n"
              + " Found:\n" + _existingRajyaData);
    }
    // Six required columns with autoId as the key.
    final Map<String, TableInfo.Column> _columnsCitySuggestion = new HashMap<String, TableInfo.Column>(6);
    _columnsCitySuggestion.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCitySuggestion.put("dispName", new TableInfo.Column("dispName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCitySuggestion.put("engName", new TableInfo.Column("engName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCitySuggestion.put("section", new TableInfo.Column("section", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCitySuggestion.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCitySuggestion.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysCitySuggestion = new HashSet<TableInfo.ForeignKey>(0);
    // Empty index set, because city_suggestion gets no index in createAllTables. An index present
    // in the file but absent here makes this table fail.
    final Set<TableInfo.Index> _indicesCitySuggestion = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCitySuggestion = new TableInfo("city_suggestion", _columnsCitySuggestion, _foreignKeysCitySuggestion, _indicesCitySuggestion);
    final TableInfo _existingCitySuggestion = TableInfo.read(connection, "city_suggestion");
    if (!_infoCitySuggestion.equals(_existingCitySuggestion)) {
      return new RoomOpenDelegate.ValidationResult(false, "city_suggestion(com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity).\n"
              + " Expected:\n" + _infoCitySuggestion + "\n"
              + " Found:\n" + _existingCitySuggestion);
    }
    // Differs from feed_categories in that imageUrl is expected NOT NULL (true), matching its
    // CREATE statement. rowIndex is the key.
    final Map<String, TableInfo.Column> _columnsCategoriesPreference = new HashMap<String, TableInfo.Column>(6);
    _columnsCategoriesPreference.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCategoriesPreference.put("dispName", new TableInfo.Column("dispName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCategoriesPreference.put("engName", new TableInfo.Column("engName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCategoriesPreference.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCategoriesPreference.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCategoriesPreference.put("rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysCategoriesPreference = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesCategoriesPreference = new HashSet<TableInfo.Index>(1);
    _indicesCategoriesPreference.add(new TableInfo.Index("index_categories_preference", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoCategoriesPreference = new TableInfo("categories_preference", _columnsCategoriesPreference, _foreignKeysCategoriesPreference, _indicesCategoriesPreference);
    final TableInfo _existingCategoriesPreference = TableInfo.read(connection, "categories_preference");
    if (!_infoCategoriesPreference.equals(_existingCategoriesPreference)) {
      return new RoomOpenDelegate.ValidationResult(false, "categories_preference(com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity).\n"
              + " Expected:\n" + _infoCategoriesPreference + "\n"
              + " Found:\n" + _existingCategoriesPreference);
    }
    // id, type and data are required TEXT. appSession, startTime and expiry are expected nullable
    // (false), while minAppVersion and maxAppVersion are required. autoId is the key.
    final Map<String, TableInfo.Column> _columnsAppOpenBottomSheet = new HashMap<String, TableInfo.Column>(9);
    _columnsAppOpenBottomSheet.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("appSession", new TableInfo.Column("appSession", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("expiry", new TableInfo.Column("expiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("minAppVersion", new TableInfo.Column("minAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("maxAppVersion", new TableInfo.Column("maxAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAppOpenBottomSheet.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysAppOpenBottomSheet = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesAppOpenBottomSheet = new HashSet<TableInfo.Index>(1);
    _indicesAppOpenBottomSheet.add(new TableInfo.Index("index_app_open_bottom_sheet", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoAppOpenBottomSheet = new TableInfo("app_open_bottom_sheet", _columnsAppOpenBottomSheet, _foreignKeysAppOpenBottomSheet, _indicesAppOpenBottomSheet);
    final TableInfo _existingAppOpenBottomSheet = TableInfo.read(connection, "app_open_bottom_sheet");
    if (!_infoAppOpenBottomSheet.equals(_existingAppOpenBottomSheet)) {
      return new RoomOpenDelegate.ValidationResult(false, "app_open_bottom_sheet(com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity).\n"
              + " Expected:\n" + _infoAppOpenBottomSheet + "\n"
              + " Found:\n" + _existingAppOpenBottomSheet);
    }
    // The text id is itself the key, so it gets position 1, and there is no autoId column.
    final Map<String, TableInfo.Column> _columnsBottomSheetState = new HashMap<String, TableInfo.Column>(2);
    _columnsBottomSheetState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBottomSheetState.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysBottomSheetState = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesBottomSheetState = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBottomSheetState = new TableInfo("bottom_sheet_state", _columnsBottomSheetState, _foreignKeysBottomSheetState, _indicesBottomSheetState);
    final TableInfo _existingBottomSheetState = TableInfo.read(connection, "bottom_sheet_state");
    if (!_infoBottomSheetState.equals(_existingBottomSheetState)) {
      return new RoomOpenDelegate.ValidationResult(false, "bottom_sheet_state(com.valbeto.libraries.appcoredatabase.bottomsheet.BottomSheetStateEntity).\n"
              + " Expected:\n" + _infoBottomSheetState + "\n"
              + " Found:\n" + _existingBottomSheetState);
    }
    // Four required columns with autoId as the key and a unique index on id.
    final Map<String, TableInfo.Column> _columnsRajyaCityOrder = new HashMap<String, TableInfo.Column>(4);
    _columnsRajyaCityOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaCityOrder.put("section", new TableInfo.Column("section", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaCityOrder.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRajyaCityOrder.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysRajyaCityOrder = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesRajyaCityOrder = new HashSet<TableInfo.Index>(1);
    _indicesRajyaCityOrder.add(new TableInfo.Index("index_rajya_city_order", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoRajyaCityOrder = new TableInfo("rajya_city_order", _columnsRajyaCityOrder, _foreignKeysRajyaCityOrder, _indicesRajyaCityOrder);
    final TableInfo _existingRajyaCityOrder = TableInfo.read(connection, "rajya_city_order");
    if (!_infoRajyaCityOrder.equals(_existingRajyaCityOrder)) {
      return new RoomOpenDelegate.ValidationResult(false, "rajya_city_order(com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity).\n"
              + " Expected:\n" + _infoRajyaCityOrder + "\n"
              + " Found:\n" + _existingRajyaCityOrder);
    }
    // storyId is the key (position 1); lastModifiedTimestamp is the only nullable column.
    final Map<String, TableInfo.Column> _columnsNewsFeedReadStory = new HashMap<String, TableInfo.Column>(4);
    _columnsNewsFeedReadStory.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeedReadStory.put("hadRead", new TableInfo.Column("hadRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeedReadStory.put("lastModifiedTimestamp", new TableInfo.Column("lastModifiedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeedReadStory.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysNewsFeedReadStory = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesNewsFeedReadStory = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoNewsFeedReadStory = new TableInfo("news_feed_read_story", _columnsNewsFeedReadStory, _foreignKeysNewsFeedReadStory, _indicesNewsFeedReadStory);
    final TableInfo _existingNewsFeedReadStory = TableInfo.read(connection, "news_feed_read_story");
    if (!_infoNewsFeedReadStory.equals(_existingNewsFeedReadStory)) {
      return new RoomOpenDelegate.ValidationResult(false, "news_feed_read_story(com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity).\n"
              + " Expected:\n" + _infoNewsFeedReadStory + "\n"
              + " Found:\n" + _existingNewsFeedReadStory);
    }
    // Seventeen columns, the widest table here. storyId is expected nullable, unlike in the other
    // story tables, and autoId is the key.
    final Map<String, TableInfo.Column> _columnsNewsFeed2 = new HashMap<String, TableInfo.Column>(17);
    _columnsNewsFeed2.put("storyId", new TableInfo.Column("storyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("feedSourceId", new TableInfo.Column("feedSourceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The default is written as SQL text including its quotes, 'CATEGORY', because that is how the
    // DEFAULT clause in the CREATE statement is reported back by SQLite. Without the quotes the
    // comparison would fail.
    _columnsNewsFeed2.put("feedSourceType", new TableInfo.Column("feedSourceType", "TEXT", true, 0, "'CATEGORY'", TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("templateID", new TableInfo.Column("templateID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("minAppVersion", new TableInfo.Column("minAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("shuffle", new TableInfo.Column("shuffle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("modifiedTimestamp", new TableInfo.Column("modifiedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("sectionCatId", new TableInfo.Column("sectionCatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("sectionCatName", new TableInfo.Column("sectionCatName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeed2.put("sectionCatListingUrl", new TableInfo.Column("sectionCatListingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysNewsFeed2 = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesNewsFeed2 = new HashSet<TableInfo.Index>(1);
    // All four columns, each ASC, in the same order as the CREATE INDEX. The column list is
    // compared in order, so reordering it here or in createAllTables fails validation.
    _indicesNewsFeed2.add(new TableInfo.Index("index_news_feed_2_id_feedSourceId_feedSourceType_type", true, Arrays.asList("id", "feedSourceId", "feedSourceType", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
    final TableInfo _infoNewsFeed2 = new TableInfo("news_feed_2", _columnsNewsFeed2, _foreignKeysNewsFeed2, _indicesNewsFeed2);
    final TableInfo _existingNewsFeed2 = TableInfo.read(connection, "news_feed_2");
    if (!_infoNewsFeed2.equals(_existingNewsFeed2)) {
      return new RoomOpenDelegate.ValidationResult(false, "news_feed_2(com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo).\n"
              + " Expected:\n" + _infoNewsFeed2 + "\n"
              + " Found:\n" + _existingNewsFeed2);
    }
    // autoId is the key, id is unique through index_news_feed_meta_info_id, and both timestamps
    // are required.
    final Map<String, TableInfo.Column> _columnsNewsFeedMetaInfo = new HashMap<String, TableInfo.Column>(4);
    _columnsNewsFeedMetaInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeedMetaInfo.put("lastSeenTimestamp", new TableInfo.Column("lastSeenTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeedMetaInfo.put("coolOffTimestamp", new TableInfo.Column("coolOffTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNewsFeedMetaInfo.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysNewsFeedMetaInfo = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesNewsFeedMetaInfo = new HashSet<TableInfo.Index>(1);
    _indicesNewsFeedMetaInfo.add(new TableInfo.Index("index_news_feed_meta_info_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoNewsFeedMetaInfo = new TableInfo("news_feed_meta_info", _columnsNewsFeedMetaInfo, _foreignKeysNewsFeedMetaInfo, _indicesNewsFeedMetaInfo);
    final TableInfo _existingNewsFeedMetaInfo = TableInfo.read(connection, "news_feed_meta_info");
    if (!_infoNewsFeedMetaInfo.equals(_existingNewsFeedMetaInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "news_feed_meta_info(com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedMetaInfoEntity).\n"
              + " Expected:\n" + _infoNewsFeedMetaInfo + "\n"
              + " Found:\n" + _existingNewsFeedMetaInfo);
    }
    // Three required columns keyed by storyId, with no indices.
    final Map<String, TableInfo.Column> _columnsActivitiesCounts = new HashMap<String, TableInfo.Column>(3);
    _columnsActivitiesCounts.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsActivitiesCounts.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsActivitiesCounts.put("bookmarkClickTime", new TableInfo.Column("bookmarkClickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysActivitiesCounts = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesActivitiesCounts = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoActivitiesCounts = new TableInfo("activities_counts", _columnsActivitiesCounts, _foreignKeysActivitiesCounts, _indicesActivitiesCounts);
    final TableInfo _existingActivitiesCounts = TableInfo.read(connection, "activities_counts");
    if (!_infoActivitiesCounts.equals(_existingActivitiesCounts)) {
      return new RoomOpenDelegate.ValidationResult(false, "activities_counts(com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity).\n"
              + " Expected:\n" + _infoActivitiesCounts + "\n"
              + " Found:\n" + _existingActivitiesCounts);
    }
    // storyId is the key; header and publishTime are the only other columns expected to be NOT
    // NULL.
    final Map<String, TableInfo.Column> _columnsNextArticleFeedItem = new HashMap<String, TableInfo.Column>(11);
    _columnsNextArticleFeedItem.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("templateType", new TableInfo.Column("templateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("shareUri", new TableInfo.Column("shareUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("videoPublishedTime", new TableInfo.Column("videoPublishedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("articleLockType", new TableInfo.Column("articleLockType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("podcast", new TableInfo.Column("podcast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("blog", new TableInfo.Column("blog", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedItem.put("bpMetaData", new TableInfo.Column("bpMetaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysNextArticleFeedItem = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesNextArticleFeedItem = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoNextArticleFeedItem = new TableInfo("next_article_feed_item", _columnsNextArticleFeedItem, _foreignKeysNextArticleFeedItem, _indicesNextArticleFeedItem);
    final TableInfo _existingNextArticleFeedItem = TableInfo.read(connection, "next_article_feed_item");
    if (!_infoNextArticleFeedItem.equals(_existingNextArticleFeedItem)) {
      return new RoomOpenDelegate.ValidationResult(false, "next_article_feed_item(com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity).\n"
              + " Expected:\n" + _infoNextArticleFeedItem + "\n"
              + " Found:\n" + _existingNextArticleFeedItem);
    }
    // id, declared last in the CREATE statement, is the key here. storyId is an ordinary required
    // column.
    final Map<String, TableInfo.Column> _columnsNextArticleFeedInfo = new HashMap<String, TableInfo.Column>(7);
    _columnsNextArticleFeedInfo.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedInfo.put("screenCatId", new TableInfo.Column("screenCatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedInfo.put("nextArticleId", new TableInfo.Column("nextArticleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedInfo.put("nextArticleCategory", new TableInfo.Column("nextArticleCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedInfo.put("isShowLocalCatLink", new TableInfo.Column("isShowLocalCatLink", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedInfo.put("lastFetchedTimestamp", new TableInfo.Column("lastFetchedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNextArticleFeedInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysNextArticleFeedInfo = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesNextArticleFeedInfo = new HashSet<TableInfo.Index>(1);
    // Expects the pair in the order screenCatId, nextArticleId, under the custom name
    // NEXT_ART_INDEX with the unique flag set.
    _indicesNextArticleFeedInfo.add(new TableInfo.Index("NEXT_ART_INDEX", true, Arrays.asList("screenCatId", "nextArticleId"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoNextArticleFeedInfo = new TableInfo("next_article_feed_info", _columnsNextArticleFeedInfo, _foreignKeysNextArticleFeedInfo, _indicesNextArticleFeedInfo);
    final TableInfo _existingNextArticleFeedInfo = TableInfo.read(connection, "next_article_feed_info");
    if (!_infoNextArticleFeedInfo.equals(_existingNextArticleFeedInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "next_article_feed_info(com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity).\n"
              + " Expected:\n" + _infoNextArticleFeedInfo + "\n"
              + " Found:\n" + _existingNextArticleFeedInfo);
    }
    // Seventeen columns: the same set as video_feed_3 plus the required baseStoryId. id is the
    // key.
    final Map<String, TableInfo.Column> _columnsVideoDetail1 = new HashMap<String, TableInfo.Column>(17);
    _columnsVideoDetail1.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("templateType", new TableInfo.Column("templateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("videoSummary", new TableInfo.Column("videoSummary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("shareUri", new TableInfo.Column("shareUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("videoPublishedTime", new TableInfo.Column("videoPublishedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("baseStoryId", new TableInfo.Column("baseStoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("bpMetaData", new TableInfo.Column("bpMetaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("webStoryAction", new TableInfo.Column("webStoryAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoDetail1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysVideoDetail1 = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesVideoDetail1 = new HashSet<TableInfo.Index>(1);
    // Three-column unique index in the order storyId, baseStoryId, mediaId, each ASC.
    _indicesVideoDetail1.add(new TableInfo.Index("index_video_detail_1_storyId_baseStoryId_mediaId", true, Arrays.asList("storyId", "baseStoryId", "mediaId"), Arrays.asList("ASC", "ASC", "ASC")));
    final TableInfo _infoVideoDetail1 = new TableInfo("video_detail_1", _columnsVideoDetail1, _foreignKeysVideoDetail1, _indicesVideoDetail1);
    final TableInfo _existingVideoDetail1 = TableInfo.read(connection, "video_detail_1");
    if (!_infoVideoDetail1.equals(_existingVideoDetail1)) {
      return new RoomOpenDelegate.ValidationResult(false, "video_detail_1(com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity).\n"
              + " Expected:\n" + _infoVideoDetail1 + "\n"
              + " Found:\n" + _existingVideoDetail1);
    }
    // Sixteen columns; id is the key. storyId, mediaId, videoSummary and rank are the required
    // ones.
    final Map<String, TableInfo.Column> _columnsVideoFeed3 = new HashMap<String, TableInfo.Column>(16);
    _columnsVideoFeed3.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("templateType", new TableInfo.Column("templateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("videoSummary", new TableInfo.Column("videoSummary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("shareUri", new TableInfo.Column("shareUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("videoPublishedTime", new TableInfo.Column("videoPublishedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("bpMetaData", new TableInfo.Column("bpMetaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("webStoryAction", new TableInfo.Column("webStoryAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoFeed3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysVideoFeed3 = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesVideoFeed3 = new HashSet<TableInfo.Index>(1);
    // Unique pair (storyId, mediaId), in that order.
    _indicesVideoFeed3.add(new TableInfo.Index("index_video_feed_3_storyId_mediaId", true, Arrays.asList("storyId", "mediaId"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoVideoFeed3 = new TableInfo("video_feed_3", _columnsVideoFeed3, _foreignKeysVideoFeed3, _indicesVideoFeed3);
    final TableInfo _existingVideoFeed3 = TableInfo.read(connection, "video_feed_3");
    if (!_infoVideoFeed3.equals(_existingVideoFeed3)) {
      return new RoomOpenDelegate.ValidationResult(false, "video_feed_3(com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity).\n"
              + " Expected:\n" + _infoVideoFeed3 + "\n"
              + " Found:\n" + _existingVideoFeed3);
    }
    // Same expectations as news_feed_read_story, with hadViewed in place of hadRead.
    final Map<String, TableInfo.Column> _columnsVideoViewed = new HashMap<String, TableInfo.Column>(4);
    _columnsVideoViewed.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoViewed.put("hadViewed", new TableInfo.Column("hadViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoViewed.put("lastModifiedTimestamp", new TableInfo.Column("lastModifiedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsVideoViewed.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysVideoViewed = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesVideoViewed = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoVideoViewed = new TableInfo("video_viewed", _columnsVideoViewed, _foreignKeysVideoViewed, _indicesVideoViewed);
    final TableInfo _existingVideoViewed = TableInfo.read(connection, "video_viewed");
    if (!_infoVideoViewed.equals(_existingVideoViewed)) {
      return new RoomOpenDelegate.ValidationResult(false, "video_viewed(com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity).\n"
              + " Expected:\n" + _infoVideoViewed + "\n"
              + " Found:\n" + _existingVideoViewed);
    }
    // One column, which is also the key.
    final Map<String, TableInfo.Column> _columnsVideoBaseStory = new HashMap<String, TableInfo.Column>(1);
    _columnsVideoBaseStory.put("baseStoryId", new TableInfo.Column("baseStoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysVideoBaseStory = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesVideoBaseStory = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoVideoBaseStory = new TableInfo("video_base_story", _columnsVideoBaseStory, _foreignKeysVideoBaseStory, _indicesVideoBaseStory);
    final TableInfo _existingVideoBaseStory = TableInfo.read(connection, "video_base_story");
    if (!_infoVideoBaseStory.equals(_existingVideoBaseStory)) {
      return new RoomOpenDelegate.ValidationResult(false, "video_base_story(com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity).\n"
              + " Expected:\n" + _infoVideoBaseStory + "\n"
              + " Found:\n" + _existingVideoBaseStory);
    }
    // feedId alone is the key (position 1). feedType carries the quoted 'CATEGORY' default and
    // position 0, matching the single-column PRIMARY KEY in the CREATE statement.
    final Map<String, TableInfo.Column> _columnsCursorInfo = new HashMap<String, TableInfo.Column>(6);
    _columnsCursorInfo.put("feedId", new TableInfo.Column("feedId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCursorInfo.put("feedType", new TableInfo.Column("feedType", "TEXT", true, 0, "'CATEGORY'", TableInfo.CREATED_FROM_ENTITY));
    _columnsCursorInfo.put("previousCursor", new TableInfo.Column("previousCursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCursorInfo.put("nextCursor", new TableInfo.Column("nextCursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCursorInfo.put("isEndReached", new TableInfo.Column("isEndReached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCursorInfo.put("isStartReached", new TableInfo.Column("isStartReached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysCursorInfo = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesCursorInfo = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCursorInfo = new TableInfo("cursor_info", _columnsCursorInfo, _foreignKeysCursorInfo, _indicesCursorInfo);
    final TableInfo _existingCursorInfo = TableInfo.read(connection, "cursor_info");
    if (!_infoCursorInfo.equals(_existingCursorInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "cursor_info(com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity).\n"
              + " Expected:\n" + _infoCursorInfo + "\n"
              + " Found:\n" + _existingCursorInfo);
    }
    // storyId and widgetId are required TEXT, and autoId is the key.
    final Map<String, TableInfo.Column> _columnsSeriesWidgetEntity = new HashMap<String, TableInfo.Column>(5);
    _columnsSeriesWidgetEntity.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSeriesWidgetEntity.put("widgetId", new TableInfo.Column("widgetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSeriesWidgetEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSeriesWidgetEntity.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSeriesWidgetEntity.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSeriesWidgetEntity = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSeriesWidgetEntity = new HashSet<TableInfo.Index>(1);
    // false marks this index as non-unique, matching CREATE INDEX without UNIQUE. Expecting true
    // here would fail against the file.
    _indicesSeriesWidgetEntity.add(new TableInfo.Index("index_series_widget_entity_widgetId_type", false, Arrays.asList("widgetId", "type"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoSeriesWidgetEntity = new TableInfo("series_widget_entity", _columnsSeriesWidgetEntity, _foreignKeysSeriesWidgetEntity, _indicesSeriesWidgetEntity);
    final TableInfo _existingSeriesWidgetEntity = TableInfo.read(connection, "series_widget_entity");
    if (!_infoSeriesWidgetEntity.equals(_existingSeriesWidgetEntity)) {
      return new RoomOpenDelegate.ValidationResult(false, "series_widget_entity(com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity).\n"
              + " Expected:\n" + _infoSeriesWidgetEntity + "\n"
              + " Found:\n" + _existingSeriesWidgetEntity);
    }
    // Same layout as series_widget_entity, with catId in place of widgetId.
    final Map<String, TableInfo.Column> _columnsSubCatStoryEntity = new HashMap<String, TableInfo.Column>(5);
    _columnsSubCatStoryEntity.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSubCatStoryEntity.put("catId", new TableInfo.Column("catId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSubCatStoryEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSubCatStoryEntity.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSubCatStoryEntity.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSubCatStoryEntity = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSubCatStoryEntity = new HashSet<TableInfo.Index>(1);
    // Non-unique (false) index on catId, then type.
    _indicesSubCatStoryEntity.add(new TableInfo.Index("index_sub_cat_story_entity_catId_type", false, Arrays.asList("catId", "type"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoSubCatStoryEntity = new TableInfo("sub_cat_story_entity", _columnsSubCatStoryEntity, _foreignKeysSubCatStoryEntity, _indicesSubCatStoryEntity);
    final TableInfo _existingSubCatStoryEntity = TableInfo.read(connection, "sub_cat_story_entity");
    if (!_infoSubCatStoryEntity.equals(_existingSubCatStoryEntity)) {
      return new RoomOpenDelegate.ValidationResult(false, "sub_cat_story_entity(com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity).\n"
              + " Expected:\n" + _infoSubCatStoryEntity + "\n"
              + " Found:\n" + _existingSubCatStoryEntity);
    }
    // categoryId is the key and metadata is nullable.
    final Map<String, TableInfo.Column> _columnsSubCategoryMetaEntity = new HashMap<String, TableInfo.Column>(2);
    _columnsSubCategoryMetaEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSubCategoryMetaEntity.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSubCategoryMetaEntity = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSubCategoryMetaEntity = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSubCategoryMetaEntity = new TableInfo("sub_category_meta_entity", _columnsSubCategoryMetaEntity, _foreignKeysSubCategoryMetaEntity, _indicesSubCategoryMetaEntity);
    final TableInfo _existingSubCategoryMetaEntity = TableInfo.read(connection, "sub_category_meta_entity");
    if (!_infoSubCategoryMetaEntity.equals(_existingSubCategoryMetaEntity)) {
      return new RoomOpenDelegate.ValidationResult(false, "sub_category_meta_entity(com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity).\n"
              + " Expected:\n" + _infoSubCategoryMetaEntity + "\n"
              + " Found:\n" + _existingSubCategoryMetaEntity);
    }
    // Composite key, traced through positions: PRIMARY KEY(`id`, `type`) gives id position 1 and
    // type position 2. The non-key columns stay at 0.
    final Map<String, TableInfo.Column> _columnsFeedSourceLastVisitedTime = new HashMap<String, TableInfo.Column>(4);
    _columnsFeedSourceLastVisitedTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // type is both the second key column and the holder of the quoted 'CATEGORY' default.
    _columnsFeedSourceLastVisitedTime.put("type", new TableInfo.Column("type", "TEXT", true, 2, "'CATEGORY'", TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedSourceLastVisitedTime.put("lastVisitTime", new TableInfo.Column("lastVisitTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedSourceLastVisitedTime.put("lastFetchSuccessTime", new TableInfo.Column("lastFetchSuccessTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedSourceLastVisitedTime = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedSourceLastVisitedTime = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFeedSourceLastVisitedTime = new TableInfo("feed_source_last_visited_time", _columnsFeedSourceLastVisitedTime, _foreignKeysFeedSourceLastVisitedTime, _indicesFeedSourceLastVisitedTime);
    final TableInfo _existingFeedSourceLastVisitedTime = TableInfo.read(connection, "feed_source_last_visited_time");
    if (!_infoFeedSourceLastVisitedTime.equals(_existingFeedSourceLastVisitedTime)) {
      return new RoomOpenDelegate.ValidationResult(false, "feed_source_last_visited_time(com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity).\n"
              + " Expected:\n" + _infoFeedSourceLastVisitedTime + "\n"
              + " Found:\n" + _existingFeedSourceLastVisitedTime);
    }
    // autoId is the key; refreshWidgetId is kept unique by the index below instead.
    final Map<String, TableInfo.Column> _columnsAutoRefreshWidgetDetails2 = new HashMap<String, TableInfo.Column>(5);
    _columnsAutoRefreshWidgetDetails2.put("refreshWidgetId", new TableInfo.Column("refreshWidgetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAutoRefreshWidgetDetails2.put("lastRefreshTime", new TableInfo.Column("lastRefreshTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAutoRefreshWidgetDetails2.put("refreshTime", new TableInfo.Column("refreshTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAutoRefreshWidgetDetails2.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAutoRefreshWidgetDetails2.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysAutoRefreshWidgetDetails2 = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesAutoRefreshWidgetDetails2 = new HashSet<TableInfo.Index>(1);
    _indicesAutoRefreshWidgetDetails2.add(new TableInfo.Index("index_auto_refresh_widget_details2_refreshWidgetId", true, Arrays.asList("refreshWidgetId"), Arrays.asList("ASC")));
    final TableInfo _infoAutoRefreshWidgetDetails2 = new TableInfo("auto_refresh_widget_details2", _columnsAutoRefreshWidgetDetails2, _foreignKeysAutoRefreshWidgetDetails2, _indicesAutoRefreshWidgetDetails2);
    final TableInfo _existingAutoRefreshWidgetDetails2 = TableInfo.read(connection, "auto_refresh_widget_details2");
    if (!_infoAutoRefreshWidgetDetails2.equals(_existingAutoRefreshWidgetDetails2)) {
      return new RoomOpenDelegate.ValidationResult(false, "auto_refresh_widget_details2(com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity).\n"
              + " Expected:\n" + _infoAutoRefreshWidgetDetails2 + "\n"
              + " Found:\n" + _existingAutoRefreshWidgetDetails2);
    }
    // Keyed by ringId, with a nullable lastModifiedTimestamp, following the same pattern as
    // news_feed_read_story.
    final Map<String, TableInfo.Column> _columnsPersistentWidgetRingClicked = new HashMap<String, TableInfo.Column>(4);
    _columnsPersistentWidgetRingClicked.put("ringId", new TableInfo.Column("ringId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPersistentWidgetRingClicked.put("hadRead", new TableInfo.Column("hadRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPersistentWidgetRingClicked.put("lastModifiedTimestamp", new TableInfo.Column("lastModifiedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPersistentWidgetRingClicked.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysPersistentWidgetRingClicked = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesPersistentWidgetRingClicked = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPersistentWidgetRingClicked = new TableInfo("persistent_widget_ring_clicked", _columnsPersistentWidgetRingClicked, _foreignKeysPersistentWidgetRingClicked, _indicesPersistentWidgetRingClicked);
    final TableInfo _existingPersistentWidgetRingClicked = TableInfo.read(connection, "persistent_widget_ring_clicked");
    if (!_infoPersistentWidgetRingClicked.equals(_existingPersistentWidgetRingClicked)) {
      return new RoomOpenDelegate.ValidationResult(false, "persistent_widget_ring_clicked(com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity).\n"
              + " Expected:\n" + _infoPersistentWidgetRingClicked + "\n"
              + " Found:\n" + _existingPersistentWidgetRingClicked);
    }
    // Reached only when all 26 comparisons above succeed. The null message means there is nothing
    // to report.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
