/*
 * Lazily creates one Room database and one repository per process, using double-checked locking on
 * this object so that concurrent first calls build each only once. getRepository caches the result
 * of buildRepository, which takes the shared database from resolveDatabase and wraps its two DAOs
 * in a NotificationDaoHolder.
 */
package app.notification2

import android.content.Context
import androidx.room.Room
import app.notification2.NotificationDaoHolder
import com.valbeto.notification.database.NotificationDatabase

/**
 * Singleton provider for [NotificationDatabase] and [NotificationRepository]
 */
object NotificationDatabaseProvider {
    @Volatile
    private var database: NotificationDatabase? = null

    private fun resolveDatabase(context: Context): NotificationDatabase {
        // The unlocked read serves later calls without synchronizing. The second null check inside
        // the lock stops a thread that waited from building another instance.
        return database ?: synchronized(this) {
            // Uses the application context so the cached database does not keep the caller alive.
            // When no migration path exists for a schema change, Room drops and recreates the
            // tables.
            database ?: Room.databaseBuilder(
                context.applicationContext,
                NotificationDatabase::class.java,
                "NotificationDatabase"
            )
                .fallbackToDestructiveMigration()
                .build()
                .also { database = it }
        }
    }

    /**
     * Each call returns a new repository over the same shared database. getRepository is the
     * cached entry point.
     */
    fun buildRepository(context: Context): NotificationRepository {
        val db = resolveDatabase(context)

        return NotificationRepository(
            context = context,
            daoHolder = NotificationDaoHolder(
                db.notificationInfoDao(),
                db.stickyNotificationInfoDao()
            )
        )
    }

    @Volatile
    private var repository: NotificationRepository? = null

    fun getRepository(context: Context): NotificationRepository {
        return repository ?: synchronized(this) {
            repository ?: buildRepository(context)
                .also { repository = it }
        }
    }
}
