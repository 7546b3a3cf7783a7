package articles

import androidx.room.migration.AutoMigrationSpec
import app.di11.CoroutinesComponent

/**
 * One class for several stateless modules, told apart by [kind]: 24 is the coroutines component
 * of the feature graphs, 13 the module handed to the database component, 7 the spec of the
 * 30 to 31 auto-migration (no extra work after the migration), and the other kinds modules that
 * the graphs only pass along.
 */
class ArticleFetcher(val kind: Int) : CoroutinesComponent, AutoMigrationSpec
