/*
 * Describes one SQLite schema of thirteen tables to the Room runtime in three matching forms:
 * CREATE statements, DROP statements, and expected table descriptions. Room calls createAllTables
 * to build a new database, dropAllTables when the schema is to be discarded, and onValidateSchema
 * to compare each live table with its expected description. The constructor hands the schema
 * version and identity hash to the superclass, and createAllTables writes the same hash into
 * room_master_table, so those two strings must change together. A column added to a CREATE
 * statement must also be added, with the same type, nullability and key position, to the matching
 * column map, or validation fails.
 */
package app.migration;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.migration.data.localdatasource.MigrationDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps no state apart from the database reference, and each callback works only on the connection
 * it is given.
 */
public final class MigrationOpenDelegate extends RoomOpenDelegate {

    /**
     * Used only in onOpen, to set up invalidation tracking on the connection just opened.
     */
    public final MigrationDatabase_Impl database;

    public MigrationOpenDelegate(MigrationDatabase_Impl database) {
        // Passes the schema version, the identity hash and a legacy hash. The identity hash must
        // stay identical to the literal inserted into room_master_table in createAllTables.
        super(14, "4509a02b2e8a1a2892374414f0b2604b", "c1b5e0fbc77d4b73dd6a945bb7badfc4");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
  // IF NOT EXISTS makes each statement harmless on a database that already has the table, but it
  // also means editing a statement here never reshapes an existing table. gdpr_block is INTEGER
  // NOT NULL in this table, so every insert must supply it.
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CategoryInfo` (`id` TEXT NOT NULL, `menu_name` TEXT, `display_name` TEXT, `color` TEXT, `parent_id` TEXT, `feed_url` TEXT, `detail_url` TEXT, `action` TEXT, `ga_screen` TEXT, `gdpr_block` INTEGER NOT NULL, `extra_values` TEXT, `ga_event_label` TEXT, `ga_article` TEXT, `icon` TEXT, `cat_new` TEXT, PRIMARY KEY(`id`))");
  // gdpr_block is nullable TEXT here, unlike CategoryInfo. The BrandInfo column map in
  // onValidateSchema repeats that type, and the two must agree.
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BrandInfo` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `action` TEXT, `new_tag` TEXT, `gdpr_block` TEXT, PRIMARY KEY(`id`))");
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PrimeBrandInfo` (`id` TEXT NOT NULL, `action` TEXT, `feed_url` TEXT, `detail_url` TEXT, `ga_screen` TEXT, `ga_event_label` TEXT, `ga_article` TEXT, PRIMARY KEY(`id`))");
  // Both columns are NOT NULL, so a click row always carries an integer type alongside its text
  // id.
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClickInfo` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TabInfo` (`id` TEXT NOT NULL, `name` TEXT, `action` TEXT, `gdpr_block` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HeaderNavInfo` (`id` TEXT NOT NULL, `name` TEXT, `action` TEXT, `icon` TEXT, `header_new` TEXT, `gdpr_block` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  // The key is the AUTOINCREMENT serial, not id. Because id carries no key or unique constraint,
  // two rows may share the same id, and deleted serials are not handed out again.
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BottomNavInfo` (`serial` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `action` TEXT, `icon` TEXT, `icon_active` TEXT, `bottom_new` TEXT, `gdpr_block` INTEGER NOT NULL, `bottom_type` INTEGER NOT NULL)");
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HomeCatInfo` (`id` TEXT NOT NULL, `display_name` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
  // The column default is the bare word true. Validation compares it as the string "true", so any
  // change to this default must also be made to the isSubscribe entry in onValidateSchema.
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FCMTopicInfo` (`topic` TEXT NOT NULL, `DisplayName` TEXT NOT NULL, `isSubscribe` INTEGER NOT NULL DEFAULT true, `type` INTEGER NOT NULL, PRIMARY KEY(`topic`))");
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ReadStoryInfo` (`story_id` TEXT NOT NULL, `story_version` TEXT, `read_time` INTEGER NOT NULL, PRIMARY KEY(`story_id`))");
  // Unlike most tables here, the key is an AUTOINCREMENT integer, so rows get increasing ids when
  // inserted without one.
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CityStateInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT, `state_code` TEXT, `city` TEXT)");
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SettingInfo` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `action` TEXT, `gdpr_block` TEXT, PRIMARY KEY(`id`))");
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BannerInfo` (`id` TEXT NOT NULL, `added_on_menu` TEXT, `enable_img_banner` TEXT, `banner_url` TEXT, `cat_pos` TEXT, `cat_home_pos` TEXT, `action_name` TEXT, `action_type` TEXT, `action_value` TEXT, `ga_screen` TEXT, `gdpr_block` TEXT, `isAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  // room_master_table is created after the entity tables and holds a single row with a fixed id.
  SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
  // INSERT OR REPLACE on that fixed id overwrites the stored hash on a rerun instead of adding a
  // second row.
  SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4509a02b2e8a1a2892374414f0b2604b')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
  // The drops cover the same thirteen tables that createAllTables makes, but not
  // room_master_table; the next createAllTables overwrites its row anyway.
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CategoryInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BrandInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PrimeBrandInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ClickInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TabInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HeaderNavInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BottomNavInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HomeCatInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FCMTopicInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ReadStoryInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CityStateInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SettingInfo`");
  SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BannerInfo`");
    }

    /**
     * Nothing beyond the CREATE statements is done when the database is first made.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        int _foreignKeysCheckMode = MigrationDatabase_Impl.DEFAULT_VALUE;
        // Hands the opened connection to the database so its invalidation tracker can watch these
        // tables for changes.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Clears full-text-search sync triggers from the connection before any migration step
        // changes the tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Checks the tables in a fixed order and returns on the first mismatch, so only one table is
     * reported per call. For example, if both CategoryInfo and BannerInfo differ from their
     * expected shape, only CategoryInfo is named. The failure message gives the table, its entity
     * class, and the expected and found descriptions.
     */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(
            SQLiteConnection connection) {
        // Each Column holds the name, SQL type, not-null flag, primary key position, default value
        // and a last argument kept at 1 throughout. For example, `id` TEXT NOT NULL with PRIMARY
        // KEY(`id`) becomes ("id", "TEXT", true, 1, null, 1), while a plain nullable TEXT column
        // gets false and 0. The map's initial capacity of 15 equals the column count but is only a
        // sizing hint.
        final Map<String, TableInfo.Column> _columnsCategoryInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsCategoryInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCategoryInfo.put("menu_name", new TableInfo.Column("menu_name", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("feed_url", new TableInfo.Column("feed_url", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("detail_url", new TableInfo.Column("detail_url", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("ga_screen", new TableInfo.Column("ga_screen", "TEXT", false, 0, null, 1));
        // INTEGER and not-null, matching gdpr_block INTEGER NOT NULL in the CategoryInfo CREATE
        // statement.
        _columnsCategoryInfo.put("gdpr_block", new TableInfo.Column("gdpr_block", "INTEGER", true, 0, null, 1));
        _columnsCategoryInfo.put("extra_values", new TableInfo.Column("extra_values", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("ga_event_label", new TableInfo.Column("ga_event_label", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("ga_article", new TableInfo.Column("ga_article", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsCategoryInfo.put("cat_new", new TableInfo.Column("cat_new", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index added to the live table without a
        // matching entry here would make the comparison fail.
        final Set<TableInfo.ForeignKey> _foreignKeysCategoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryInfo = new TableInfo("CategoryInfo", _columnsCategoryInfo, _foreignKeysCategoryInfo, _indicesCategoryInfo);
        // Reads the live table's columns, foreign keys and indices from the connection for
        // comparison.
        final TableInfo _existingCategoryInfo = TableInfo.read(connection, "CategoryInfo");
        // The comparison covers each column's name, type, nullability, key position and default.
        // Any difference returns at once, and later tables are not checked.
        if (!_infoCategoryInfo.equals(_existingCategoryInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "CategoryInfo(com.valbeto.libraries.migration.data.model.CategoryInfo).\n"
                    + " Expected:\n" + _infoCategoryInfo + "\n"
                    + " Found:\n" + _existingCategoryInfo);
        }
        // BrandInfo has six columns, and only id is not-null.
        final Map<String, TableInfo.Column> _columnsBrandInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsBrandInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBrandInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBrandInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsBrandInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsBrandInfo.put("new_tag", new TableInfo.Column("new_tag", "TEXT", false, 0, null, 1));
        // TEXT and nullable here, unlike CategoryInfo, mirroring the BrandInfo CREATE statement.
        _columnsBrandInfo.put("gdpr_block", new TableInfo.Column("gdpr_block", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysBrandInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBrandInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrandInfo = new TableInfo("BrandInfo", _columnsBrandInfo, _foreignKeysBrandInfo, _indicesBrandInfo);
        final TableInfo _existingBrandInfo = TableInfo.read(connection, "BrandInfo");
        if (!_infoBrandInfo.equals(_existingBrandInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "BrandInfo(com.valbeto.libraries.migration.data.model.BrandInfo).\n"
                    + " Expected:\n" + _infoBrandInfo + "\n"
                    + " Found:\n" + _existingBrandInfo);
        }
        // PrimeBrandInfo has seven TEXT columns, and only id is not-null.
        final Map<String, TableInfo.Column> _columnsPrimeBrandInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsPrimeBrandInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPrimeBrandInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsPrimeBrandInfo.put("feed_url", new TableInfo.Column("feed_url", "TEXT", false, 0, null, 1));
        _columnsPrimeBrandInfo.put("detail_url", new TableInfo.Column("detail_url", "TEXT", false, 0, null, 1));
        _columnsPrimeBrandInfo.put("ga_screen", new TableInfo.Column("ga_screen", "TEXT", false, 0, null, 1));
        _columnsPrimeBrandInfo.put("ga_event_label", new TableInfo.Column("ga_event_label", "TEXT", false, 0, null, 1));
        _columnsPrimeBrandInfo.put("ga_article", new TableInfo.Column("ga_article", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysPrimeBrandInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPrimeBrandInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrimeBrandInfo = new TableInfo("PrimeBrandInfo", _columnsPrimeBrandInfo, _foreignKeysPrimeBrandInfo, _indicesPrimeBrandInfo);
        final TableInfo _existingPrimeBrandInfo = TableInfo.read(connection, "PrimeBrandInfo");
        if (!_infoPrimeBrandInfo.equals(_existingPrimeBrandInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "PrimeBrandInfo(com.valbeto.libraries.migration.data.model.PrimeBrandInfo).\n"
                    + " Expected:\n" + _infoPrimeBrandInfo + "\n"
                    + " Found:\n" + _existingPrimeBrandInfo);
        }
        // ClickInfo expects two not-null columns, so a live table that lets type be null fails
        // validation.
        final Map<String, TableInfo.Column> _columnsClickInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsClickInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsClickInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysClickInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesClickInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClickInfo = new TableInfo("ClickInfo", _columnsClickInfo, _foreignKeysClickInfo, _indicesClickInfo);
        final TableInfo _existingClickInfo = TableInfo.read(connection, "ClickInfo");
        if (!_infoClickInfo.equals(_existingClickInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "ClickInfo(com.valbeto.libraries.migration.data.model.ClickInfo).\n"
                    + " Expected:\n" + _infoClickInfo + "\n"
                    + " Found:\n" + _existingClickInfo);
        }
        // TabInfo has four columns, with gdpr_block again INTEGER and not-null.
        final Map<String, TableInfo.Column> _columnsTabInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsTabInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTabInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTabInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsTabInfo.put("gdpr_block", new TableInfo.Column("gdpr_block", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTabInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTabInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabInfo = new TableInfo("TabInfo", _columnsTabInfo, _foreignKeysTabInfo, _indicesTabInfo);
        final TableInfo _existingTabInfo = TableInfo.read(connection, "TabInfo");
        if (!_infoTabInfo.equals(_existingTabInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "TabInfo(com.valbeto.libraries.migration.data.model.TabInfo).\n"
                    + " Expected:\n" + _infoTabInfo + "\n"
                    + " Found:\n" + _existingTabInfo);
        }
        // HeaderNavInfo has six columns, with gdpr_block INTEGER and not-null as in its CREATE
        // statement.
        final Map<String, TableInfo.Column> _columnsHeaderNavInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsHeaderNavInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHeaderNavInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHeaderNavInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsHeaderNavInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsHeaderNavInfo.put("header_new", new TableInfo.Column("header_new", "TEXT", false, 0, null, 1));
        _columnsHeaderNavInfo.put("gdpr_block", new TableInfo.Column("gdpr_block", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysHeaderNavInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHeaderNavInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeaderNavInfo = new TableInfo("HeaderNavInfo", _columnsHeaderNavInfo, _foreignKeysHeaderNavInfo, _indicesHeaderNavInfo);
        final TableInfo _existingHeaderNavInfo = TableInfo.read(connection, "HeaderNavInfo");
        if (!_infoHeaderNavInfo.equals(_existingHeaderNavInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "HeaderNavInfo(com.valbeto.libraries.migration.data.model.HeaderNavInfo).\n"
                    + " Expected:\n" + _infoHeaderNavInfo + "\n"
                    + " Found:\n" + _existingHeaderNavInfo);
        }
        final Map<String, TableInfo.Column> _columnsBottomNavInfo = new HashMap<String, TableInfo.Column>(9);
        // serial holds key position 1, because it is the table's key in the CREATE statement.
        _columnsBottomNavInfo.put("serial", new TableInfo.Column("serial", "INTEGER", true, 1, null, 1));
        // id is not-null but takes position 0 because it is not part of the key; marking it 1
        // would not match the live table.
        _columnsBottomNavInfo.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsBottomNavInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBottomNavInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsBottomNavInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsBottomNavInfo.put("icon_active", new TableInfo.Column("icon_active", "TEXT", false, 0, null, 1));
        _columnsBottomNavInfo.put("bottom_new", new TableInfo.Column("bottom_new", "TEXT", false, 0, null, 1));
        _columnsBottomNavInfo.put("gdpr_block", new TableInfo.Column("gdpr_block", "INTEGER", true, 0, null, 1));
        _columnsBottomNavInfo.put("bottom_type", new TableInfo.Column("bottom_type", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysBottomNavInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBottomNavInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBottomNavInfo = new TableInfo("BottomNavInfo", _columnsBottomNavInfo, _foreignKeysBottomNavInfo, _indicesBottomNavInfo);
        final TableInfo _existingBottomNavInfo = TableInfo.read(connection, "BottomNavInfo");
        if (!_infoBottomNavInfo.equals(_existingBottomNavInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "BottomNavInfo(com.valbeto.libraries.migration.data.model.BottomNavInfo).\n"
                    + " Expected:\n" + _infoBottomNavInfo + "\n"
                    + " Found:\n" + _existingBottomNavInfo);
        }
        // HomeCatInfo has three columns keyed on text id.
        final Map<String, TableInfo.Column> _columnsHomeCatInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeCatInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHomeCatInfo.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsHomeCatInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysHomeCatInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHomeCatInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeCatInfo = new TableInfo("HomeCatInfo", _columnsHomeCatInfo, _foreignKeysHomeCatInfo, _indicesHomeCatInfo);
        final TableInfo _existingHomeCatInfo = TableInfo.read(connection, "HomeCatInfo");
        if (!_infoHomeCatInfo.equals(_existingHomeCatInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "HomeCatInfo(com.valbeto.libraries.migration.data.model.HomeCatInfo).\n"
                    + " Expected:\n" + _infoHomeCatInfo + "\n"
                    + " Found:\n" + _existingHomeCatInfo);
        }
        // FCMTopicInfo is keyed on topic rather than id, and its column names keep the mixed case
        // used in the CREATE statement.
        final Map<String, TableInfo.Column> _columnsFCMTopicInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsFCMTopicInfo.put("topic", new TableInfo.Column("topic", "TEXT", true, 1, null, 1));
        _columnsFCMTopicInfo.put("DisplayName", new TableInfo.Column("DisplayName", "TEXT", true, 0, null, 1));
        // The default is compared as the text "true", the literal from the CREATE statement.
        // Changing the default on only one side makes validation fail.
        _columnsFCMTopicInfo.put("isSubscribe", new TableInfo.Column("isSubscribe", "INTEGER", true, 0, "true", 1));
        _columnsFCMTopicInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysFCMTopicInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFCMTopicInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFCMTopicInfo = new TableInfo("FCMTopicInfo", _columnsFCMTopicInfo, _foreignKeysFCMTopicInfo, _indicesFCMTopicInfo);
        final TableInfo _existingFCMTopicInfo = TableInfo.read(connection, "FCMTopicInfo");
        if (!_infoFCMTopicInfo.equals(_existingFCMTopicInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "FCMTopicInfo(com.valbeto.libraries.migration.data.model.FCMTopicInfo).\n"
                    + " Expected:\n" + _infoFCMTopicInfo + "\n"
                    + " Found:\n" + _existingFCMTopicInfo);
        }
        // ReadStoryInfo is keyed on story_id, and read_time must be a not-null integer.
        final Map<String, TableInfo.Column> _columnsReadStoryInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsReadStoryInfo.put("story_id", new TableInfo.Column("story_id", "TEXT", true, 1, null, 1));
        _columnsReadStoryInfo.put("story_version", new TableInfo.Column("story_version", "TEXT", false, 0, null, 1));
        _columnsReadStoryInfo.put("read_time", new TableInfo.Column("read_time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysReadStoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReadStoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadStoryInfo = new TableInfo("ReadStoryInfo", _columnsReadStoryInfo, _foreignKeysReadStoryInfo, _indicesReadStoryInfo);
        final TableInfo _existingReadStoryInfo = TableInfo.read(connection, "ReadStoryInfo");
        if (!_infoReadStoryInfo.equals(_existingReadStoryInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "ReadStoryInfo(com.valbeto.libraries.migration.data.model.ReadStoryInfo).\n"
                    + " Expected:\n" + _infoReadStoryInfo + "\n"
                    + " Found:\n" + _existingReadStoryInfo);
        }
        final Map<String, TableInfo.Column> _columnsCityStateInfo = new HashMap<String, TableInfo.Column>(4);
        // The integer AUTOINCREMENT key appears simply as INTEGER, not-null, at key position 1.
        _columnsCityStateInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCityStateInfo.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsCityStateInfo.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0, null, 1));
        _columnsCityStateInfo.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCityStateInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCityStateInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityStateInfo = new TableInfo("CityStateInfo", _columnsCityStateInfo, _foreignKeysCityStateInfo, _indicesCityStateInfo);
        final TableInfo _existingCityStateInfo = TableInfo.read(connection, "CityStateInfo");
        if (!_infoCityStateInfo.equals(_existingCityStateInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "CityStateInfo(com.valbeto.libraries.migration.data.model.CityStateInfo).\n"
                    + " Expected:\n" + _infoCityStateInfo + "\n"
                    + " Found:\n" + _existingCityStateInfo);
        }
        // SettingInfo has five columns, and only id is not-null.
        final Map<String, TableInfo.Column> _columnsSettingInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsSettingInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSettingInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSettingInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsSettingInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        // TEXT and nullable, like BrandInfo and unlike the INTEGER gdpr_block in the navigation
        // and category tables.
        _columnsSettingInfo.put("gdpr_block", new TableInfo.Column("gdpr_block", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysSettingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSettingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingInfo = new TableInfo("SettingInfo", _columnsSettingInfo, _foreignKeysSettingInfo, _indicesSettingInfo);
        final TableInfo _existingSettingInfo = TableInfo.read(connection, "SettingInfo");
        if (!_infoSettingInfo.equals(_existingSettingInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "SettingInfo(com.valbeto.libraries.migration.data.model.SettingInfo).\n"
                    + " Expected:\n" + _infoSettingInfo + "\n"
                    + " Found:\n" + _existingSettingInfo);
        }
        // BannerInfo has twelve columns, and its not-null columns are id and isAdded.
        final Map<String, TableInfo.Column> _columnsBannerInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsBannerInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBannerInfo.put("added_on_menu", new TableInfo.Column("added_on_menu", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("enable_img_banner", new TableInfo.Column("enable_img_banner", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("banner_url", new TableInfo.Column("banner_url", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("cat_pos", new TableInfo.Column("cat_pos", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("cat_home_pos", new TableInfo.Column("cat_home_pos", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("action_name", new TableInfo.Column("action_name", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("action_value", new TableInfo.Column("action_value", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("ga_screen", new TableInfo.Column("ga_screen", "TEXT", false, 0, null, 1));
        _columnsBannerInfo.put("gdpr_block", new TableInfo.Column("gdpr_block", "TEXT", false, 0, null, 1));
        // isAdded is the only not-null column besides the key, matching INTEGER NOT NULL in the
        // CREATE statement.
        _columnsBannerInfo.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysBannerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBannerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerInfo = new TableInfo("BannerInfo", _columnsBannerInfo, _foreignKeysBannerInfo, _indicesBannerInfo);
        final TableInfo _existingBannerInfo = TableInfo.read(connection, "BannerInfo");
        if (!_infoBannerInfo.equals(_existingBannerInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "BannerInfo(com.valbeto.libraries.migration.data.model.BannerInfo).\n"
                    + " Expected:\n" + _infoBannerInfo + "\n"
                    + " Found:\n" + _existingBannerInfo);
        }
        // This is reached only when all thirteen tables match, so there is no message to report.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
