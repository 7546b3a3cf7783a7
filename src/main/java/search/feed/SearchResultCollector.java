/*
 * Flow collector for SearchViewModel whose emit behaviour depends on classId. A value of 0 handles
 * a new search query, 1 handles network states for the relevant results, and any other value
 * handles trending-topic states. Each branch writes its outcome into the view model's LiveData or
 * StateFlow and returns Unit without suspending.
 */
package search.feed;

import app.base.Event;
import app.facebook.FacebookSdkUtils;
import app.result.NetworkState;
import app.result.Result;
import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData;
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData;

import java.util.List;

public final class SearchResultCollector implements FlowCollector {
    public final int classId;
    public final SearchViewModel this$0;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                String it = (String) obj;
                Timber.Forest searchLogger = Timber.Forest;
                if (Timber.treeCount() > 0) {
                    searchLogger.log(2, (Throwable) null, "collecting search query -> " + it + ", ");
                }
                SearchViewModel searchViewModel = this.this$0;
                // Scroll the results back to the top and select the first tab before running the new query
                if (Timber.treeCount() > 0) {
                    searchLogger.log(2, (Throwable) null, "performing search query -> " + it + ", scrolling to top & select first tab");
                }
                // The scroll-to-top and first-tab events are posted before the query is recorded
                // and both searches start.
                searchViewModel.scrollStateLiveData.postValue(new SearchScrollState(new Event(Boolean.TRUE), new Event(Integer.valueOf(0)), 4));
                searchViewModel.updateQuery(it);
                searchViewModel.searchedQueries.remove(it);
                // The relevant search starts before the latest search, and both use the same query
                // string.
                searchViewModel.searchRelevant(it);
                searchViewModel.searchLatest(it);
                return Unit.INSTANCE;
            case 1:
                NetworkState networkState = (NetworkState) obj;
                // Only a Result carries data. Other states skip the list update, but their kind is
                // still posted below.
                if (networkState instanceof Result) {
                    this.this$0.relevantResultsLiveData.postValue(((Result) networkState).data);
                    Timber.Forest logger = Timber.Forest;
                    if (Timber.treeCount() > 0) {
                        // The size call casts Result.data to List. It runs only when a Timber tree
                        // is planted, so a non-list value fails only with logging on.
                        logger.log(2, (Throwable) null, "SearchType.LATEST collected state -> " + FacebookSdkUtils.toStateKind(networkState) + " , data ->  " + ((List) ((Result) networkState).data).size());
                    }
                }
                // This runs for every state, including a Result already handled, so observers see
                // the kind of each state and not only of results.
                this.this$0.relevantNetworkStateLiveData.postValue(FacebookSdkUtils.toStateKind(networkState));
                return Unit.INSTANCE;
            default:
                NetworkState networkState2 = (NetworkState) obj;
                Timber.Forest logger2 = Timber.Forest;
                if (Timber.treeCount() > 0) {
                    // The state is unwrapped here only to log it. The value set on the StateFlow
                    // is unwrapped again below.
                    TrendingTopicWidgetData trendingTopicWidgetData = (TrendingTopicWidgetData) FacebookSdkUtils.unwrapOrNull(networkState2);
                    List<TrendingTopicData> trendingTopics = trendingTopicWidgetData == null ? null : trendingTopicWidgetData.getTrendingTopics();
                    // A missing widget or topic list is logged as null instead of a size.
                    logger2.log(2, (Throwable) null, " trendingTopicsResultFlow topic size -> " + (trendingTopics == null ? null : Integer.valueOf(trendingTopics.size())) + ", items -> " + networkState2);
                }
                // When unwrapOrNull yields null, the StateFlow is set to null and earlier topics
                // are replaced.
                this.this$0.trendingStateFlow.setValue(FacebookSdkUtils.unwrapOrNull(networkState2));
                return Unit.INSTANCE;
        }
    }

    /**
     * Keeps the view model reference so every branch writes into that instance's state.
     */
    public SearchResultCollector(SearchViewModel searchViewModel, int i) {
        this.classId = i;
        this.this$0 = searchViewModel;
    }
}
