/*
 * Builds TransientDatabase lazily with double-checked locking on the companion. The first check
 * skips the lock once an instance exists, and the second check inside the lock stops two racing
 * callers from building two databases.
 */
package app.database.openhelper

import android.content.Context
import androidx.room.Room
import com.valbeto.libraries.appcoredatabase.TransientDatabase

/** The database file's name: named by no file; made like AppCoreDatabase's "app-core-db". */
private const val DATABASE_NAME = "transient-db"

/**
 * The one shared TransientDatabase, built on first use under the companion's lock and kept in
 * [TransientDatabase.INSTANCE].
 */
fun TransientDatabaseCompanion.getDatabase(context: Context): TransientDatabase =
    TransientDatabase.INSTANCE ?: synchronized(this) {
        // Uses the application context, so the database never holds on to an Activity. With
        // destructive fallback, a schema change with no migration drops the stored data instead of
        // failing.
        TransientDatabase.INSTANCE ?: Room.databaseBuilder(
            context.applicationContext,
            TransientDatabase::class.java,
            DATABASE_NAME,
        ).fallbackToDestructiveMigration()
            .build()
            .also { TransientDatabase.INSTANCE = it }
    }
