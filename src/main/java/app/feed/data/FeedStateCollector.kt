/*
 * Turns each emitted feed result into UI state, with kind choosing the path: kind 0 maps a
 * prefetch Result to a RefreshEventData and emits it to target as a downstream collector, while
 * other kinds treat target as a CategoryGridViewModel2 and post stories, network state and a
 * pull-to-refresh event to its LiveData. Kind fixes how value and target are cast, so a mismatched
 * pairing fails at the first emit.
 */
package app.feed.data

import androidx.paging.RefreshDataState
import androidx.paging.RefreshEventData
import app.base.Event
import app.facebook.FacebookSdkUtils
import app.garlaren.CategoryGridViewModel2
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import kotlinx.coroutines.flow.FlowCollector
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.LoadingState
import app.result.Result
import app.result.Success

/**
 * Collects feed results. Kind 0 maps each result to a [RefreshEventData] and emits it
 * to [target]; any other kind posts stories, network state and the refresh event to a
 * [CategoryGridViewModel2].
 */
internal class FeedStateCollector(
    private val kind: Int,
    private val target: Any?,
    private val autoRefresh: Boolean,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val fetchingState = value as Result<*>
                val refreshEventData = when (fetchingState) {
                    is Success -> {
                        val responseData = fetchingState.data as PrefetchResponseData
                        // The item count is kept in each case; LOADED maps to Loaded, PENDING to
                        // Pending, and any other state to NoUpdate.
                        when (responseData.state) {
                            PrefetchResponseData.LOADED -> RefreshEventData(RefreshDataState.Loaded, responseData.resultCount)
                            PrefetchResponseData.PENDING -> RefreshEventData(RefreshDataState.Pending, responseData.resultCount)
                            else -> RefreshEventData(RefreshDataState.NoUpdate, responseData.resultCount)
                        }
                    }
                    is CitySelectionIdle -> throw IllegalStateException("SuccessAndLoading state should not be there for Refresh")
                    is Failure -> RefreshEventData(RefreshDataState.Error(fetchingState.throwable))
                    // Failure carries no count, while Loading carries the autoRefresh flag.
                    Loading -> RefreshEventData(RefreshDataState.Loading(autoRefresh))
                }
                (target as FlowCollector<RefreshEventData>).emit(refreshEventData)
            }
            else -> {
                val result = value as Result<List<NewsFeedParsedDataModel>>
                val capability = target as CategoryGridViewModel2
                // Stories are posted only for CitySelectionIdle or Success with a non-null unwrap,
                // so Failure and Loading leave the last posted stories unchanged.
                if (result is CitySelectionIdle || result is Success) {
                    FacebookSdkUtils.unwrapOrNull(result)?.let { stories ->
                        capability._storiesLiveData.postValue(stories)
                    }
                }
                val networkState = FacebookSdkUtils.toStateKind(result)
                capability._networkStateLiveData.postValue(networkState)
                // The !! requires _garlaRenFeedUiState to already hold a value; pullToRefresh is
                // true only while loading with autoRefresh set.
                capability._garlaRenFeedUiState.postValue(
                    capability._garlaRenFeedUiState.value!!.copy(
                        pullToRefresh = Event((networkState is LoadingState) and autoRefresh),
                    ),
                )
            }
        }
    }
}
