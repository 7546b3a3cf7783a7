/*
 * Builds the one WebDatabase lazily and keeps it in the static WebDatabase.instance field, so
 * every caller of getInstance shares it.
 */
package app.callbacks;

import android.content.Context;

import androidx.room.Room;

import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase;

/**
 * The companion of WebDatabase: the lock its provider holds while it builds the one shared WebDatabase and stores
 * it in WebDatabase.instance.
 */
public final class WebDatabaseCompanion {

    /** The database file of the web bridge's key/values. */
    private static final String DATABASE_NAME = "web-db";

    /**
     * The one shared WebDatabase, built on first use under this companion's lock (as the web provider of the
     * detail graph builds it: destructive fallback, so a schema change without a migration drops the stored web
     * data).
     */
    public WebDatabase getInstance(Context context) {
        // The unlocked read skips the lock once the database exists.
        WebDatabase instance = WebDatabase.instance;
        if (instance == null) {
            synchronized (this) {
                // Read again under the lock: a thread that waited here finds the instance another
                // thread just built and does not build a second.
                instance = WebDatabase.instance;
                if (instance == null) {
                    // The builder gets the application context, not the caller's.
                    instance = Room.databaseBuilder(context.getApplicationContext(), WebDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                    WebDatabase.instance = instance;
                }
            }
        }
        return instance;
    }
}
