package explore

import exploredata.ExploreDao
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import kotlinx.coroutines.flow.first

/**
 * Only holds the explore DAO for callers to read.
 */
class ExploreDataHolder(val exploreDataDao: ExploreDao) {
    /**
     * The stored rows matching a search query: a trailing '*' makes it a prefix, which matches
     * a row when a word of its display or English name starts with it (any case).
     */
    suspend fun exploreData(query: String): List<ExploreDataEntity> {
        val prefix = query.trim().removeSuffix("*").trim()
        return exploreDataDao.getExploreData().first().filter { row ->
            (row.displayName.split(' ') + row.nameEn.split(' ')).any { it.startsWith(prefix, ignoreCase = true) }
        }
    }
}
