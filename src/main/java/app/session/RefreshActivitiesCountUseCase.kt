/*
 * Fetches the bookmark state for a batch of story ids and caches it. Guards skip empty input and
 * logged-out users, one request carries all the ids, and the reply is mapped to entities with a
 * zero click time, stored and returned.
 */
package app.session

import app.activities2.ActivitiesCountRepository
import app.core.usecase.SuspendUseCase
import app.login3.LoginRepository
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Refreshes the activity counts (the user's own bookmark state) of the given stories: asks the
 * server for them and stores them in activities_counts. DependencyContainer's
 * refreshActivitiesCountUseCase; the feed calls it with the story ids of each page it loads.
 */
class RefreshActivitiesCountUseCase(
    private val activitiesCountRepository: ActivitiesCountRepository,
    private val loginRepository: LoginRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<List<Long>, List<ActivitiesCountsEntity>>(dispatcher) {

    override suspend fun execute(request: List<Long>): List<ActivitiesCountsEntity> {
        // An empty list returns at once, without checking login or calling the network.
        if (request.isEmpty()) {
            return emptyList()
        }
        // Logged-out users have no counts of their own: no request is made.
        if (loginRepository.loginLocalDataSource.isLoggedIn() != true) {
            // isLoggedIn() may return null; only an explicit true goes on, so null counts as
            // logged out.
            return emptyList()
        }
        // Story ids go as one comma-separated value: 11, 12 and 13 become "11,12,13".
        val response = activitiesCountRepository.activitiesCountRemoteDataSource
            .activitiesCountApiService.getActivitiesCount(request.joinToString(","))
        // The server sends the state only, no click time.
        val counts = response.data.map { ActivitiesCountsEntity(it.storyId, 0L, it.bookmark) }
        // The entities are written exactly as mapped, including the zero click time.
        activitiesCountRepository.activitiesCountLocalDataSource.activitiesCountsDao.insertCounts(counts)
        // The result holds one entity per reply item, which need not match the ids that were asked
        // for.
        return counts
    }
}
