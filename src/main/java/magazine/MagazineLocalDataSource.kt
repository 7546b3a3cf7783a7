/*
 * Reads and caches magazine editions per category through the DAO, turning a null category into an
 * empty string.
 */
package magazine

import com.valbeto.epaper.magazine.data.MagazineInfo
import app.util.MagazineDao

class MagazineLocalDataSource(private val magazineDao: MagazineDao) {
    fun fetchEditionsWithCategory(category: String?) =
        magazineDao.fetchEditionsWithCategory(category ?: "")

    suspend fun cacheEditions(category: String, editions: List<MagazineInfo>) =
        magazineDao.insertEdition(category, editions)
}
