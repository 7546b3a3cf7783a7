/*
 * Lazily creates the shared Room database on the first call; every later call returns the stored
 * instance, whatever context it is given.
 */
package epaperroom

import android.content.Context
import androidx.room.Room
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase

/**
 * Builds the app's one EpaperDatabase ("epaper-db", rebuilt on a schema change) and keeps it in
 * [EpaperDatabase.INSTANCE].
 */
class EpaperDatabaseCompanion {
    fun getDatabase(context: Context): EpaperDatabase {
        EpaperDatabase.INSTANCE?.let { return it }
        // Double-checked: the second read under the lock stops two racing threads both building one.
        return synchronized(this) {
            // The application context is passed so the database never holds on to the caller's
            // activity or service.
            EpaperDatabase.INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                EpaperDatabase::class.java,
                "epaper-db",
            ).fallbackToDestructiveMigration()
                .build()
                .also { EpaperDatabase.INSTANCE = it }
        }
    }
}
