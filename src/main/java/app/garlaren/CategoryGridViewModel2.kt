package app.garlaren

import app.result.unwrapOrNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.deeplink.shortenGridDeepLink
import app.logging.L
import app.model3.SourcedEntity
import app.result.NetworkState
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.grid.data.domain.BaseStoriesFetchUseCase
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base for grid screens: loads stories for deepLinkData.url as soon as it is built and records the
 * page open in telemetry.
 */
internal abstract class CategoryGridViewModel(
    private val fetchUseCase: BaseStoriesFetchUseCase,
    private val openSubCategoryPageDeepLinkUseCase: OpenSubCategoryPageDeepLinkUseCase,
    protected val deepLinkData: SourcedEntity,
    private val categoryGridTelemetry: CategoryGridTelemetry,
) : ViewModel() {

    private val _garlaRenFeedUiState: MutableLiveData<GarlaRenFeedUiState>
    val garlaRenFeedUiState: LiveData<GarlaRenFeedUiState>

    private val _navigationLiveData = MutableLiveData<Event<NavigationEvent>>()
    val navigationLiveData: LiveData<Event<NavigationEvent>> get() = _navigationLiveData

    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> get() = _networkStateLiveData

    private val _storiesLiveData = MutableLiveData<List<NewsFeedParsedDataModel>>()
    val storiesLiveData: LiveData<List<NewsFeedParsedDataModel>> get() = _storiesLiveData
    init {
        // The initial pull-to-refresh event is consumed at once, so an observer attaching later
        // never sees a refresh spinner it did not start.
        _garlaRenFeedUiState = MutableLiveData(
            GarlaRenFeedUiState(
                // the initial event starts out as already handled
                pullToRefresh = Event(false).apply { getContentIfNotHandled() }
            )
        )
        garlaRenFeedUiState = _garlaRenFeedUiState
        L.v { "BaseGridViewModel init -> $deepLinkData" }
        // Loading starts in init, so the first fetch runs before any UI observes; results reach
        // late observers through LiveData.
        loadStories()
        categoryGridTelemetry.trackSeriesPageOpen(
            deepLinkData.source,
            deepLinkData.url.shortenGridDeepLink()
        )

    }

    /**
     * The async flag is passed as appendData, which ends up as the request's refresh field.
     */
    fun refresh(async: Boolean) {
        loadStories(async)
    }

    fun retry() {
        loadStories()
    }

    /**
     * Requests the stories of the grid from [fetchUseCase].
     * */
    fun loadStories(appendData: Boolean = false) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                L.d { "BaseGridViewModel loadStories, refresh : $appendData" }

                // A failed fetch becomes null through getOrNull and is dropped silently: no error
                // state is posted, so the UI keeps its current state.
                val payload = fetchUseCase(
                    BaseStoriesFetchUseCase.Request(
                        url = deepLinkData.url,
                        refresh = appendData,
                    )
                ).unwrapOrNull()
                if (payload == null) {
                    return@withContext
                }

                if (payload.stories.isNotEmpty()) {
                    val stories = payload.stories
                    // The three LiveData values are set together on Main so observers never see
                    // new stories paired with an outdated network state or refresh flag.
                    withContext(Dispatchers.Main) {
                        _networkStateLiveData.value = NetworkState.loaded()
                        _storiesLiveData.value = stories
                        // A fresh Event(false) is posted so observers get one unhandled signal to
                        // stop the refresh indicator.
                        _garlaRenFeedUiState.value =
                            garlaRenFeedUiState.value?.copy(pullToRefresh = Event(false))
                    }
                } else {
                    L.d { "No data found, BaseGridViewModel" }
                    // postValue is used here because this branch still runs on the IO dispatcher;
                    // setting value off the main thread would throw.
                    _networkStateLiveData.postValue(
                        NetworkState.error("stories is empty")
                    )
                }
            }
        }
    }

    /**
     * Telemetry is recorded synchronously before navigation starts; a missing title is sent as an
     * empty string.
     */
    fun onItemClicked(position: Int, dataItem: NewsFeedParsedDataModel) {
        categoryGridTelemetry.trackSeriesCardClick(
            deepLinkData.source,
            position,
            deepLinkData.title.orEmpty(),
            dataItem.categoryId,
            dataItem.categoryName
        )

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                L.d { "onItemClicked : $dataItem" }
                openSubCategoryPageDeepLinkUseCase(
                    OpenSubCategoryPageDeepLinkUseCase.Request(
                        categoryId = dataItem.categoryId,
                        categoryTitle = dataItem.categoryName,
                        categoryRdl = dataItem.categoryRdl,
                    )
                )
            }
        }
    }
}
