/*
 * Runs a search through the search sources and wraps each result list in a SearchResultBO, keeping
 * the Result wrapper.
 */
package app.feed

import app.core.usecase.FlowUseCase
import app.date.ShortDateFormatter
import app.result.Result
import app.result.transform
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchUseCase(
    private val searchRepository: app.search.data.SearchSources,
    private val displayDateFormatter: ShortDateFormatter,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<SearchRequestInfo, Result<SearchResultBO>>(coroutineDispatcher) {

    fun search(parameters: SearchRequestInfo): Flow<Result<SearchResultBO>> {
        val searchFlow = searchRepository.search(
            query = parameters.query,
            searchType = parameters.searchType,
        )
        // The source flow is built at once, but nothing is collected until the returned flow is.
        return flow {
            searchFlow.collect {
                emit(
                    it.transform { feedItems -> SearchResultBO(feedItems) }
                )
            }
        }
    }

    /**
     * FlowUseCase's entry point, which forwards the parameters to search unchanged.
     */
    override fun execute(parameters: SearchRequestInfo): Flow<Result<SearchResultBO>> =
        search(parameters)
}
