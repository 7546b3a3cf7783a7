/*
 * Describes one SQLite schema to Room and answers Room's lifecycle calls for a single database.
 * The constructor fixes the schema version and identity hashes. createAllTables builds 22 regular
 * tables and their indices, plus an FTS4 table that mirrors explore_data through four sync
 * triggers, and writes the room_master_table row; dropAllTables removes those 23 tables again.
 * onPreMigrate and onPostMigrate wrap a migration by dropping and then recreating the sync
 * triggers, and onOpen connects the held database object to its invalidation tracker.
 * onValidateSchema rebuilds the expected shape of each of the 23 tables in memory, reads the real
 * shape from the connection, and stops at the first difference.
 */
package app.database.openhelper;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Every method here works only through the SQLiteConnection Room hands it. Each one either issues
 * SQL through SQLite.execSQL or reads table metadata through TableInfo and FtsTableInfo, so the
 * SQL in createAllTables and the descriptions in onValidateSchema are two copies of one schema
 * that must agree.
 */
public final class CitySyncContext extends RoomOpenDelegate {
    /**
     * Assigned once in the constructor and read only by onOpen, which passes the open connection
     * to this object's invalidation tracker.
     */
    public final TransientDatabase_Impl database;

    public CitySyncContext(TransientDatabase_Impl transientDatabase_Impl) {
        // Passes schema version 32, the identity hash and the legacy hash to RoomOpenDelegate. The
        // first hash is the same literal that createAllTables writes into room_master_table, so a
        // schema change must update both strings together; Room compares the stored value against
        // this one when it opens an existing file.
        super(32, "1cb2d479bc6257c76f285ac4c071751b", "772287736eed4804124cf6e46032915a");
        this.database = transientDatabase_Impl;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a file that already holds some of
     * these objects skips them instead of failing. Each table is created before the indices and
     * triggers that refer to it, and the room_master_table row is written last.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection sQLiteConnection) {
        // news_detail is keyed by storyId alone, so writing a story whose storyId already exists
        // conflicts on the primary key instead of adding a second row. Columns without NOT NULL
        // here, such as author or modifiedTime, are the ones onValidateSchema marks notNull false,
        // and any change to this statement must be copied there.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `news_detail` (`storyId` INTEGER NOT NULL, `category` TEXT NOT NULL, `author` TEXT, `location` TEXT, `templateType` TEXT NOT NULL, `header` TEXT NOT NULL, `templateContent` TEXT NOT NULL, `shareUri` TEXT, `publishTime` INTEGER NOT NULL, `modifiedTime` INTEGER, `videoPublishedTime` INTEGER, `relatedArticles` TEXT, `videoSummary` TEXT, `prompt` TEXT, `articleLockType` TEXT, `promptExecuted` INTEGER NOT NULL, `paywallStats` TEXT, `podcast` TEXT, `blog` TEXT, `storyRefreshToken` TEXT, PRIMARY KEY(`storyId`))");
        // autoId is an INTEGER PRIMARY KEY, so in SQLite it is the rowid itself. The triggers
        // below use rowid as the FTS docid, which ties each search entry to autoId. id has no
        // uniqueness rule, so two rows may share the same id.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `explore_data` (`id` INTEGER NOT NULL, `nameEn` TEXT NOT NULL, `displayName` TEXT NOT NULL, `meta` TEXT, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // An external-content FTS4 table: content=`explore_data` makes it read column text from
        // explore_data instead of keeping its own copy, so its index stays correct only while the
        // four triggers below keep docids in step with explore_data rowids. Only nameEn and
        // displayName are searchable; id and meta are not indexed.
        SQLite.execSQL(sQLiteConnection, "CREATE VIRTUAL TABLE IF NOT EXISTS `explore_data_fts` USING FTS4(`nameEn` TEXT NOT NULL, `displayName` TEXT NOT NULL, content=`explore_data`)");
        // The old entry is removed by docid before the row changes, while OLD still holds the text
        // the index was built from; the AFTER UPDATE trigger then adds the new text. Example:
        // updating the row with autoId 7 deletes docid 7, then writes docid 7 again with the new
        // nameEn and displayName.
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_BEFORE_UPDATE BEFORE UPDATE ON `explore_data` BEGIN DELETE FROM `explore_data_fts` WHERE `docid`=OLD.`rowid`; END");
        // Deleting an explore_data row first removes docid OLD.rowid from the FTS table, so the
        // index keeps no entry for a content row that no longer exists.
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_BEFORE_DELETE BEFORE DELETE ON `explore_data` BEGIN DELETE FROM `explore_data_fts` WHERE `docid`=OLD.`rowid`; END");
        // Pairs with the BEFORE UPDATE trigger: the entry deleted there is written back here with
        // the NEW values under NEW.rowid. This also covers an update that changes autoId.
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_AFTER_UPDATE AFTER UPDATE ON `explore_data` BEGIN INSERT INTO `explore_data_fts`(`docid`, `nameEn`, `displayName`) VALUES (NEW.`rowid`, NEW.`nameEn`, NEW.`displayName`); END");
        // Each new explore_data row gets a matching FTS entry whose docid equals its rowid.
        // Example: inserting a row that receives autoId 12 writes docid 12 with that row's nameEn
        // and displayName. These four trigger statements are repeated word for word in
        // onPostMigrate and must stay identical.
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_AFTER_INSERT AFTER INSERT ON `explore_data` BEGIN INSERT INTO `explore_data_fts`(`docid`, `nameEn`, `displayName`) VALUES (NEW.`rowid`, NEW.`nameEn`, NEW.`displayName`); END");
        // contentId is the primary key on its own, so there is at most one feedback row for each
        // contentId, whatever its contentType.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `content_feedback` (`contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `response` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
        // onValidateSchema expects this index under exactly this name, with unique true and both
        // columns in ascending order.
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `FEEDBACK_ITEM_INDEX` ON `content_feedback` (`contentId`, `contentType`)");
        // Rows get an autoincremented id, while the next index makes qid unique. Inserting a
        // second question with the same qid therefore fails on FEEDBACK_QUESTION_INDEX, even
        // though its id would differ.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `questionnaire` (`qid` TEXT NOT NULL, `question` TEXT NOT NULL, `contentType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `FEEDBACK_QUESTION_INDEX` ON `questionnaire` (`qid`)");
        // One row per brandName, and title, msg and imgUrl are all required.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `NotificationAutoStartEntity` (`brandName` TEXT NOT NULL, `title` TEXT NOT NULL, `msg` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, PRIMARY KEY(`brandName`))");
        // A plain key/value store with key as the primary key. Storing a key that already exists
        // conflicts with the row already there instead of adding a duplicate.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `StringKeyValuePair` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // The mapping has its own autoincrement id and no uniqueness rule on its pair, so the same
        // (catId, bannerId) pair can be stored more than once.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `bannerCategoryMapping` (`catId` INTEGER NOT NULL, `bannerId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A non-unique index, created with plain CREATE INDEX, which matches the unique false flag
        // that onValidateSchema gives it. It speeds up lookups on catId and bannerId but does not
        // stop duplicate pairs.
        SQLite.execSQL(sQLiteConnection, "CREATE INDEX IF NOT EXISTS `index_bannerCategoryMapping_catId_bannerId` ON `bannerCategoryMapping` (`catId`, `bannerId`)");
        // banners is keyed by its text id. landingCatId and actionData are the only nullable
        // columns; the rest, including the minAppVersion/maxAppVersion pair and cityIds, must be
        // present.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `banners` (`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `actionUrl` TEXT NOT NULL, `actionTarget` TEXT NOT NULL, `landingCatId` INTEGER, `hideCross` INTEGER NOT NULL, `dismissOnClick` INTEGER NOT NULL, `trackingEvent` TEXT NOT NULL, `minAppVersion` INTEGER NOT NULL, `maxAppVersion` INTEGER NOT NULL, `cityIds` TEXT NOT NULL, `actionData` TEXT, PRIMARY KEY(`id`))");
        // Holds only banner ids, and the primary key lets each id appear at most once.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `dismissedBanners` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // widget_info pairs an autoincrement autoId key with a unique index on the text id,
        // created next. Each widget id can exist once, while autoId grows with each insert.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `widget_info` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `minAppVersion` INTEGER NOT NULL, `data` TEXT NOT NULL, `meta` TEXT, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_widget_info` ON `widget_info` (`id`)");
        // Same shape as widget_info: autoId is the rowid key and index_rewards_banner_info makes
        // id unique. deeplink is the only optional column.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `rewards_banner_info` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `bgColor` TEXT NOT NULL, `deeplink` TEXT, `minAppVersion` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rewards_banner_info` ON `rewards_banner_info` (`id`)");
        // Like rewards_banner_info, but with subTitle and a maxAppVersion next to minAppVersion,
        // and every column is NOT NULL.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `rewards_qr_info` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `minAppVersion` INTEGER NOT NULL, `maxAppVersion` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rewards_qr_info` ON `rewards_qr_info` (`id`)");
        // storyId and templateID may be null here. Uniqueness comes from the composite index
        // below, not from the primary key.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `bookmark_feed` (`storyId` INTEGER, `id` INTEGER NOT NULL, `screenCatId` INTEGER NOT NULL, `type` TEXT NOT NULL, `templateID` TEXT, `data` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique over (id, screenCatId): the same id may be saved under different screens, but not
        // twice under one screen. Example: rows (5, 1) and (5, 2) can coexist, while a second (5,
        // 1) breaks this index.
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_feed_id_screenCatId` ON `bookmark_feed` (`id`, `screenCatId`)");
        // ntid is made unique by the next index, and imageUrl is the only nullable column.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `notification_center_news` (`ntid` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT, `landingLink` TEXT NOT NULL, `sentTime` INTEGER NOT NULL, `notifType` TEXT NOT NULL, `selected` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_center_news` ON `notification_center_news` (`ntid`)");
        // Follows the news table's layout, with an autoId key and a unique ntid. It adds nullable
        // contentId, placeholderList and iconUrl, and a required nonClickable.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `notification_center_social` (`ntid` TEXT NOT NULL, `desc` TEXT NOT NULL, `img` TEXT, `landingLink` TEXT NOT NULL, `contentId` TEXT, `sentTime` INTEGER NOT NULL, `placeholderList` TEXT, `iconUrl` TEXT, `nonClickable` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_center_social` ON `notification_center_social` (`ntid`)");
        // Keyed directly by notificationId with no autoId, so each notification has one selected
        // value.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `notification_read_story` (`notificationId` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))");
        // Every column except autoId is nullable, so a row can be inserted with only its generated
        // key.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `subscription_config_data` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intro_header` TEXT, `detail_intro_header` TEXT, `intro_cta` TEXT, `nudge_header` TEXT, `nudge_subhead` TEXT, `nudge_cta` TEXT, `expiry_header` TEXT, `expiry_cta` TEXT, `subscribed_header` TEXT, `subscribed_subhead` TEXT, `featuresText` TEXT, `featuresList` TEXT)");
        // Unlike the config table, subscriptionStatus, subscriptionType and autopay are required.
        // renewEnabled is a nullable INTEGER, so a missing value can be told apart from 0.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `subscription_status_data` (`subscriptionStatus` TEXT NOT NULL, `subscriptionType` TEXT NOT NULL, `expiryDate` TEXT, `pt` TEXT, `renewEnabled` INTEGER, `autopay` INTEGER NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // There is no index on countryCode, so nothing in the schema stops the same code from
        // being stored twice.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `country_code` (`countryCode` TEXT NOT NULL, `countryName` TEXT NOT NULL, `imgSuffix` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The next index makes widgetId and imgStoryId unique together, and images is required
        // TEXT.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `image_story_entity` (`widgetId` INTEGER NOT NULL, `imgStoryId` INTEGER NOT NULL, `shareUrl` TEXT, `count` INTEGER NOT NULL, `images` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_image_story_entity_widgetId_imgStoryId` ON `image_story_entity` (`widgetId`, `imgStoryId`)");
        // rowIndex, not id, is the primary key here. id has only a non-unique index, so repeated
        // ids are allowed and rowIndex tells the rows apart.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `trending_topic_entity` (`id` INTEGER NOT NULL, `nameEn` TEXT, `displayName` TEXT, `listingUrl` TEXT, `shareUrl` TEXT, `rowIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE INDEX IF NOT EXISTS `index_trending_topic_entity_id` ON `trending_topic_entity` (`id`)");
        // Keyed like trending_topic_entity: an autoincrement rowIndex primary key plus a
        // non-unique index on id. rowIndex sits between rank and isClicked in column order;
        // onValidateSchema holds columns in a map keyed by name, so column order is not checked.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `persistent_widget_entity` (`id` INTEGER NOT NULL, `nameEn` TEXT, `displayName` TEXT, `imageUrl` TEXT, `minAppVersionAndroid` INTEGER NOT NULL, `maxAppVersionAndroid` INTEGER NOT NULL, `actionData` TEXT, `targetUrl` TEXT, `shuffle` INTEGER NOT NULL, `resetRingOnSession` INTEGER NOT NULL, `ringModifiedTime` INTEGER, `targetType` TEXT, `targetId` INTEGER, `meta` TEXT, `tag` TEXT, `rank` INTEGER NOT NULL, `rowIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isClicked` INTEGER NOT NULL)");
        SQLite.execSQL(sQLiteConnection, "CREATE INDEX IF NOT EXISTS `index_persistent_widget_entity_id` ON `persistent_widget_entity` (`id`)");
        // Room's own table, not an entity: dropAllTables does not drop it and onValidateSchema
        // does not check it.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 overwrites the same row on every run instead of
        // failing. The table therefore holds a single identity hash, equal to the one passed to
        // super.
        SQLite.execSQL(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cb2d479bc6257c76f285ac4c071751b')");
    }

    /**
     * Drops the 23 tables created above, in the same order. In SQLite, dropping a table also drops
     * its indices and triggers, so the four explore_data triggers go with it. room_master_table is
     * left in place, and IF EXISTS keeps each statement from failing when a table is already
     * missing.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection sQLiteConnection) {
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `news_detail`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `explore_data`");
        // The FTS virtual table is dropped with an ordinary DROP TABLE, which also removes the
        // internal tables SQLite keeps for its index.
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `explore_data_fts`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `content_feedback`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `questionnaire`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `NotificationAutoStartEntity`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `StringKeyValuePair`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `bannerCategoryMapping`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `banners`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `dismissedBanners`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `widget_info`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `rewards_banner_info`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `rewards_qr_info`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `bookmark_feed`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `notification_center_news`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `notification_center_social`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `notification_read_story`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `subscription_config_data`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `subscription_status_data`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `country_code`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `image_story_entity`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `trending_topic_entity`");
        SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `persistent_widget_entity`");
    }

    /**
     * Nothing more runs after creation, because createAllTables already does all the schema work.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection sQLiteConnection) {
    }

    /**
     * The static read just below has its own comment; after it, the only work is handing the
     * connection to the invalidation tracker.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection sQLiteConnection) {
        // Reading the static field makes sure the database class is initialized.
        int initMarker = TransientDatabase_Impl.initialVersion;
        // Gives the open connection to the database's invalidation tracker, which Room uses to
        // tell observers which tables changed.
        this.database.initInvalidationTracker(sQLiteConnection);
    }

    /**
     * Puts back the four explore_data sync triggers after a migration. onPreMigrate removed them,
     * so without this step the FTS table would stop following inserts, updates and deletes on
     * explore_data. The statements use IF NOT EXISTS and match those in createAllTables, so both
     * copies must change together.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection sQLiteConnection) {
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_BEFORE_UPDATE BEFORE UPDATE ON `explore_data` BEGIN DELETE FROM `explore_data_fts` WHERE `docid`=OLD.`rowid`; END");
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_BEFORE_DELETE BEFORE DELETE ON `explore_data` BEGIN DELETE FROM `explore_data_fts` WHERE `docid`=OLD.`rowid`; END");
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_AFTER_UPDATE AFTER UPDATE ON `explore_data` BEGIN INSERT INTO `explore_data_fts`(`docid`, `nameEn`, `displayName`) VALUES (NEW.`rowid`, NEW.`nameEn`, NEW.`displayName`); END");
        SQLite.execSQL(sQLiteConnection, "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_explore_data_fts_AFTER_INSERT AFTER INSERT ON `explore_data` BEGIN INSERT INTO `explore_data_fts`(`docid`, `nameEn`, `displayName`) VALUES (NEW.`rowid`, NEW.`nameEn`, NEW.`displayName`); END");
    }

    /**
     * Runs before any migration and removes Room's FTS content sync triggers, so migration SQL
     * touching explore_data does not fire them partway through; onPostMigrate recreates them.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection sQLiteConnection) {
        DBUtil.dropFtsSyncTriggers(sQLiteConnection);
    }

    /**
     * For each table, in createAllTables order, this builds the expected TableInfo or
     * FtsTableInfo, reads the actual one from the connection, and compares them with equals. The
     * first mismatch returns false with a message naming the table, its entity class, and both
     * dumps; only when all 23 match does it return true with a null message. A change to any
     * CREATE statement must be copied into the matching block here, or validation fails.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sQLiteConnection) {
        // A capacity of 20 equals the column count of news_detail: 19 put calls here plus the
        // final column passed to the helper below.
        HashMap hashMap = new HashMap(20);
        // The Column arguments are name, SQL type, notNull, primary key position, default value
        // and a created-from flag. storyId has notNull true and position 1, matching INTEGER NOT
        // NULL and PRIMARY KEY(`storyId`); columns outside the key use position 0.
        hashMap.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, 1));
        hashMap.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        // notNull false matches author having no NOT NULL in the CREATE statement; changing only
        // one side makes validation fail.
        hashMap.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        hashMap.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        hashMap.put("templateType", new TableInfo.Column("templateType", "TEXT", true, 0, null, 1));
        hashMap.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, 1));
        hashMap.put("templateContent", new TableInfo.Column("templateContent", "TEXT", true, 0, null, 1));
        hashMap.put("shareUri", new TableInfo.Column("shareUri", "TEXT", false, 0, null, 1));
        hashMap.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, 1));
        hashMap.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", false, 0, null, 1));
        hashMap.put("videoPublishedTime", new TableInfo.Column("videoPublishedTime", "INTEGER", false, 0, null, 1));
        hashMap.put("relatedArticles", new TableInfo.Column("relatedArticles", "TEXT", false, 0, null, 1));
        hashMap.put("videoSummary", new TableInfo.Column("videoSummary", "TEXT", false, 0, null, 1));
        hashMap.put("prompt", new TableInfo.Column("prompt", "TEXT", false, 0, null, 1));
        hashMap.put("articleLockType", new TableInfo.Column("articleLockType", "TEXT", false, 0, null, 1));
        // promptExecuted is an INTEGER NOT NULL column, so notNull is true even though most of its
        // neighbours are optional.
        hashMap.put("promptExecuted", new TableInfo.Column("promptExecuted", "INTEGER", true, 0, null, 1));
        hashMap.put("paywallStats", new TableInfo.Column("paywallStats", "TEXT", false, 0, null, 1));
        hashMap.put("podcast", new TableInfo.Column("podcast", "TEXT", false, 0, null, 1));
        hashMap.put("blog", new TableInfo.Column("blog", "TEXT", false, 0, null, 1));
        // The last column of each table goes through this helper together with the map, and the
        // set it returns fills the foreign-key slot of the TableInfo. None of the CREATE
        // statements above declares a foreign key.
        HashSet foreignKeys = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap, "storyRefreshToken", new TableInfo.Column("storyRefreshToken", "TEXT", false, 0, null, 1), 0);
        // news_detail has no indices, so the expected index set is empty.
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("news_detail", hashMap, foreignKeys, hashSet);
        // TableInfo.read queries the connection for the table's actual columns, foreign keys and
        // indices, so that they can be compared with the expected set.
        TableInfo read = TableInfo.read(sQLiteConnection, "news_detail");
        // A mismatch returns at once, so later tables are not checked and the message reports only
        // this first difference.
        if (!tableInfo.equals(read)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("news_detail(com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity).\n Expected:\n", tableInfo, "\n Found:\n", read));
        }
        // Five entries: id, nameEn, displayName and meta here, plus autoId added by the helper.
        HashMap hashMap2 = new HashMap(5);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        hashMap2.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, 1));
        hashMap2.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        hashMap2.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, 1));
        // autoId is the key column, so it gets position 1 and notNull true to match INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL.
        HashSet foreignKeys2 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap2, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("explore_data", hashMap2, foreignKeys2, hashSet2);
        TableInfo read2 = TableInfo.read(sQLiteConnection, "explore_data");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("explore_data(com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
        }
        // The FTS table is described only by its column names and its CREATE statement, with no
        // column types or notNull flags.
        HashSet hashSet3 = new HashSet(2);
        hashSet3.add("nameEn");
        hashSet3.add("displayName");
        // This SQL must be the same as the CREATE VIRTUAL TABLE statement in createAllTables,
        // because FtsTableInfo takes its expected options, such as content=`explore_data`, from
        // it.
        FtsTableInfo ftsTableInfo = new FtsTableInfo("explore_data_fts", hashSet3, "CREATE VIRTUAL TABLE IF NOT EXISTS `explore_data_fts` USING FTS4(`nameEn` TEXT NOT NULL, `displayName` TEXT NOT NULL, content=`explore_data`)");
        // Reads the columns and the stored CREATE statement that SQLite kept for explore_data_fts.
        FtsTableInfo read3 = FtsTableInfo.read(sQLiteConnection, "explore_data_fts");
        if (!ftsTableInfo.equals(read3)) {
            return new RoomOpenDelegate.ValidationResult(false, "explore_data_fts(com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntityFTS).\n Expected:\n" + ftsTableInfo + "\n Found:\n" + read3);
        }
        // contentId gets position 1, matching PRIMARY KEY(`contentId`).
        HashMap hashMap3 = new HashMap(4);
        hashMap3.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, 1));
        hashMap3.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        hashMap3.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, 1));
        HashSet foreignKeys3 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap3, "timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1), 0);
        HashSet hashSet4 = new HashSet(1);
        // The index is compared by name, unique flag, column list and order list. unique true
        // matches CREATE UNIQUE INDEX, and renaming FEEDBACK_ITEM_INDEX on only one side fails
        // validation.
        hashSet4.add(new TableInfo.Index("FEEDBACK_ITEM_INDEX", true, Arrays.asList("contentId", "contentType"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo3 = new TableInfo("content_feedback", hashMap3, foreignKeys3, hashSet4);
        TableInfo read4 = TableInfo.read(sQLiteConnection, "content_feedback");
        if (!tableInfo3.equals(read4)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("content_feedback(com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity).\n Expected:\n", tableInfo3, "\n Found:\n", read4));
        }
        HashMap hashMap4 = new HashMap(4);
        hashMap4.put("qid", new TableInfo.Column("qid", "TEXT", true, 0, null, 1));
        hashMap4.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        hashMap4.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        // id is the autoincrement key of questionnaire, so it gets position 1.
        HashSet foreignKeys4 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap4, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet5 = new HashSet(1);
        // A single-column unique index on qid, matching FEEDBACK_QUESTION_INDEX in the CREATE
        // statements.
        hashSet5.add(new TableInfo.Index("FEEDBACK_QUESTION_INDEX", true, Arrays.asList("qid"), Arrays.asList("ASC")));
        TableInfo tableInfo4 = new TableInfo("questionnaire", hashMap4, foreignKeys4, hashSet5);
        TableInfo read5 = TableInfo.read(sQLiteConnection, "questionnaire");
        if (!tableInfo4.equals(read5)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("questionnaire(com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity).\n Expected:\n", tableInfo4, "\n Found:\n", read5));
        }
        HashMap hashMap5 = new HashMap(4);
        // brandName is both the primary key at position 1 and notNull, as in PRIMARY
        // KEY(`brandName`).
        hashMap5.put("brandName", new TableInfo.Column("brandName", "TEXT", true, 1, null, 1));
        hashMap5.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap5.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
        HashSet foreignKeys5 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap5, "imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1), 0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("NotificationAutoStartEntity", hashMap5, foreignKeys5, hashSet6);
        TableInfo read6 = TableInfo.read(sQLiteConnection, "NotificationAutoStartEntity");
        if (!tableInfo5.equals(read6)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("NotificationAutoStartEntity(com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity).\n Expected:\n", tableInfo5, "\n Found:\n", read6));
        }
        HashMap hashMap6 = new HashMap(2);
        // key is the primary key at position 1, and value, the only other column, goes through the
        // helper.
        hashMap6.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        HashSet foreignKeys6 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap6, "value", new TableInfo.Column("value", "TEXT", true, 0, null, 1), 0);
        HashSet hashSet7 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("StringKeyValuePair", hashMap6, foreignKeys6, hashSet7);
        TableInfo read7 = TableInfo.read(sQLiteConnection, "StringKeyValuePair");
        if (!tableInfo6.equals(read7)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("StringKeyValuePair(com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair).\n Expected:\n", tableInfo6, "\n Found:\n", read7));
        }
        HashMap hashMap7 = new HashMap(3);
        hashMap7.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, 1));
        hashMap7.put("bannerId", new TableInfo.Column("bannerId", "TEXT", true, 0, null, 1));
        HashSet foreignKeys7 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap7, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet8 = new HashSet(1);
        // unique false matches the plain CREATE INDEX for bannerCategoryMapping; setting it to
        // true would no longer match the stored index.
        hashSet8.add(new TableInfo.Index("index_bannerCategoryMapping_catId_bannerId", false, Arrays.asList("catId", "bannerId"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo7 = new TableInfo("bannerCategoryMapping", hashMap7, foreignKeys7, hashSet8);
        TableInfo read8 = TableInfo.read(sQLiteConnection, "bannerCategoryMapping");
        if (!tableInfo7.equals(read8)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("bannerCategoryMapping(com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity).\n Expected:\n", tableInfo7, "\n Found:\n", read8));
        }
        HashMap hashMap8 = new HashMap(12);
        // A TEXT primary key: type TEXT with position 1, the reverse of the integer autoId keys
        // elsewhere.
        hashMap8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap8.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        hashMap8.put("actionUrl", new TableInfo.Column("actionUrl", "TEXT", true, 0, null, 1));
        hashMap8.put("actionTarget", new TableInfo.Column("actionTarget", "TEXT", true, 0, null, 1));
        // landingCatId is the one nullable INTEGER in banners, so notNull false matches its
        // missing NOT NULL.
        hashMap8.put("landingCatId", new TableInfo.Column("landingCatId", "INTEGER", false, 0, null, 1));
        hashMap8.put("hideCross", new TableInfo.Column("hideCross", "INTEGER", true, 0, null, 1));
        hashMap8.put("dismissOnClick", new TableInfo.Column("dismissOnClick", "INTEGER", true, 0, null, 1));
        hashMap8.put("trackingEvent", new TableInfo.Column("trackingEvent", "TEXT", true, 0, null, 1));
        hashMap8.put("minAppVersion", new TableInfo.Column("minAppVersion", "INTEGER", true, 0, null, 1));
        hashMap8.put("maxAppVersion", new TableInfo.Column("maxAppVersion", "INTEGER", true, 0, null, 1));
        hashMap8.put("cityIds", new TableInfo.Column("cityIds", "TEXT", true, 0, null, 1));
        HashSet foreignKeys8 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap8, "actionData", new TableInfo.Column("actionData", "TEXT", false, 0, null, 1), 0);
        HashSet hashSet9 = new HashSet(0);
        TableInfo tableInfo8 = new TableInfo("banners", hashMap8, foreignKeys8, hashSet9);
        TableInfo read9 = TableInfo.read(sQLiteConnection, "banners");
        if (!tableInfo8.equals(read9)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("banners(com.valbeto.libraries.appcoredatabase.banner.BannerEntity).\n Expected:\n", tableInfo8, "\n Found:\n", read9));
        }
        // A capacity of 1, because dismissedBanners has only id, which the helper adds as the TEXT
        // primary key.
        HashMap hashMap9 = new HashMap(1);
        HashSet foreignKeys9 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap9, "id", new TableInfo.Column("id", "TEXT", true, 1, null, 1), 0);
        HashSet hashSet10 = new HashSet(0);
        TableInfo tableInfo9 = new TableInfo("dismissedBanners", hashMap9, foreignKeys9, hashSet10);
        TableInfo read10 = TableInfo.read(sQLiteConnection, "dismissedBanners");
        if (!tableInfo9.equals(read10)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("dismissedBanners(com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity).\n Expected:\n", tableInfo9, "\n Found:\n", read10));
        }
        HashMap hashMap10 = new HashMap(6);
        // id is not the key here (position 0). Its uniqueness comes from index_widget_info below,
        // while autoId takes position 1.
        hashMap10.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        hashMap10.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap10.put("minAppVersion", new TableInfo.Column("minAppVersion", "INTEGER", true, 0, null, 1));
        hashMap10.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        hashMap10.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, 1));
        HashSet foreignKeys10 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap10, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet11 = new HashSet(1);
        // unique true on the single id column matches CREATE UNIQUE INDEX `index_widget_info`.
        hashSet11.add(new TableInfo.Index("index_widget_info", true, Arrays.asList("id"), Arrays.asList("ASC")));
        TableInfo tableInfo10 = new TableInfo("widget_info", hashMap10, foreignKeys10, hashSet11);
        TableInfo read11 = TableInfo.read(sQLiteConnection, "widget_info");
        if (!tableInfo10.equals(read11)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("widget_info(com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity).\n Expected:\n", tableInfo10, "\n Found:\n", read11));
        }
        HashMap hashMap11 = new HashMap(7);
        hashMap11.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        hashMap11.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap11.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
        hashMap11.put("bgColor", new TableInfo.Column("bgColor", "TEXT", true, 0, null, 1));
        hashMap11.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, 1));
        hashMap11.put("minAppVersion", new TableInfo.Column("minAppVersion", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys11 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap11, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet12 = new HashSet(1);
        // Same rule as widget_info: a unique index on id alone, in ascending order.
        hashSet12.add(new TableInfo.Index("index_rewards_banner_info", true, Arrays.asList("id"), Arrays.asList("ASC")));
        TableInfo tableInfo11 = new TableInfo("rewards_banner_info", hashMap11, foreignKeys11, hashSet12);
        TableInfo read12 = TableInfo.read(sQLiteConnection, "rewards_banner_info");
        if (!tableInfo11.equals(read12)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("rewards_banner_info(com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity).\n Expected:\n", tableInfo11, "\n Found:\n", read12));
        }
        HashMap hashMap12 = new HashMap(7);
        hashMap12.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        hashMap12.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap12.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
        hashMap12.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, 1));
        hashMap12.put("minAppVersion", new TableInfo.Column("minAppVersion", "INTEGER", true, 0, null, 1));
        hashMap12.put("maxAppVersion", new TableInfo.Column("maxAppVersion", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys12 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap12, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet13 = new HashSet(1);
        // A unique id index again; its name must match index_rewards_qr_info in createAllTables.
        hashSet13.add(new TableInfo.Index("index_rewards_qr_info", true, Arrays.asList("id"), Arrays.asList("ASC")));
        TableInfo tableInfo12 = new TableInfo("rewards_qr_info", hashMap12, foreignKeys12, hashSet13);
        TableInfo read13 = TableInfo.read(sQLiteConnection, "rewards_qr_info");
        if (!tableInfo12.equals(read13)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("rewards_qr_info(com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity).\n Expected:\n", tableInfo12, "\n Found:\n", read13));
        }
        HashMap hashMap13 = new HashMap(7);
        // storyId is nullable here (notNull false), unlike in news_detail where it is the NOT NULL
        // key.
        hashMap13.put("storyId", new TableInfo.Column("storyId", "INTEGER", false, 0, null, 1));
        hashMap13.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        hashMap13.put("screenCatId", new TableInfo.Column("screenCatId", "INTEGER", true, 0, null, 1));
        hashMap13.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap13.put("templateID", new TableInfo.Column("templateID", "TEXT", false, 0, null, 1));
        hashMap13.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        HashSet foreignKeys13 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap13, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet14 = new HashSet(1);
        // A two-column unique index. Column lists are compared in order, so the list must stay
        // (id, screenCatId) as in the CREATE statement.
        hashSet14.add(new TableInfo.Index("index_bookmark_feed_id_screenCatId", true, Arrays.asList("id", "screenCatId"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo13 = new TableInfo("bookmark_feed", hashMap13, foreignKeys13, hashSet14);
        TableInfo read14 = TableInfo.read(sQLiteConnection, "bookmark_feed");
        if (!tableInfo13.equals(read14)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("bookmark_feed(com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo).\n Expected:\n", tableInfo13, "\n Found:\n", read14));
        }
        HashMap hashMap14 = new HashMap(8);
        hashMap14.put("ntid", new TableInfo.Column("ntid", "TEXT", true, 0, null, 1));
        hashMap14.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        hashMap14.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        hashMap14.put("landingLink", new TableInfo.Column("landingLink", "TEXT", true, 0, null, 1));
        hashMap14.put("sentTime", new TableInfo.Column("sentTime", "INTEGER", true, 0, null, 1));
        hashMap14.put("notifType", new TableInfo.Column("notifType", "TEXT", true, 0, null, 1));
        hashMap14.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys14 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap14, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet15 = new HashSet(1);
        // unique true on ntid alone, so two news notifications cannot share an ntid.
        hashSet15.add(new TableInfo.Index("index_notification_center_news", true, Arrays.asList("ntid"), Arrays.asList("ASC")));
        TableInfo tableInfo14 = new TableInfo("notification_center_news", hashMap14, foreignKeys14, hashSet15);
        TableInfo read15 = TableInfo.read(sQLiteConnection, "notification_center_news");
        if (!tableInfo14.equals(read15)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("notification_center_news(com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity).\n Expected:\n", tableInfo14, "\n Found:\n", read15));
        }
        HashMap hashMap15 = new HashMap(11);
        hashMap15.put("ntid", new TableInfo.Column("ntid", "TEXT", true, 0, null, 1));
        hashMap15.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        hashMap15.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        hashMap15.put("landingLink", new TableInfo.Column("landingLink", "TEXT", true, 0, null, 1));
        // contentId is TEXT in this table, while content_feedback stores contentId as INTEGER;
        // each block checks only its own table.
        hashMap15.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        hashMap15.put("sentTime", new TableInfo.Column("sentTime", "INTEGER", true, 0, null, 1));
        hashMap15.put("placeholderList", new TableInfo.Column("placeholderList", "TEXT", false, 0, null, 1));
        hashMap15.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        hashMap15.put("nonClickable", new TableInfo.Column("nonClickable", "INTEGER", true, 0, null, 1));
        hashMap15.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys15 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap15, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet16 = new HashSet(1);
        // Mirrors the news table: a unique index on ntid, in ascending order.
        hashSet16.add(new TableInfo.Index("index_notification_center_social", true, Arrays.asList("ntid"), Arrays.asList("ASC")));
        TableInfo tableInfo15 = new TableInfo("notification_center_social", hashMap15, foreignKeys15, hashSet16);
        TableInfo read16 = TableInfo.read(sQLiteConnection, "notification_center_social");
        if (!tableInfo15.equals(read16)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("notification_center_social(com.valbeto.libraries.appcoredatabase.notificationcenter.social.NotificationCenterSocialEntity).\n Expected:\n", tableInfo15, "\n Found:\n", read16));
        }
        HashMap hashMap16 = new HashMap(2);
        // notificationId is the TEXT primary key, and this table has no autoId.
        hashMap16.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 1, null, 1));
        HashSet foreignKeys16 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap16, "selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1), 0);
        HashSet hashSet17 = new HashSet(0);
        TableInfo tableInfo16 = new TableInfo("notification_read_story", hashMap16, foreignKeys16, hashSet17);
        TableInfo read17 = TableInfo.read(sQLiteConnection, "notification_read_story");
        if (!tableInfo16.equals(read17)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("notification_read_story(com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity).\n Expected:\n", tableInfo16, "\n Found:\n", read17));
        }
        HashMap hashMap17 = new HashMap(13);
        // In this table autoId comes first in the CREATE statement, so it is put here directly,
        // and featuresList, the final column, goes through the helper.
        hashMap17.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
        hashMap17.put("intro_header", new TableInfo.Column("intro_header", "TEXT", false, 0, null, 1));
        hashMap17.put("detail_intro_header", new TableInfo.Column("detail_intro_header", "TEXT", false, 0, null, 1));
        hashMap17.put("intro_cta", new TableInfo.Column("intro_cta", "TEXT", false, 0, null, 1));
        hashMap17.put("nudge_header", new TableInfo.Column("nudge_header", "TEXT", false, 0, null, 1));
        hashMap17.put("nudge_subhead", new TableInfo.Column("nudge_subhead", "TEXT", false, 0, null, 1));
        hashMap17.put("nudge_cta", new TableInfo.Column("nudge_cta", "TEXT", false, 0, null, 1));
        hashMap17.put("expiry_header", new TableInfo.Column("expiry_header", "TEXT", false, 0, null, 1));
        hashMap17.put("expiry_cta", new TableInfo.Column("expiry_cta", "TEXT", false, 0, null, 1));
        hashMap17.put("subscribed_header", new TableInfo.Column("subscribed_header", "TEXT", false, 0, null, 1));
        hashMap17.put("subscribed_subhead", new TableInfo.Column("subscribed_subhead", "TEXT", false, 0, null, 1));
        hashMap17.put("featuresText", new TableInfo.Column("featuresText", "TEXT", false, 0, null, 1));
        HashSet foreignKeys17 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap17, "featuresList", new TableInfo.Column("featuresList", "TEXT", false, 0, null, 1), 0);
        HashSet hashSet18 = new HashSet(0);
        TableInfo tableInfo17 = new TableInfo("subscription_config_data", hashMap17, foreignKeys17, hashSet18);
        TableInfo read18 = TableInfo.read(sQLiteConnection, "subscription_config_data");
        if (!tableInfo17.equals(read18)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("subscription_config_data(com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity).\n Expected:\n", tableInfo17, "\n Found:\n", read18));
        }
        HashMap hashMap18 = new HashMap(7);
        hashMap18.put("subscriptionStatus", new TableInfo.Column("subscriptionStatus", "TEXT", true, 0, null, 1));
        hashMap18.put("subscriptionType", new TableInfo.Column("subscriptionType", "TEXT", true, 0, null, 1));
        hashMap18.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, 1));
        hashMap18.put("pt", new TableInfo.Column("pt", "TEXT", false, 0, null, 1));
        // renewEnabled is the nullable INTEGER, and autopay just below is required.
        hashMap18.put("renewEnabled", new TableInfo.Column("renewEnabled", "INTEGER", false, 0, null, 1));
        hashMap18.put("autopay", new TableInfo.Column("autopay", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys18 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap18, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet19 = new HashSet(0);
        TableInfo tableInfo18 = new TableInfo("subscription_status_data", hashMap18, foreignKeys18, hashSet19);
        TableInfo read19 = TableInfo.read(sQLiteConnection, "subscription_status_data");
        if (!tableInfo18.equals(read19)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("subscription_status_data(com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity).\n Expected:\n", tableInfo18, "\n Found:\n", read19));
        }
        HashMap hashMap19 = new HashMap(4);
        hashMap19.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
        hashMap19.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 0, null, 1));
        hashMap19.put("imgSuffix", new TableInfo.Column("imgSuffix", "TEXT", true, 0, null, 1));
        // No entries are added to the index set for country_code, matching the absence of any
        // CREATE INDEX for it.
        HashSet foreignKeys19 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap19, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet20 = new HashSet(0);
        TableInfo tableInfo19 = new TableInfo("country_code", hashMap19, foreignKeys19, hashSet20);
        TableInfo read20 = TableInfo.read(sQLiteConnection, "country_code");
        if (!tableInfo19.equals(read20)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("country_code(com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity).\n Expected:\n", tableInfo19, "\n Found:\n", read20));
        }
        HashMap hashMap20 = new HashMap(6);
        hashMap20.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 0, null, 1));
        hashMap20.put("imgStoryId", new TableInfo.Column("imgStoryId", "INTEGER", true, 0, null, 1));
        hashMap20.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
        hashMap20.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        hashMap20.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        HashSet foreignKeys20 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap20, "autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet21 = new HashSet(1);
        // The column order (widgetId, imgStoryId) must match the CREATE UNIQUE INDEX statement,
        // because the lists are compared in order.
        hashSet21.add(new TableInfo.Index("index_image_story_entity_widgetId_imgStoryId", true, Arrays.asList("widgetId", "imgStoryId"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo20 = new TableInfo("image_story_entity", hashMap20, foreignKeys20, hashSet21);
        TableInfo read21 = TableInfo.read(sQLiteConnection, "image_story_entity");
        if (!tableInfo20.equals(read21)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("image_story_entity(com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity).\n Expected:\n", tableInfo20, "\n Found:\n", read21));
        }
        HashMap hashMap21 = new HashMap(6);
        hashMap21.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        hashMap21.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0, null, 1));
        hashMap21.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        hashMap21.put("listingUrl", new TableInfo.Column("listingUrl", "TEXT", false, 0, null, 1));
        hashMap21.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
        // rowIndex is the primary key column with position 1, and id stays at position 0.
        HashSet foreignKeys21 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap21, "rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 1, null, 1), 0);
        HashSet hashSet22 = new HashSet(1);
        // unique false, because trending_topic_entity allows repeated ids.
        hashSet22.add(new TableInfo.Index("index_trending_topic_entity_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        TableInfo tableInfo21 = new TableInfo("trending_topic_entity", hashMap21, foreignKeys21, hashSet22);
        TableInfo read22 = TableInfo.read(sQLiteConnection, "trending_topic_entity");
        if (!tableInfo21.equals(read22)) {
            return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("trending_topic_entity(com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity).\n Expected:\n", tableInfo21, "\n Found:\n", read22));
        }
        HashMap hashMap22 = new HashMap(18);
        hashMap22.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        hashMap22.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0, null, 1));
        hashMap22.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        hashMap22.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        hashMap22.put("minAppVersionAndroid", new TableInfo.Column("minAppVersionAndroid", "INTEGER", true, 0, null, 1));
        hashMap22.put("maxAppVersionAndroid", new TableInfo.Column("maxAppVersionAndroid", "INTEGER", true, 0, null, 1));
        hashMap22.put("actionData", new TableInfo.Column("actionData", "TEXT", false, 0, null, 1));
        hashMap22.put("targetUrl", new TableInfo.Column("targetUrl", "TEXT", false, 0, null, 1));
        hashMap22.put("shuffle", new TableInfo.Column("shuffle", "INTEGER", true, 0, null, 1));
        hashMap22.put("resetRingOnSession", new TableInfo.Column("resetRingOnSession", "INTEGER", true, 0, null, 1));
        hashMap22.put("ringModifiedTime", new TableInfo.Column("ringModifiedTime", "INTEGER", false, 0, null, 1));
        hashMap22.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0, null, 1));
        hashMap22.put("targetId", new TableInfo.Column("targetId", "INTEGER", false, 0, null, 1));
        hashMap22.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, 1));
        hashMap22.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        hashMap22.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        // rowIndex is put directly with position 1, because isClicked follows it as the last
        // column and goes through the helper.
        hashMap22.put("rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 1, null, 1));
        HashSet foreignKeys22 = androidx.recyclerview.widget.OutlineHelpers.putAndCreateSet(hashMap22, "isClicked", new TableInfo.Column("isClicked", "INTEGER", true, 0, null, 1), 0);
        HashSet hashSet23 = new HashSet(1);
        hashSet23.add(new TableInfo.Index("index_persistent_widget_entity_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        TableInfo tableInfo22 = new TableInfo("persistent_widget_entity", hashMap22, foreignKeys22, hashSet23);
        TableInfo read23 = TableInfo.read(sQLiteConnection, "persistent_widget_entity");
        // The test is reversed for the final table: a match here means all 23 comparisons passed,
        // so the method returns true with no message.
        if (tableInfo22.equals(read23)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        // Reached only when persistent_widget_entity differs. The message has the same layout as
        // the earlier failures.
        return new RoomOpenDelegate.ValidationResult(false, androidx.recyclerview.widget.OutlineHelpers.concat("persistent_widget_entity(com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity).\n Expected:\n", tableInfo22, "\n Found:\n", read23));
    }
}
