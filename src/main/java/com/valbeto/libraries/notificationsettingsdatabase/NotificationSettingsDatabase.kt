/*
 * Declares a Room database with the single NotificationCategory entity at version 1, plus a
 * process-wide accessor that builds it once with double-checked locking.
 */
package com.valbeto.libraries.notificationsettingsdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.notifications.database.DatabaseHolder
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

/**
 * Room schema of the notification settings ("notification-settings-db"): the notification
 * categories and whether each is switched on. [instance] holds the app's one database.
 */
@Database(entities = [NotificationCategory::class], version = 1, exportSchema = false)
abstract class NotificationSettingsDatabase : RoomDatabase() {

    /** The NotificationCategory DAO. */
    abstract fun notificationSettingsDao(): DatabaseHolder

    companion object {
        /**
         * Volatile, so a database written under the lock is seen by the unlocked first read in
         * getDatabase.
         */
        @Volatile
        @JvmStatic
        var instance: NotificationSettingsDatabase? = null

        /** The app's one database, built on first use. */
        @JvmStatic
        fun getDatabase(context: Context): NotificationSettingsDatabase {
            // Once the database is built, it is returned without taking the lock.
            instance?.let { return it }
            // The null check is repeated inside the companion lock, so concurrent callers build the
            // database only once. Destructive migration means a schema change wipes the stored
            // settings.
            return synchronized(this) {
                // The application context keeps the database from holding a shorter-lived context
                // such as an Activity.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    NotificationSettingsDatabase::class.java,
                    "notification-settings-db",
                ).fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
