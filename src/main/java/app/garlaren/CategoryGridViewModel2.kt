/*
 * Loads and shows a grid of stories for the entity in deepLinkData. It also reports page opens and
 * card clicks to telemetry and emits navigation events. Building the ViewModel starts the first
 * load and tracks the page open. refresh, onPullToRefresh and retry all go through loadStories,
 * which runs DeepLinkLoader on the IO dispatcher. The loader and SubCategoryNavigator are given
 * this instance and write results into the internal mutable LiveData. The UI observes only the
 * read-only views of that LiveData.
 */
package app.garlaren

import app.result.unwrapOrNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.deeplink.shortenGridDeepLink
import logging.Logger
import app.registry3.DeepLinkResult
import app.model3.SourcedEntity
import app.result.NetworkState
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.grid.data.domain.BaseStoriesFetchUseCase
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CategoryGridViewModel2(
    val fetchUseCase: BaseStoriesFetchUseCase,
    val openSubCategoryPageDeepLinkUseCase: OpenSubCategoryPageDeepLinkUseCase,
    val deepLinkData: SourcedEntity,
    private val categoryGridTelemetry: CategoryGridTelemetry,
) : ViewModel() {

    /**
     * Declared without an initializer so the init block can build it with an already-consumed
     * refresh event before exposing it as garlaRenFeedUiState.
     */
    internal val _garlaRenFeedUiState: MutableLiveData<GarlaRenFeedUiState>
    val garlaRenFeedUiState: LiveData<GarlaRenFeedUiState>

    internal val _navigationLiveData = MutableLiveData<Event<DeepLinkResult>>()
    val navigationLiveData: LiveData<Event<DeepLinkResult>> get() = _navigationLiveData

    internal val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> get() = _networkStateLiveData

    internal val _storiesLiveData = MutableLiveData<List<NewsFeedParsedDataModel>>()
    val storiesLiveData: LiveData<List<NewsFeedParsedDataModel>> get() = _storiesLiveData
    /**
     * Property initializers above run before this block, so every LiveData exists when loadStories
     * launches its coroutine here.
     */
    init {
        _garlaRenFeedUiState = MutableLiveData(
            GarlaRenFeedUiState(
                // the initial event starts out as already handled
                pullToRefresh = Event(false).apply { getContentIfNotHandled() }
            )
        )
        garlaRenFeedUiState = _garlaRenFeedUiState
        Logger.v { "BaseGridViewModel init -> $deepLinkData" }
        // The first load runs with appendData false.
        loadStories()
        categoryGridTelemetry.trackSeriesPageOpen(
            deepLinkData.source,
            deepLinkData.url.shortenGridDeepLink()
        )

    }

    /**
     * The async flag is passed on as appendData, so refresh(true) loads with appendData true.
     */
    fun refresh(async: Boolean) {
        loadStories(async)
    }

    fun onPullToRefresh() = refresh(true)

    /**
     * Retries run with the default appendData false, the same as the first load.
     */
    fun retry() {
        loadStories()
    }

    /**
     * Requests the stories of the grid from [fetchUseCase].
     * */
    fun loadStories(appendData: Boolean = false) {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            Logger.d { "BaseGridViewModel loadStories, refresh : $appendData" }
            // The stories, network state and refresh event are posted by FeedStateCollector
            // as each result of the fetch flow arrives.
            DeepLinkLoader(this@CategoryGridViewModel2, appendData).load()
        }
    }

    /**
     * Telemetry is recorded synchronously before navigation starts, and a null deep-link title is
     * sent as an empty string.
     */
    fun onItemClicked(position: Int, dataItem: NewsFeedParsedDataModel) {
        categoryGridTelemetry.trackSeriesCardClick(
            deepLinkData.source,
            position,
            deepLinkData.title.orEmpty(),
            dataItem.categoryId,
            dataItem.categoryName
        )

        // Starts on the scope's default dispatcher and switches to IO for the navigator's work.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                Logger.d { "onItemClicked : $dataItem" }
                SubCategoryNavigator(this@CategoryGridViewModel2, dataItem).navigate()
            }
        }
    }
}
