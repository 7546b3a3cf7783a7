package app.search.data

import app.activitycount.ActivityCountStore as DatabaseSource
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search.SearchApiHolder
import app.search.model.SearchSectionType
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the data sources that SearchContinuation reads for kind 0.
 */
class SearchSources(
    val bookmarkLocalDataSource: DatabaseSource,
    val searchRemoteDataSource: SearchApiHolder
) {
    /**
     * The search of one section as SearchContinuation's kind 0 runs it: Loading, then the
     * response's feed items (the request always goes out with withCta false), or the failure.
     */
    fun search(query: String, searchType: SearchSectionType): Flow<Result<List<FeedItem>>> = flow {
        emit(Loading)
        val items = try {
            searchRemoteDataSource.searchApi.search(
                query = query,
                withCta = false,
                section = searchType.value
            ).feedItems
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emit(Failure(e))
            return@flow
        }
        emit(Success(items))
    }
}
