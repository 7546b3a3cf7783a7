/*
 * AutoMigrationSpec whose two onPostMigrate overloads only delegate to the interface defaults, so
 * it adds no post-migration work of its own. AppMigration uses it for its kind 0 step and calls
 * the SQLiteConnection overload.
 */
package app.database.openhelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PostMigrateSpec implements AutoMigrationSpec {
    @Override // androidx.room.migration.AutoMigrationSpec
    public final void onPostMigrate(SQLiteConnection connection) {
        AutoMigrationSpec.super.onPostMigrate(connection);
    }

    @Override // androidx.room.migration.AutoMigrationSpec
    public final void onPostMigrate(SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
