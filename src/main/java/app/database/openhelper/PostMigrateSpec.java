package app.database.openhelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Forwards both post-migrate callbacks to the library default handlers.
 */
public final class PostMigrateSpec implements AutoMigrationSpec {
    @Override // androidx.room.migration.AutoMigrationSpec
    public final void onPostMigrate(SQLiteConnection connection) {
        androidx.room.migration.a_2.a(this, connection);
    }

    @Override // androidx.room.migration.AutoMigrationSpec
    public final void onPostMigrate(SupportSQLiteDatabase database) {
        androidx.room.migration.a_2.b(this, database);
    }
}
