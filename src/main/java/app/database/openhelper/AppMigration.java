/*
 * Database schema steps for versions 27 to 31, one Room Migration per instance. The constructor's
 * kind picks both the version pair and an AutoMigrationSpec, and migrate switches on the same kind
 * to run that step's SQL. Once the SQL is done, migrate hands the same connection to the spec's
 * onPostMigrate. For this to work, the spec's class and the switch branch must agree: kind 0 pairs
 * with PostMigrateSpec, 1 with LogConfig, 2 with DateConverter and 3 with ArticleFetcher. Several
 * steps rebuild a table, because a SQLite ALTER TABLE can only add a column; they create a _new_
 * copy, copy rows across, drop the old table, rename the copy and recreate its index.
 */
package app.database.openhelper;

import articles.ArticleFetcher;
import converters.DateConverter;
import logging.LogConfig;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class AppMigration extends Migration {
    /**
     * Read by migrate to choose the branch, so it must be the same value the constructor used for
     * the versions and the spec.
     */
    public final int kind;
    /**
     * Cast in migrate to the concrete class that the constructor picked for the same kind.
     */
    public final AutoMigrationSpec spec;

    // kind selects the schema step: 1 = 28->29, 2 = 29->30, 3 = 30->31, otherwise 27->28
    public AppMigration(int kind) {
        // Each kind moves the schema up one version. For example, kind 2 gives startVersion 29 and
        // endVersion 30.
        super(kind == 1 ? 28 : kind == 2 ? 29 : kind == 3 ? 30 : 27, kind == 1 ? 29 : kind == 2 ? 30 : kind == 3 ? 31 : 28);
        this.kind = kind;
        // Each spec's onPostMigrate runs after its step's SQL has been applied.
        this.spec = kind == 1 ? new LogConfig(6) : kind == 2 ? new DateConverter() : kind == 3 ? new ArticleFetcher(7) : new PostMigrateSpec();
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(SQLiteConnection connection) {
        // Case 0 is 27->28, case 1 is 28->29, case 2 is 29->30, and the default branch serves kind
        // 3, 30->31.
        switch (this.kind) {
            case 0:
                // Rows already present get 'CATEGORY' as their feedType.
                SQLite.execSQL(connection, "ALTER TABLE `cursor_info` ADD COLUMN `feedType` TEXT NOT NULL DEFAULT 'CATEGORY'");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_news_feed_2` (`storyId` INTEGER, `id` INTEGER NOT NULL, `feedSourceId` INTEGER NOT NULL, `feedSourceType` TEXT NOT NULL DEFAULT 'CATEGORY', `type` TEXT NOT NULL, `templateID` TEXT, `data` TEXT NOT NULL, `minAppVersion` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `modifiedTimestamp` INTEGER, `widgetId` INTEGER, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` TEXT, `sectionCatId` TEXT, `sectionCatName` TEXT, `sectionCatListingUrl` TEXT)");
                // The old screenCatId values become feedSourceId. feedSourceType is left out of
                // the column list, so every copied row takes its default, 'CATEGORY'.
                SQLite.execSQL(connection, "INSERT INTO `_new_news_feed_2` (`storyId`,`id`,`feedSourceId`,`type`,`templateID`,`data`,`minAppVersion`,`shuffle`,`rank`,`modifiedTimestamp`,`widgetId`,`autoId`,`sectionId`,`sectionCatId`,`sectionCatName`,`sectionCatListingUrl`) SELECT `storyId`,`id`,`screenCatId`,`type`,`templateID`,`data`,`minAppVersion`,`shuffle`,`rank`,`modifiedTimestamp`,`widgetId`,`autoId`,`sectionId`,`sectionCatId`,`sectionCatName`,`sectionCatListingUrl` FROM `news_feed_2`");
                SQLite.execSQL(connection, "DROP TABLE `news_feed_2`");
                // The old table's index went with the DROP, so it is only recreated after the
                // rename, on the new table.
                SQLite.execSQL(connection, "ALTER TABLE `_new_news_feed_2` RENAME TO `news_feed_2`");
                // If two copied rows share id, feedSourceId and type, this unique index cannot be
                // built and the statement fails, because all of them have the same feedSourceType.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_news_feed_2_id_feedSourceId_feedSourceType_type` ON `news_feed_2` (`id`, `feedSourceId`, `feedSourceType`, `type`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_feed_source_last_visited_time` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'CATEGORY', `lastVisitTime` INTEGER NOT NULL, `lastFetchSuccessTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
                // The catId values become id and type defaults to 'CATEGORY', so the new (id,
                // type) primary key holds only while catId was unique.
                SQLite.execSQL(connection, "INSERT INTO `_new_feed_source_last_visited_time` (`id`,`lastVisitTime`,`lastFetchSuccessTime`) SELECT `catId`,`lastVisitTime`,`lastFetchSuccessTime` FROM `category_last_visited_time`");
                SQLite.execSQL(connection, "DROP TABLE `category_last_visited_time`");
                SQLite.execSQL(connection, "ALTER TABLE `_new_feed_source_last_visited_time` RENAME TO `feed_source_last_visited_time`");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_auto_refresh_widget_details2` (`refreshWidgetId` INTEGER NOT NULL, `lastRefreshTime` INTEGER NOT NULL, `refreshTime` INTEGER NOT NULL, `data` TEXT NOT NULL, `autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Every column is copied as it is, including autoId, so existing keys stay the
                // same.
                SQLite.execSQL(connection, "INSERT INTO `_new_auto_refresh_widget_details2` (`refreshWidgetId`,`lastRefreshTime`,`refreshTime`,`data`,`autoId`) SELECT `refreshWidgetId`,`lastRefreshTime`,`refreshTime`,`data`,`autoId` FROM `auto_refresh_widget_details2`");
                SQLite.execSQL(connection, "DROP TABLE `auto_refresh_widget_details2`");
                SQLite.execSQL(connection, "ALTER TABLE `_new_auto_refresh_widget_details2` RENAME TO `auto_refresh_widget_details2`");
                // If existing rows repeat a refreshWidgetId, creating this unique index fails and
                // the migration throws.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_auto_refresh_widget_details2_refreshWidgetId` ON `auto_refresh_widget_details2` (`refreshWidgetId`)");
                PostMigrateSpec postMigrateSpec = (PostMigrateSpec) this.spec;
                postMigrateSpec.getClass();
                // Runs only after all three tables have been rebuilt.
                postMigrateSpec.onPostMigrate(connection);
                break;
            case 1:
                // The new column is not in the INSERT below, so every copied row gets tag NULL,
                // which matches this column's default.
                SQLite.execSQL(connection, "ALTER TABLE `feed_categories` ADD COLUMN `tag` TEXT DEFAULT NULL");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_feed_categories` (`id` INTEGER NOT NULL, `nameEn` TEXT NOT NULL, `displayName` TEXT NOT NULL, `imageUrl` TEXT, `tag` TEXT, `meta` TEXT, `parent` TEXT NOT NULL, `group` INTEGER NOT NULL, `rowIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // rowIndex is copied, so the AUTOINCREMENT keys survive the rebuild.
                SQLite.execSQL(connection, "INSERT INTO `_new_feed_categories` (`id`,`nameEn`,`displayName`,`imageUrl`,`meta`,`parent`,`group`,`rowIndex`) SELECT `id`,`nameEn`,`displayName`,`imageUrl`,`meta`,`parent`,`group`,`rowIndex` FROM `feed_categories`");
                SQLite.execSQL(connection, "DROP TABLE `feed_categories`");
                SQLite.execSQL(connection, "ALTER TABLE `_new_feed_categories` RENAME TO `feed_categories`");
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_categories_id` ON `feed_categories` (`id`)");
                LogConfig logConfig = (LogConfig) this.spec;
                logConfig.getClass();
                logConfig.onPostMigrate(connection);
                break;
            case 2:
                // The video_detail_1 table and the video_feed_3 table each gain webStoryAction,
                // and existing rows hold NULL.
                SQLite.execSQL(connection, "ALTER TABLE `video_detail_1` ADD COLUMN `webStoryAction` TEXT DEFAULT NULL");
                SQLite.execSQL(connection, "ALTER TABLE `video_feed_3` ADD COLUMN `webStoryAction` TEXT DEFAULT NULL");
                DateConverter dateConverter = (DateConverter) this.spec;
                dateConverter.getClass();
                dateConverter.onPostMigrate(connection);
                break;
            default:
                // Because of IF NOT EXISTS, running this step again on a database that already has
                // the table does not fail.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `persistent_widget_ring_clicked` (`ringId` INTEGER NOT NULL, `hadRead` INTEGER NOT NULL, `lastModifiedTimestamp` INTEGER, `createAt` INTEGER NOT NULL, PRIMARY KEY(`ringId`))");
                ArticleFetcher articleFetcher = (ArticleFetcher) this.spec;
                articleFetcher.getClass();
                articleFetcher.onPostMigrate(connection);
                break;
        }
    }
}
