package logging

import androidx.room.migration.AutoMigrationSpec

/**
 * Small shared object built with a variant number (kind): the code uses its instances as a lock,
 * as a module passed to providers, and as the auto-migration spec of database version 28 to 29,
 * which needs no step of its own (AutoMigrationSpec's default onPostMigrate).
 */
class LogConfig(@JvmField val kind: Int) : AutoMigrationSpec
