/*
 * Holds one remote and one local source given at construction and exposes both as read-only
 * properties.
 */
package app.coroutines2

import app.database.CategoryPreferenceStore
import category.prefs.CysaTraRepository

class CysaTraSources(cysaTraRemoteDataSource: CysaTraRepository,
                          cysaTraLocalDataSource: CategoryPreferenceStore) {
  val remoteDataSource = cysaTraRemoteDataSource
  val localDataSource = cysaTraLocalDataSource
}
