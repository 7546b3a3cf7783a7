/*
 * Reads every stored category through the repository's category store and returns the result.
 */
package app.usersync

class ClearCategoriesJob(private val owner: UserCitySyncRepository) {
    suspend fun run(): Any? = with(owner) {
        userSyncCategoryLocalDataSource.categoryDao.getAll()
    }
}
